// Stand-in for the CATJ toolbar: its commands come from its model.
package com.dassault_systemes.catjdialog;

public class CATToolbar extends CATDialog
{
    private CATMenuModel _model;

    public CATToolbar(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public CATMenuModel getModel()
    {
        return _model;
    }

    public void setModel(CATMenuModel model)
    {
        _model = model;
    }
}
