/*
 * Same check as the cancel rule but over the "AFLSupersedeLink" link. The command is enabled only
 * when the selected object has at least one linked supersede action type. A missing object, an
 * empty or null lookup, or an exception all leave it disabled. The trace is ended in finally
 * however the method exits.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;
import com.ds.lcajchgmgmt.lcajchgmgmtrels.ENOVWebObjectActRelAttachLogic;

/**
 * Enables the Supercede command when the object has linked supersede actions.
 */
public class ActionSupercedeEnable extends LCACommandRulePredicate 
{
	// Trace
	private static final String	TRACE_NAME	= "CAJChgMgmt.LCAChgMgmtCmds.ActionSupercedeEnable";

	@Override
	public boolean evaluate(ENOVIDataObject a_oObject, PPRRuleContext a_oRuleContext, PPRObjectContext a_oObjectContext) {
		WSTrace l_oTrace = WSTraceMgr.startMethod(TRACE_NAME, "ActionSupercedeEnable::evaluate");
		boolean l_bIsVisible = false;

		String[] l_sSupercedeLinks = null;
		try {
			// Without a selected object the command stays disabled
			if (a_oObject != null) {
				// Enabled only when the object has linked supersede actions
				l_sSupercedeLinks = ENOVWebObjectActRelAttachLogic.getLinkedActionTypes(a_oObject, "AFLSupersedeLink");

				// A single linked type is enough to enable the command; a null or empty array
				// returns false without reaching the shared return.
				if (l_sSupercedeLinks != null && l_sSupercedeLinks.length != 0)
					l_bIsVisible = true;
				else
					return false;
			}
			// The flag can still be false here only when a_oObject was null.
			return l_bIsVisible;
		} catch (Exception l_oEx) {
			// Any exception from the link lookup is logged and reported as disabled rather than
			// passed up.
			l_oTrace.printError(l_oEx);
			return false;
		} finally {
			l_oTrace.endMethod();
		}
	}

}
