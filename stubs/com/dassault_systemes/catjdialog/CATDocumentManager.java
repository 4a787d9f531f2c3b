// Stand-in for the CATJ document manager: one per session, it stacks the registered dialogs with their controllers.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CATDocumentManager
{
    private final CATSession _session;
    private final List<CATDialogBox> _stack = new ArrayList<CATDialogBox>();

    private CATDocumentManager(CATSession session)
    {
        _session = session;
    }

    public static CATDocumentManager getDocumentManager(CATDialog dialog)
    {
        return getDocumentManager(dialog.getSession());
    }

    public static CATDocumentManager getDocumentManager(CATSession session)
    {
        CATDocumentManager manager = (CATDocumentManager)session.getProperty("CATDocumentManager");
        if (manager == null)
        {
            manager = new CATDocumentManager(session);
            session.setProperty("CATDocumentManager", manager);
        }
        return manager;
    }

    /** The document of the dialog box that holds the dialog. */
    public static String getDocument(CATDialog dialog)
    {
        while (dialog.getParent() != null)
            dialog = dialog.getParent();
        return ((CATDialogBox)dialog).getDocument();
    }

    public void stack(String dialog, String document)
    {
        stack(dialog, document, null);
    }

    /**
     * Stacks the dialog: its registered controller gets a widget for each public widget field,
     * the dialog's session, document and command, then onCreate and onDocumentChanged.
     * A dialog of another module is only recorded with its document.
     */
    public void stack(String dialog, String document, Object command)
    {
        CATDialogBox box = new CATDialogBox(dialog, document);
        box.setSession(_session);
        _stack.add(box);
        String controllerClass = JdgResourceManager.getStringValue(_session, "registration", "dialog." + dialog, null);
        if (controllerClass == null)
            return;
        try
        {
            LCABaseDialogController controller = (LCABaseDialogController)Class.forName(controllerClass).newInstance();
            box.setController(controller);
            for (String name : new String[] { "OK", "Cancel", "Apply" })
            {
                CATButton button = new CATButton(box, name);
                if (hasCallback(controller, "on" + name))
                    button.addCallback(button.getButtonActivatedNotification(), controller, "on" + name, null);
            }
            bind(controller, box);
            controller.setContext(box, document, command);
            controller.onCreate(box, null, null);
            controller.onDocumentChanged(box, null, null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create the controller of " + dialog, e);
        }
    }

    public void unstack()
    {
        if (!_stack.isEmpty())
            _stack.remove(_stack.size() - 1);
    }

    /** The dialog on top of the stack, or null. */
    public CATDialogBox getTop()
    {
        return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
    }

    /** Gives each public widget field of the controller its widget, named after the field, under parent. */
    public static void bind(Object controller, CATDialog parent)
    {
        for (Field field : controller.getClass().getFields())
        {
            if (!CATDialog.class.isAssignableFrom(field.getType()))
                continue;
            try
            {
                CATDialog widget = field.getType() == CATDialogBox.class ? parent : parent.getChild(field.getName());
                if (widget == null)
                    widget = (CATDialog)field.getType().getConstructor(CATDialog.class, String.class).newInstance(parent, field.getName());
                field.set(controller, widget);
            }
            catch (NoSuchMethodException e)
            {
                // a widget of the controller's own kind: the controller builds it
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException("Cannot create widget " + field.getName(), e);
            }
        }
    }

    private static boolean hasCallback(Object controller, String method)
    {
        try
        {
            controller.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class);
            return true;
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
    }
}
