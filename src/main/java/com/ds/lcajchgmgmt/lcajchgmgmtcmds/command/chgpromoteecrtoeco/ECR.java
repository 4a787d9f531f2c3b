/*
 * Stacks the chgPromoteEcrToEco dialog for the single selected object, with its trailing flag set
 * to false.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.chgpromoteecrtoeco;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class ECR extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		stackSingleObjectDialog(session, "chgPromoteEcrToEco", false);
	}
}
