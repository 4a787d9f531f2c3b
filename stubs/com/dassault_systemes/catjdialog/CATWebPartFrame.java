// Stand-in for the CATJ web part frame: a titled container.
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATDialog
{
    public CATWebPartFrame(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
