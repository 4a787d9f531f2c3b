// Stand-in for the ENOVIA attribute definition interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIAttribute
{
    String getName();

    String getType();
}
