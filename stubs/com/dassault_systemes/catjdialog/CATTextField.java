// Stand-in for the CATJ text field.
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog
{
    private String _text;

    public CATTextField(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        _text = text;
    }

    public String toString()
    {
        return _text == null ? super.toString() : super.toString() + " text=" + _text.replace("\n", "\\n");
    }
}
