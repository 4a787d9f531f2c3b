// Stand-in for the ENOVIA type definition interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIType
{
    String getName();

    String getModelerName();

    String getAlias();

    ENOVIAttribute getAttribute(String name);

    ENOVIAttribute[] getAttributes();
}
