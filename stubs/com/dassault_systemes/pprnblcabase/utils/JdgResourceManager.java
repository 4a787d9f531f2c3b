// Stand-in for the LCA resource manager: the value of a key in <file>.properties on the class path, else the default.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class JdgResourceManager
{
    private static final Map<String, Properties> FILES = new HashMap<String, Properties>();

    public static String getStringValue(CATSession session, String file, String key, String defaultValue)
    {
        return load(file).getProperty(key, defaultValue);
    }

    public static String getStringValue(CATDialog dialog, String file, String key, String defaultValue)
    {
        return getStringValue(dialog.getSession(), file, key, defaultValue);
    }

    private static synchronized Properties load(String file)
    {
        Properties properties = FILES.get(file);
        if (properties == null)
        {
            properties = new Properties();
            try (InputStream in = JdgResourceManager.class.getResourceAsStream("/" + file + ".properties"))
            {
                if (in != null)
                    properties.load(in);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            FILES.put(file, properties);
        }
        return properties;
    }
}
