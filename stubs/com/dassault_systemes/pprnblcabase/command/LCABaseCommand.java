// Stand-in for the LCA portal command: it acts on the session's selected objects with the parameters the portal gives it.
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRCommandIF;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Hashtable;

public abstract class LCABaseCommand implements PPRCommandIF
{
    private final Hashtable<String, Object> _parameters = new Hashtable<String, Object>();

    public abstract void execute(CATSession session);

    public void setParameter(String name, Object value)
    {
        _parameters.put(name, value);
    }

    protected Object getParameter(String name)
    {
        return _parameters.get(name);
    }

    private ENOVIDataObject[] getSelection(CATSession session)
    {
        ENOVIDataObject[] selection = (ENOVIDataObject[])session.getProperty("Selection");
        return selection == null ? new ENOVIDataObject[0] : selection;
    }

    protected ENOVIDataObject getSingleObject(CATSession session)
    {
        ENOVIDataObject[] selection = getSelection(session);
        return selection.length == 0 ? null : selection[0];
    }

    protected String getSingleObjectUUID(CATSession session)
    {
        ENOVIDataObject object = getSingleObject(session);
        return object == null ? null : object.getObjectUUID();
    }

    protected String[] getUUIDs(CATSession session)
    {
        ENOVIDataObject[] selection = getSelection(session);
        String[] uuids = new String[selection.length];
        for (int i = 0; i < selection.length; i++)
            uuids[i] = selection[i].getObjectUUID();
        return uuids;
    }

    protected ENOVILogonToken getLogonToken(CATSession session)
    {
        return LCAJDialogUtils.getLogonToken(session);
    }

    protected void showStatusMessage(CATSession session, boolean ok)
    {
        MessageStack.pushStatus(session, ok);
    }

    protected void stackSingleObjectDialog(CATSession session, String dialog, String params)
    {
        stackObjectDialog(session, dialog, getSingleObjectUUID(session), params, false);
    }

    protected void stackSingleObjectDialog(CATSession session, String dialog, boolean inNewCommand)
    {
        stackObjectDialog(session, dialog, getSingleObjectUUID(session), null, inNewCommand);
    }

    protected void stackSingleObjectDialog(CATSession session, String dialog, String params, boolean inNewCommand)
    {
        stackObjectDialog(session, dialog, getSingleObjectUUID(session), params, inNewCommand);
    }

    protected void stackDialog(CATSession session, String dialog, String uuid, boolean inNewCommand)
    {
        stackObjectDialog(session, dialog, uuid, null, inNewCommand);
    }

    /** The document is the object's uuid followed by the parameters; the portal has one window, whatever inNewCommand says. */
    protected void stackObjectDialog(CATSession session, String dialog, String uuid, String params, boolean inNewCommand)
    {
        CATDocumentManager.getDocumentManager(session).stack(dialog, params == null ? uuid : uuid + ";" + params, this);
    }
}
