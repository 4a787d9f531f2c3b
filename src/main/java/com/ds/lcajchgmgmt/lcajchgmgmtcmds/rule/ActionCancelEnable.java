/*
 * Rule predicate that turns the command on only when the selected object has at least one linked
 * action type for the "AFLCancelLink" link. A null object, a null or empty result, or any
 * exception gives false. The trace is closed in the finally block on every path.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.rule;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.ds.lcajappbase.lcajappbase.rules.LCACommandRulePredicate;
import com.ds.lcajchgmgmt.lcajchgmgmtrels.ENOVWebObjectActRelAttachLogic;

public class ActionCancelEnable extends LCACommandRulePredicate {

		// Trace
		private static final String	TRACE_NAME	= "CAJChgMgmt.LCAChgMgmtCmds.ActionCancelEnable";

		@Override
		public boolean evaluate(ENOVIDataObject a_oObject, PPRRuleContext a_oRuleContext, PPRObjectContext a_oObjectContext) {
			WSTrace l_oTrace = WSTraceMgr.startMethod(TRACE_NAME, "ActionCancelEnable::evaluate");
			boolean l_bIsVisible = false;

			String[] l_sCancelLinks = null;
			try {
				// Without a selected object the command stays disabled
				if (a_oObject != null) {
					// Enabled only when the object has linked cancel actions
					l_sCancelLinks = ENOVWebObjectActRelAttachLogic.getLinkedActionTypes(a_oObject, "AFLCancelLink");

					// A result such as one linked type (length 1) enables the command; a null or
					// zero-length array returns false at once.
					if (l_sCancelLinks != null && l_sCancelLinks.length != 0)
						l_bIsVisible = true;
					else
						return false;
				}
				// Returns false here only when no object was passed, because a non-null object has
				// either set the flag or returned early.
				return l_bIsVisible;
			} catch (Exception l_oEx) {
				// A failed lookup is logged through the trace and treated as disabled, so the
				// error never reaches the rule engine.
				l_oTrace.printError(l_oEx);
				return false;
			} finally {
				l_oTrace.endMethod();
			}
		}

	}
