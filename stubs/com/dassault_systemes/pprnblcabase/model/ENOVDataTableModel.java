// Stand-in for the LCA table model of data objects, keyed by object uuid.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class ENOVDataTableModel
{
    private final ENOVIDataObject[] _objects;

    public ENOVDataTableModel(CATDialog dialog, String id, ENOVIDataObject[] objects, ENOVILogonToken token)
    {
        _objects = objects == null ? new ENOVIDataObject[0] : objects;
    }

    public ENOVIDataObject[] getObjects()
    {
        return _objects;
    }

    protected ENOVIDataObject getKeyObject(String key)
    {
        for (ENOVIDataObject object : _objects)
        {
            if (object.getObjectUUID().equals(key))
                return object;
        }
        return null;
    }

    /** The plain model has no contextual menu. */
    public CATMenuModel getContextualMenu(int row, int col)
    {
        return null;
    }
}
