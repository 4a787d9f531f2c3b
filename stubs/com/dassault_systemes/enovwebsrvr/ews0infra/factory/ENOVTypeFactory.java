// Stand-in for the ENOVIA type engine factory: the server of the logon token is its type engine.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

public class ENOVTypeFactory
{
    public static ENOVITypeModel getTypeEngine(ENOVILogonToken token)
    {
        return (ENOVServer)token;
    }
}
