// Stand-in for the LCA notification sent through the session hookup, carrying an object.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAHookupNotification extends CATNotification
{
    private final ENOVIDataObject _sender;

    public LCAHookupNotification(ENOVIDataObject sender, String message)
    {
        super(message);
        _sender = sender;
    }

    public Object getObject()
    {
        return _sender;
    }
}
