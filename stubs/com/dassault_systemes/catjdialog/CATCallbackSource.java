// Stand-in for the CATJ callback source: a callback is a method(CATDialog, CATNotification, Object) called by reflection.
package com.dassault_systemes.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CATCallbackSource
{
    private final List<Object[]> _callbacks = new ArrayList<Object[]>();

    public void addCallback(CATNotification notification, Object target, String method, Object data)
    {
        _callbacks.add(new Object[] { notification, target, method, data });
    }

    public void removeCallback(CATNotification notification, Object target, String method, Object data)
    {
        for (Iterator<Object[]> it = _callbacks.iterator(); it.hasNext();)
        {
            Object[] callback = it.next();
            if (((CATNotification)callback[0]).matches(notification) && callback[1] == target && method.equals(callback[2]))
                it.remove();
        }
    }

    public void sendNotification(CATNotification notification)
    {
        for (Object[] callback : new ArrayList<Object[]>(_callbacks))
        {
            if (((CATNotification)callback[0]).matches(notification))
                invoke(callback[1], (String)callback[2], this instanceof CATDialog ? (CATDialog)this : null, notification, callback[3]);
        }
    }

    /** Calls the callback method of a controller, passing on what it throws. */
    public static void invoke(Object target, String method, CATDialog caller, CATNotification notification, Object data)
    {
        try
        {
            target.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class)
                .invoke(target, caller, notification, data);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException)e.getCause();
            throw new IllegalStateException(e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("No callback " + method + " on " + target.getClass().getName(), e);
        }
    }
}
