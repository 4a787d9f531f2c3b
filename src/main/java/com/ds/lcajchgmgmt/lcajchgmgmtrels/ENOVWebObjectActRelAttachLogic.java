package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

/**
 * Tells which action types an object's web type links through a link type.
 */
public class ENOVWebObjectActRelAttachLogic
{
	/**
	 * @return the types of the actions that the link type attaches in the object's
	 *         web type relationships, or null when it attaches none
	 */
	public static String[] getLinkedActionTypes(ENOVIDataObject a_oObject, String a_sRelationType)
	{
		return a_oObject.getWebType().getRels().getAttachRelTypes(a_sRelationType);
	}
}
