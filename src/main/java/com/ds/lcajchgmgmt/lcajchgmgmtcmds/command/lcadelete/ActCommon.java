/*
 * Stacks the chgDeleteAction dialog for the single selected object, with its trailing flag set to
 * false.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.lcadelete;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class ActCommon extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		stackSingleObjectDialog(session, "chgDeleteAction", false);   
	}
}
