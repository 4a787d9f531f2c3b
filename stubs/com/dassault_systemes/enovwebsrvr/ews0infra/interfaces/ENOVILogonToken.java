// Stand-in for the ENOVIA logon token: it reaches the server, whose cache manager it gives.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVServer;

public interface ENOVILogonToken
{
    ENOVServer getCacheManager();
}
