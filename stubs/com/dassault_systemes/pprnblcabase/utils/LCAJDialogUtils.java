// Stand-in for the LCA dialog utilities: objects and logon token of the session, widget helpers.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class LCAJDialogUtils
{
    public static ENOVIDataObject getDataObject(CATSession session, String uuid)
    {
        return getDataObject(session, uuid, ENOVTypeMask.READ_MASK);
    }

    public static ENOVIDataObject getDataObject(CATSession session, String uuid, int mask)
    {
        return ((ENOVServer)getLogonToken(session)).getObject(uuid);
    }

    public static ENOVILogonToken getLogonToken(CATSession session)
    {
        return (ENOVILogonToken)session.getProperty("LogonToken");
    }

    public static ENOVILogonToken getLogonToken(CATDialog dialog)
    {
        return getLogonToken(dialog.getSession());
    }

    public static void removeAllKids(CATFrame frame)
    {
        frame.getChildren().clear();
    }

    public static void setButtonVisible(CATDialogBox dialogBox, String button, boolean visible)
    {
        dialogBox.getChild(button).setVisibility(visible);
    }
}
