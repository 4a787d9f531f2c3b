// Stand-in for the CATJ dialog notification: callbacks match it on its class and message.
package com.dassault_systemes.catjdialog;

public class CATNotification
{
    private final String _message;

    public CATNotification(String message)
    {
        _message = message;
    }

    public boolean matches(CATNotification other)
    {
        return other.getClass() == getClass()
            && (_message == null ? other._message == null : _message.equals(other._message));
    }
}
