// Stand-in for the ENOVIA client command factory.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class ENOVCommandFactory
{
    public static ENOVIClientCommand createClientCommand(String command, ENOVILogonToken token)
    {
        return new ENOVClientCommand(command, (ENOVServer)token);
    }
}
