/*
 * Backs a search-result table and turns the rows the user has selected into portal UIDs, which it
 * passes to a contextual action menu. setSearchResults must run before getContextualMenu or
 * getSelectedKeyPortalUUID, because both use the stored table and menu without a null check.
 * setAdapter and setEnv supply two of the values used in each UID lookup; until they are called,
 * null is passed. Each public lookup prints any exception and returns null instead of throwing.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.model;

import com.dassault_systemes.PPRNBbase.interfaces.PPRQueryObjectsIF;
import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.PPRNBregistry.action.model.ActionMenuModel;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

public class ChgMgmtSearchResultTableModel extends ENOVDataTableModel {
	
	//Trace-Logger setup
	private static final String m_sTRACENAME = "LCAJChgMgmt.LCAChgMgmtCmds.ChgMgmtSearchResultsTypeActionToolbarModel";
	
	//PPRQueryObjectsIF handle for search results.
	private PPRQueryObjectsIF 	 _queryObjList = null;
	
	//CATTable to hold search results.
	private CATTable             _searchResults = null;
	
	//ActionMenuModel handle for contextual menu.
	private ActionMenuModel 	 _menu = null;
	
	//Portal adapter
	private String _adapter = null;
		
	//Portal environment.
	private String _env  = null; 
	
	/**
	 * 
	 * @param a_dialog
	 * @param a_ID
	 * @param a_objects
	 * @param a_token
	 */
	public ChgMgmtSearchResultTableModel(CATDialog a_dialog, String a_ID, ENOVIDataObject[] a_objects, ENOVILogonToken a_token)
	{
		super(a_dialog, a_ID, a_objects, a_token);
	}
	
	public void setSearchResults(CATTable a_searchResults)
	{
		_searchResults = a_searchResults;
		// The menu is built around this table, so setting a new table also replaces the menu and
		// drops any UIDs set on the old one.
		_menu = new ActionMenuModel(_searchResults);
	}
	
	public CATMenuModel getContextualMenu(int a_row, int iCol) 
	{
		WSTrace l_oTrace = WSTraceMgr.startMethod(m_sTRACENAME, "ChgMgmtSearchResultTableModel::getContextualMenu");
		try 
		{
			// Get the portal UIDs of the selected rows
			PortalUID[] l_oUIDListSel = getSelectedKeyPortalUUID();
			
			// The same menu object is returned on every call, with its object UIDs overwritten by
			// the current selection each time.
			_menu.setObjectUID(_searchResults.getSession(), l_oUIDListSel);
			return _menu;
		} 
		catch (Exception l_oEx) 
		{
			l_oEx.printStackTrace();
		} 
		finally 
		{
			l_oTrace.endMethod();
		}
		
		// Reached only after an exception, so the caller receives null rather than a menu.
		return null;
	}
	
	public void setAdapter(String a_adapter)
	{
		_adapter = a_adapter;
	}
	
	public void setEnv(String a_env)
	{
		_env = a_env;
	}
	
	public PortalUID[] getSelectedKeyPortalUUID()
	{
		WSTrace l_oTrace = WSTraceMgr.startMethod(m_sTRACENAME, "ChgMgmtSearchResultTableModel::getSelectedKeyPortalUUID");
		try
		{
			//Get the selected keys from the CATTable
			String[] l_sKeys = _searchResults.getSelectedKeys();
			// Holds one UID per selected key, in the table's key order; with nothing selected the
			// result is an empty array, not null.
			PortalUID[] l_oPortalUUID = new PortalUID[l_sKeys.length];
			
			for(int l_nLoop = 0; l_nLoop < l_sKeys.length; l_nLoop++)
			{
				// Each key is resolved to its object through the base table model, then to a
				// portal UID using the table's session, the adapter and the environment.
				l_oPortalUUID[l_nLoop] = LCAJPortalUtils.getPortalUID(_searchResults.getSession(), super.getKeyObject(l_sKeys[l_nLoop]), _adapter, _env);
			}
			
			return l_oPortalUUID;
		}
		catch(Exception l_oEx)
		{
			l_oEx.printStackTrace();
		}
		finally
		{
			l_oTrace.endMethod();
		}
		
		// If the lookup fails for any one key, the whole result is discarded and null is returned.
		return null;
		
	}
}
