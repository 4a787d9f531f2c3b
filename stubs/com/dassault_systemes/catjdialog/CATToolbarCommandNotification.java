// Stand-in for the CATJ notification a toolbar sends when one of its commands is pressed.
package com.dassault_systemes.catjdialog;

public class CATToolbarCommandNotification extends CATNotification
{
    private final String _command;

    public CATToolbarCommandNotification(String command)
    {
        super("ToolbarCommand");
        _command = command;
    }

    public String getCommand()
    {
        return _command;
    }
}
