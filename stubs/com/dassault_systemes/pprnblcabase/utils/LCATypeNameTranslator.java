// Stand-in for the LCA translator that shows a type name as the type's alias.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class LCATypeNameTranslator
{
    public String translate(String item)
    {
        ENOVWebType type = ENOVWebType.getWebType(item);
        return type == null ? item : type.getAlias();
    }
}
