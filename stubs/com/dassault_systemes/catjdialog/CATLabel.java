// Stand-in for the CATJ label.
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog
{
    public CATLabel(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
