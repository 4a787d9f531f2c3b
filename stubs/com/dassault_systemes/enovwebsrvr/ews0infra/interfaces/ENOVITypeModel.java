// Stand-in for the ENOVIA type engine interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVITypeModel
{
    ENOVIType getType(String typeName, int mask);

    ENOVIDataObject createInstance(String typeName);
}
