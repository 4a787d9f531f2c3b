// Stand-in for the CATJ session of the ENOVIA LCA portal: a set of named properties.
package com.dassault_systemes.catjsystem;

import java.util.HashMap;
import java.util.Map;

public class CATSession
{
    private final Map<String, Object> _properties = new HashMap<String, Object>();

    public Object getProperty(String name)
    {
        return _properties.get(name);
    }

    public void setProperty(String name, Object value)
    {
        _properties.put(name, value);
    }
}
