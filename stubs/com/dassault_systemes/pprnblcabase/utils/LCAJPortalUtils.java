// Stand-in for the LCA portal utilities: portal UIDs and the objects of table keys.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

public class LCAJPortalUtils
{
    public static PortalUID getPortalUID(CATSession session, ENOVIDataObject object, String adapter, String environment)
    {
        return new PortalUID(adapter, environment, object.getObjectUUID());
    }

    public static ENOVIDataObject getUIDObject(CATSession session, String key)
    {
        return LCAJDialogUtils.getDataObject(session, key);
    }
}
