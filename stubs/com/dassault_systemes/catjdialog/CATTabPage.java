// Stand-in for the CATJ tab page: the selection is the chosen tab.
package com.dassault_systemes.catjdialog;

public class CATTabPage extends CATDialog
{
    private boolean _tabsVisible = true;

    public CATTabPage(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public void setTabVisibility(boolean visible)
    {
        _tabsVisible = visible;
    }

    public String toString()
    {
        return _tabsVisible ? super.toString() : super.toString() + " (tabs hidden)";
    }
}
