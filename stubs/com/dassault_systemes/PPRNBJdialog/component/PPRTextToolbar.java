// Stand-in for the PPR text toolbar: pressing a command sends a toolbar command notification to its callbacks.
package com.dassault_systemes.PPRNBJdialog.component;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATToolbar;
import com.dassault_systemes.catjdialog.CATToolbarCommandNotification;

public class PPRTextToolbar extends CATToolbar
{
    public PPRTextToolbar(CATDialog parent, String name)
    {
        super(parent, name);
        setEnable(false);
    }

    public CATNotification getCommandNotification()
    {
        return new CATToolbarCommandNotification(null);
    }

    public void activate()
    {
        setEnable(true);
    }

    public void press(String command)
    {
        sendNotification(new CATToolbarCommandNotification(command));
    }
}
