/*
 * Stacks the chgActionCancel dialog for the single selected object, passing a parameter string
 * that names AllLinks and the AFLCancelLink relation type.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.chgactioncancel;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class Action extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		stackSingleObjectDialog(session, "chgActionCancel", 
		    "Relation=AllLinks;RelationType=AFLCancelLink"); 
	}
}
