// Stand-in for the PPR action menu: choosing an action runs that portal command on the objects of its portal UIDs.
package com.dassault_systemes.PPRNBregistry.action.model;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class ActionMenuModel extends CATMenuModel
{
    private final CATDialog _dialog;
    private PortalUID[] _uids;
    protected String _type;

    public ActionMenuModel(CATDialog dialog)
    {
        _dialog = dialog;
    }

    public void setObjectUID(CATSession session, PortalUID[] uids)
    {
        _uids = uids;
    }

    public PortalUID[] retrievePortalUIDList()
    {
        return _uids;
    }

    /** Runs the portal command on the objects of the menu's portal UIDs, for the menu's type when it has one. */
    public void runAction(String command)
    {
        CATSession session = _dialog.getSession();
        PortalUID[] uids = retrievePortalUIDList();
        ENOVIDataObject[] objects = new ENOVIDataObject[uids.length];
        for (int i = 0; i < uids.length; i++)
            objects[i] = LCAJDialogUtils.getDataObject(session, uids[i].getUUID());
        ((LCAPortal)session.getProperty("LCAPortal")).run(command, _type == null ? "" : "Type=" + _type, objects);
    }
}
