// Stand-in for the ENOVIA web server trace manager: traces print when the wstrace system property is set; errors are kept for the portal to show.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

import java.util.ArrayList;
import java.util.List;

public class WSTraceMgr
{
    static final boolean TRACING = Boolean.getBoolean("wstrace");
    private static final List<String> ERRORS = new ArrayList<String>();

    public static WSTrace startMethod(String traceName, String method)
    {
        return new WSTrace(method);
    }

    public static void println(String text)
    {
        if (TRACING)
            System.out.println(text);
    }

    public static void printError(Exception error)
    {
        error(error.toString());
    }

    static synchronized void error(String text)
    {
        ERRORS.add(text);
    }

    /** The errors traced since the last call. */
    public static synchronized List<String> takeErrors()
    {
        List<String> errors = new ArrayList<String>(ERRORS);
        ERRORS.clear();
        return errors;
    }
}
