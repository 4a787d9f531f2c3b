// Stand-in for the ENOVIA query engine factory.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;

public class ENOVQueryFactory
{
    public static ENOVIQuery getQueryEngine(ENOVILogonToken token, String typeName)
    {
        return new ENOVQuery(typeName);
    }
}
