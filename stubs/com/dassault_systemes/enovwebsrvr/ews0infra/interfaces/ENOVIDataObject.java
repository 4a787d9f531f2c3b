// Stand-in for the ENOVIA web server's data object interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public interface ENOVIDataObject
{
    String getObjectUUID();

    String getObjectName();

    String getObjectType();

    ENOVIDataObject[] getRelatedObjects(String relation);

    ENOVWebType getWebType();

    String getRelationshipWebType(String relation);
}
