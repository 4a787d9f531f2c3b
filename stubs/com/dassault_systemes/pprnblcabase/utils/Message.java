// Stand-in for the LCA message: a text and its type (1 information, 2 error, 3 success, 4 failure).
package com.dassault_systemes.pprnblcabase.utils;

public class Message
{
    private static final String[] KINDS = { "", "info", "error", "status", "status" };
    private final String _text;
    private final int _type;

    public Message(String text, int type)
    {
        _text = text;
        _type = type;
    }

    public String toString()
    {
        return KINDS[_type] + ": " + _text;
    }
}
