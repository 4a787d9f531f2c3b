package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public class AdvSearchUtility {
	

	/**
	 * @return true si type est un ENOVAction
	 */
	public static boolean isAction(String type) {
        if(null == type)
        	return false;
		// Walks up the parent chain from the given type. It stops with false at "Generic" or at a
		// name with no web type, and with true at Action, Simulation or ProjectAction.
		boolean found = false;
        String mtype = type;
        // Loop through the types hierarchy to find Action, Simulation or ProjectAction
        while((mtype != null))
        {
            if(mtype.equals("Generic"))
            	break;
            
            ENOVWebType webtype = ENOVWebType.getWebType(mtype);
            if(null == webtype)
            	mtype = null;
            else
            if(mtype.equals("Action") || mtype.equals("Simulation") || mtype.equals("ProjectAction"))
            {
            	found = true;
            	break;
            }
            else
            	mtype = webtype.getParent();
        }

        return found;
	}
	

}
