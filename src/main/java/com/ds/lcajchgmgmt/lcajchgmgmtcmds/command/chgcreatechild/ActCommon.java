/*
 * Runs the WFLinkNewAction server command on the UUIDs of the selected objects, using the
 * session's logon token, and then opens what it returns. After execution the command's messages go
 * to the session and a status message is shown. Only on success is the returned object opened in
 * the lcaIDCardOpen dialog. The finally block ends the trace on every path, including the early
 * return when no UUIDs are found.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.chgcreatechild;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class ActCommon extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJChgMgmt.LCAJChgMgmtCmds.ActCommon.CreateChild";
	private static final String MSG_FILE = "chgCreateChild";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
					"ActCommon.CreateChild::execute");

        try
        {
          String[] uuids = getUUIDs(session);
          // Both a null and an empty UUID array end the command before any server call is made.
          if(uuids == null || uuids.length == 0) {
    			  trace.println("No objects");
			  return;
         }
         ENOVIClientCommand clientCommand = ENOVCommandFactory.
		     createClientCommand("WFLinkNewAction", getLogonToken(session));
         clientCommand.setUUIDParameter("objects", uuids);
         boolean successful = clientCommand.execute();
         MessageStack.pushMessages(clientCommand, session);
         trace.println("WFLinkNewAction result = " + successful);
         showStatusMessage(session, successful);
         if(successful) {
            // The result is read from the command's object output only on success, and its UUID is
            // what the ID card dialog opens.
            ENOVIDataObject action = clientCommand.getObjectResult("object");
            stackDialog(session, "lcaIDCardOpen", action.getObjectUUID(), false);
         }
         }   finally
          {
                trace.endMethod();
          }

	  
}
}
