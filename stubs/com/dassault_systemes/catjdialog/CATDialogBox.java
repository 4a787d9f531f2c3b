// Stand-in for the CATJ dialog box: a stacked dialog with its document, its controller and its OK, Cancel and Apply buttons.
package com.dassault_systemes.catjdialog;

public class CATDialogBox extends CATDialogFrame
{
    private final String _document;
    private Object _controller;

    public CATDialogBox(String name, String document)
    {
        super(null, name);
        _document = document;
        setTitle(name);
    }

    public String getDocument()
    {
        return _document;
    }

    public Object getController()
    {
        return _controller;
    }

    public void setController(Object controller)
    {
        _controller = controller;
    }

    public void setOKEnable(boolean enabled)
    {
        getChild("OK").setEnable(enabled);
    }

    public void setAPPLYEnable(boolean enabled)
    {
        getChild("Apply").setEnable(enabled);
    }

    public void setOKTitle(String title)
    {
        getChild("OK").setTitle(title);
    }

    public String toString()
    {
        return super.toString() + " document=" + _document;
    }
}
