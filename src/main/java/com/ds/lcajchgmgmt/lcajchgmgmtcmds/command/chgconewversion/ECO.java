/*
 * Stacks the chgCONewVersion dialog for the single selected object, passing Type=ECO and a
 * CopyFrom parameter holding that object's UUID.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.chgconewversion;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class ECO extends LCABaseCommand
{
	public void execute(CATSession session)
	{
		stackSingleObjectDialog(session,
					"chgCONewVersion",
					"Type=ECO;CopyFrom=" + getSingleObjectUUID(session),
					 false);
    }
}
