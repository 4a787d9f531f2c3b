// Stand-in for the LCA app base's lcadocfileattach command: attaches the File parameter as a document to the selected object.
package com.ds.lcajappbase.lcajappcmds.command.lcadocfileattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class Generic extends LCABaseCommand
{
    public void execute(CATSession session)
    {
        ENOVIClientCommand command = ENOVCommandFactory.createClientCommand("LCADocFileAttach", getLogonToken(session));
        command.setParameter("object", getSingleObject(session));
        command.setParameter("relationship", getAttachRelation());
        command.setParameter("File", (String)getParameter("File"));
        boolean ok = command.execute();
        MessageStack.pushMessages(command, session);
        showStatusMessage(session, ok);
    }

    public String getAttachRelation()
    {
        return "Documents";
    }
}
