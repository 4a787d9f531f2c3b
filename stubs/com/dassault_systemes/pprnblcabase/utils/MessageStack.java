// Stand-in for the LCA message stack: one list of messages per session, which the portal shows.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import java.util.ArrayList;
import java.util.List;

public class MessageStack
{
    @SuppressWarnings("unchecked")
    public static List<Message> getMessages(CATSession session)
    {
        List<Message> messages = (List<Message>)session.getProperty("MessageStack");
        if (messages == null)
        {
            messages = new ArrayList<Message>();
            session.setProperty("MessageStack", messages);
        }
        return messages;
    }

    public static void push(CATSession session, Message message)
    {
        getMessages(session).add(message);
    }

    public static void pushMessages(ENOVIClientCommand command, CATSession session)
    {
        for (String text : ((ENOVClientCommand)command).getMessages())
            push(session, new Message(text, 1));
    }

    public static void pushErrorMessage(CATDialog dialog, String key, CATSession session)
    {
        pushErrorMessage(dialog, key, session, true);
    }

    /** The text of key in the catalog of the dialog, as an error or else as information. */
    public static void pushErrorMessage(CATDialog dialog, String key, CATSession session, boolean error)
    {
        push(session, new Message(JdgResourceManager.getStringValue(session, dialog.getName(), key, key), error ? 2 : 1));
    }

    public static void pushStatus(CATSession session, boolean ok)
    {
        String text = ok ? JdgResourceManager.getStringValue(session, "LCACommandStatus", "Message.CommandSuccessful", "Command completed successfully.")
                         : JdgResourceManager.getStringValue(session, "LCACommandStatus", "Message.CommandFailed", "Command failed.");
        push(session, new Message(text, ok ? 3 : 4));
    }
}
