// Stand-in for the CATJ button: pressing it sends its activated notification to its callbacks.
package com.dassault_systemes.catjdialog;

public class CATButton extends CATDialog
{
    public CATButton(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public CATNotification getButtonActivatedNotification()
    {
        return new CATNotification("ButtonActivated");
    }
}
