// Stand-in for the LCA customization factory: no customer exits are configured, so the exit getters return null.
package com.dassault_systemes.pprnblcabase.factory;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomExit;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomValidation;
import com.dassault_systemes.pprnblcabase.interfaces.ENOVICustomView;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class ENOVCustomFactory
{
    public static ENOVIType getTypeDefinition(String type, ENOVIDataObject object, String relName, CATSession session)
    {
        return ENOVTypeFactory.getTypeEngine(LCAJDialogUtils.getLogonToken(session)).getType(type, ENOVTypeMask.READ_MASK);
    }

    public static ENOVICustomExit getCustomUserExit(String type, ENOVIDataObject object, String relName, CATSession session)
    {
        return null;
    }

    public static ENOVICustomView getCustomViewExit(String type, ENOVIDataObject object, String relName, CATSession session)
    {
        return null;
    }

    public static ENOVICustomValidation getCustomValidationExit(String type, ENOVIDataObject object, String relName, CATSession session)
    {
        return null;
    }
}
