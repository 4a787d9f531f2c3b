/*
 * Hookup notification that carries an integer button ID along with the sender and message handled
 * by its base class. The ID is set once in the constructor and can only be read after that.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.notifications;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class LCARelObjectAdvSerachSelectedNotification extends LCAHookupNotification 
{
	//Integer to hold the ID of the search button.
	private int _searchButtonId;
	
	public LCARelObjectAdvSerachSelectedNotification(ENOVIDataObject a_sender,
			                                         String          a_sMessage, 
			                                         int             a_nButtonId)
	{
		super(a_sender, a_sMessage);
		_searchButtonId = a_nButtonId;
	}
	
	public int getSearchButtonId()
	{
		return _searchButtonId;
	}
}
