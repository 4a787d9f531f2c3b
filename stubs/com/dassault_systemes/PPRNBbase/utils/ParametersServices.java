// Stand-in for the PPR parameter services: key=value pairs separated by ';' (a leading '/' on a key is dropped).
package com.dassault_systemes.PPRNBbase.utils;

import java.util.Hashtable;
import java.util.Map;

public class ParametersServices
{
    /** The key=value pairs of the document; a part without '=' names the document's object and is left out. */
    public static Hashtable<String, Object> extractParameters(String document)
    {
        Hashtable<String, Object> parameters = new Hashtable<String, Object>();
        for (String part : document.split(";"))
        {
            int equals = part.indexOf('=');
            if (equals > 0)
                parameters.put(part.substring(part.startsWith("/") ? 1 : 0, equals), part.substring(equals + 1));
        }
        return parameters;
    }

    public static String convertToString(Hashtable<?, ?> parameters)
    {
        return convertToString(parameters, ';', '=');
    }

    public static String convertToString(Hashtable<?, ?> parameters, char paramSeparator, char keyValueSeparator)
    {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> parameter : parameters.entrySet())
        {
            if (text.length() > 0)
                text.append(paramSeparator);
            text.append(parameter.getKey()).append(keyValueSeparator).append(parameter.getValue());
        }
        return text.toString();
    }
}
