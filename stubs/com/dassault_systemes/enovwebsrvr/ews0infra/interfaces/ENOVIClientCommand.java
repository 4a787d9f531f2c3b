// Stand-in for the ENOVIA web server's client command interface: parameters in, results and messages out.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand
{
    void setParameter(String name, ENOVIDataObject[] objects, boolean byReference);

    void setParameter(String name, ENOVIDataObject object);

    void setParameter(String name, ENOVIDataObject object, boolean byReference);

    void setParameter(String name, String value);

    void setParameter(String name, boolean value);

    void setUUIDParameter(String name, String[] uuids);

    boolean execute();

    ENOVIDataObject getObjectResult(String name);

    ENOVIDataObject[] getObjectResults(String name);
}
