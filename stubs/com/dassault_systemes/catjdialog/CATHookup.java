// Stand-in for the CATJ hookup: one callback source per session, shared by its dialogs.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATHookup
{
    public static CATCallbackSource getHookup(CATSession session)
    {
        CATCallbackSource hookup = (CATCallbackSource)session.getProperty("CATHookup");
        if (hookup == null)
        {
            hookup = new CATCallbackSource();
            session.setProperty("CATHookup", hookup);
        }
        return hookup;
    }
}
