// Stand-in for the ENOVIA web server trace of one method.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
    private final String _method;

    WSTrace(String method)
    {
        _method = method;
    }

    public void endMethod()
    {
        WSTraceMgr.println("< " + _method);
    }

    public void println(String text)
    {
        WSTraceMgr.println(_method + ": " + text);
    }

    public void printError(String text)
    {
        WSTraceMgr.error(_method + ": " + text);
    }

    public void printError(Throwable error)
    {
        printError(error.toString());
    }

    public boolean isTracing(int level)
    {
        return WSTraceMgr.TRACING;
    }

    public void traceText(String text)
    {
        println(text);
    }
}
