/*
 * Action toolbar model that gets the UIDs it acts on from the current selection of a linked
 * search-result table model. setModel must be called before retrievePortalUIDList, which otherwise
 * has no table model to ask.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.model;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.PPRNBregistry.action.model.TypeActionMenuModel;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class ChgMgmtSearchResultsTypeActionToolbarModel extends TypeActionMenuModel 
{
	//Trace-Logger setup
	private static final String m_sTRACENAME = "LCAJChgMgmt.LCAChgMgmtCmds.ChgMgmtSearchResultsTypeActionToolbarModel";
			
	//ChgMgmtSearchResultTableModel handle for storing objects from search.
	private ChgMgmtSearchResultTableModel _model = null;
	
	public ChgMgmtSearchResultsTypeActionToolbarModel(CATDialog a_dialog) 
	{
		super(a_dialog);
	}
	
	public void setModel(ChgMgmtSearchResultTableModel a_model)
	{
		_model = a_model;
	}
	
	public PortalUID[] retrievePortalUIDList()
	{
		WSTrace l_oTrace = WSTraceMgr.startMethod(m_sTRACENAME, "ChgMgmtSearchResultsTypeActionToolbarModel::retrievePortalUIDList");
		try
		{
			// Whatever the table model returns is passed through unchanged, including an empty
			// array or the null it gives on its own failure.
			return _model.getSelectedKeyPortalUUID();
		}
		catch(Exception l_oEx)
		{
			l_oEx.printStackTrace();
		}
		finally
		{
			l_oTrace.endMethod();
		}
		
		// Reached only when the call above throws, for example if no table model was set.
		return null;
	}
}
