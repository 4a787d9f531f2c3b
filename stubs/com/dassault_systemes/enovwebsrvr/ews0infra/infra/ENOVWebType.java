// Stand-in for the ENOVIA web type, read from the module's webtypes settings: a key a type does not set is taken from its parents.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

import java.util.Arrays;
import java.util.Vector;

public class ENOVWebType implements ENOVIType
{
    private final String _name;

    private ENOVWebType(String name)
    {
        _name = name;
    }

    public static ENOVWebType getWebType(String name)
    {
        return name != null && setting(name + ".parent") != null ? new ENOVWebType(name) : null;
    }

    private static String setting(String key)
    {
        return JdgResourceManager.getStringValue((CATSession)null, "webtypes", key, null);
    }

    static String[] split(String value)
    {
        return value == null ? null : value.split(";");
    }

    /** The value of key on this type or on its nearest parent that sets it. */
    String getValue(String key)
    {
        for (ENOVWebType type = this; type != null; type = getWebType(type.getParent()))
        {
            String value = setting(type._name + "." + key);
            if (value != null && value.length() > 0)
                return value;
        }
        return null;
    }

    public String getParent()
    {
        String parent = setting(_name + ".parent");
        return parent.length() == 0 ? null : parent;
    }

    public boolean isA(String typeName)
    {
        for (ENOVWebType type = this; type != null; type = getWebType(type.getParent()))
        {
            if (type._name.equals(typeName))
                return true;
        }
        return false;
    }

    public String getCommandName(String key)
    {
        return getValue(key);
    }

    public String getDeleteCommand()
    {
        return getValue("delete");
    }

    public String getCreateCommand()
    {
        return getValue("create");
    }

    public ENOVWebRelationships getRels()
    {
        return new ENOVWebRelationships(this);
    }

    public String getNoun()
    {
        String noun = setting(_name + ".noun");
        return noun == null ? _name : noun;
    }

    public Vector<String> getQuickSearchAttributes()
    {
        return new Vector<String>(Arrays.asList(split(getValue("quicksearch"))));
    }

    public String getName()
    {
        return _name;
    }

    public String getModelerName()
    {
        return getValue("modeler");
    }

    public String getAlias()
    {
        return getNoun();
    }

    public ENOVIAttribute getAttribute(String name)
    {
        for (ENOVIAttribute attribute : getAttributes())
        {
            if (attribute.getName().equals(name))
                return attribute;
        }
        return null;
    }

    /** The attributes setting lists name or name:type, separated by ';'. */
    public ENOVIAttribute[] getAttributes()
    {
        String[] specs = split(getValue("attributes"));
        ENOVIAttribute[] attributes = new ENOVIAttribute[specs.length];
        for (int i = 0; i < specs.length; i++)
        {
            final String[] spec = specs[i].split(":");
            attributes[i] = new ENOVIAttribute()
            {
                public String getName()
                {
                    return spec[0];
                }

                public String getType()
                {
                    return spec.length > 1 ? spec[1] : "String";
                }
            };
        }
        return attributes;
    }
}
