// Stand-in for the LCA translator that shows a relation name as its label in a web type.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class LCARelNameTranslator extends LCATypeNameTranslator
{
    private final ENOVWebType _webType;

    public LCARelNameTranslator(ENOVWebType webType)
    {
        _webType = webType;
    }

    public String translate(String item)
    {
        return _webType.getRels().getLabel(null, item);
    }
}
