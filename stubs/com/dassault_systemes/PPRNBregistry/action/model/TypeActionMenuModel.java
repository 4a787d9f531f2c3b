// Stand-in for the PPR toolbar of the actions on a type.
package com.dassault_systemes.PPRNBregistry.action.model;

import com.dassault_systemes.catjdialog.CATDialog;

public class TypeActionMenuModel extends ActionMenuModel
{
    public TypeActionMenuModel(CATDialog dialog)
    {
        super(dialog);
    }

    /** The actions are those of the first type. */
    public void setType2Action(String[] adapters, String[] environments, String[] types)
    {
        _type = types[0];
    }
}
