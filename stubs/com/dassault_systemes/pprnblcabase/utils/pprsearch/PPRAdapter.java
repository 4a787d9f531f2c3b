// Stand-in for the PPR search adapter: one adapter serves every environment, and its search types are the web types.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class PPRAdapter
{
    public static PPRAdapter getAdapter(CATSession session, String adapter)
    {
        return new PPRAdapter();
    }

    public PPRAdapter getSearchGroup(CATSession session, String environment)
    {
        return this;
    }

    public ENOVWebType getSearchType(String typeName)
    {
        return ENOVWebType.getWebType(typeName);
    }
}
