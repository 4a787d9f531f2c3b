// Stand-in for the CATJ frame: a container of widgets with an optional message catalog.
package com.dassault_systemes.catjdialog;

public class CATFrame extends CATDialog
{
    public CATFrame(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public void setMessageCatalog(String catalog)
    {
        _catalog = catalog;
    }

    /** Layout only: nothing is drawn. */
    public void setConstraints(CATDialog widget, GC constraints)
    {
    }
}
