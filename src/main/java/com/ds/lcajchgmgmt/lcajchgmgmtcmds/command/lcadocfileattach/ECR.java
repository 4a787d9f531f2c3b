/*
 * Gives the inherited Generic file-attach command the Attachments relation to use.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.lcadocfileattach;

import com.ds.lcajappbase.lcajappcmds.command.lcadocfileattach.Generic;

public class ECR extends Generic
{
	public String getAttachRelation() 
	{
		return "Attachments";
	}    
}
