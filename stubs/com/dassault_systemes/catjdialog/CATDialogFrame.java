// Stand-in for the CATJ dialog frame: a titled window.
package com.dassault_systemes.catjdialog;

public class CATDialogFrame extends CATDialog
{
    public CATDialogFrame(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
