// Stand-in for the CATJ dialog widget: a plain object holding its state; nothing is drawn.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CATDialog extends CATCallbackSource
{
    private final String _name;
    private final CATDialog _parent;
    private final Map<String, CATDialog> _children = new LinkedHashMap<String, CATDialog>();
    private CATSession _session;
    private String _title;
    private String _selection;
    private boolean _visible = true;
    private boolean _enabled = true;
    protected String _catalog;

    public CATDialog(CATDialog parent, String name)
    {
        _parent = parent;
        _name = name;
        if (parent != null)
            parent._children.put(name, this);
    }

    /** A top dialog belongs to a session; the others reach it through their parents. */
    public void setSession(CATSession session)
    {
        _session = session;
    }

    public CATSession getSession()
    {
        return _parent == null ? _session : _parent.getSession();
    }

    public String getName()
    {
        return _name;
    }

    public CATDialog getParent()
    {
        return _parent;
    }

    public CATDialog getChild(String name)
    {
        return _children.get(name);
    }

    public Collection<CATDialog> getChildren()
    {
        return _children.values();
    }

    public void setVisibility(boolean visible)
    {
        _visible = visible;
    }

    public boolean isVisible()
    {
        return _visible;
    }

    public void setEnable(boolean enabled)
    {
        _enabled = enabled;
    }

    public void setTitle(String title)
    {
        _title = title;
    }

    public String getTitle()
    {
        return _title;
    }

    public void setSelection(String selection)
    {
        _selection = selection;
    }

    public String getSelection()
    {
        return _selection;
    }

    /** The text of key for this widget, from the message catalog of the nearest frame that has one. */
    public String getNLS(String key, String defaultValue)
    {
        for (CATDialog dialog = this; dialog != null; dialog = dialog._parent)
        {
            if (dialog._catalog != null)
                return JdgResourceManager.getStringValue(getSession(), dialog._catalog, _name + "." + key, defaultValue);
        }
        return defaultValue;
    }

    public String toString()
    {
        StringBuilder text = new StringBuilder(_name);
        if (_title != null)
            text.append(" \"").append(_title).append('"');
        if (_selection != null)
            text.append(" selection=").append(_selection);
        if (!_enabled)
            text.append(" (disabled)");
        return text.toString();
    }
}
