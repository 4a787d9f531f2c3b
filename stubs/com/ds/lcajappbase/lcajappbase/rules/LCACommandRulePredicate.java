// Stand-in for the LCA app base's command rule: the portal runs a command only when its rule holds.
package com.ds.lcajappbase.lcajappbase.rules;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;

public class LCACommandRulePredicate
{
    /** The plain rule lets the command run. */
    public boolean evaluate(ENOVIDataObject object, PPRRuleContext ruleContext, PPRObjectContext objectContext)
    {
        return true;
    }
}
