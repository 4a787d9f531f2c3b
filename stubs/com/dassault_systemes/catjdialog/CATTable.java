// Stand-in for the CATJ table: its rows come from its key model, keyed by object uuid.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CATTable extends CATDialog
{
    private ENOVDataTableModel _model;
    private String[] _selectedKeys = new String[0];
    private boolean _multipleSelection;
    private int _selectionMode = 1;

    public CATTable(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public void setKeyModel(ENOVDataTableModel model)
    {
        _model = model;
        _selectedKeys = new String[0];
    }

    public ENOVDataTableModel getKeyModel()
    {
        return _model;
    }

    public String[] getSelectedKeys()
    {
        return _selectedKeys;
    }

    /** Mode 0 allows no selection; a single-selection table keeps the first key. */
    public void setSelectedKeys(String[] keys)
    {
        if (keys == null || _selectionMode == 0)
            _selectedKeys = new String[0];
        else
            _selectedKeys = _multipleSelection || keys.length < 2 ? keys : new String[] { keys[0] };
    }

    public void setMultipleSelection(boolean multiple)
    {
        _multipleSelection = multiple;
    }

    public void setSelectionMode(int mode)
    {
        _selectionMode = mode;
    }

    public String toString()
    {
        List<String> rows = new ArrayList<String>();
        List<String> selected = new ArrayList<String>();
        for (ENOVIDataObject object : _model == null ? new ENOVIDataObject[0] : _model.getObjects())
        {
            rows.add(object.getObjectName());
            if (Arrays.asList(_selectedKeys).contains(object.getObjectUUID()))
                selected.add(object.getObjectName());
        }
        return super.toString() + " rows=" + rows + (selected.isEmpty() ? "" : " selected=" + selected);
    }
}
