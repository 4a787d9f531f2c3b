/*
 * Runs a change-management search and shows its results in this dialog. When the dialog's document
 * changes, onDocumentChanged reads the document's parameters. getSearchResults then builds a
 * GetRelObjectCmd client command from the type, any related objects named in those parameters and
 * an optional XML attribute query. displayResults either fills the result table and the
 * type-action toolbar or pushes an error message. getSearchResults resets _isBlankRelObj and,
 * through getXMLQuery, sets _numOfAttrCond; displayResults reads both, so it must run after
 * getSearchResults on the same instance.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.PPRNBbase.exception.CATPPRAccessError;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDialogFrame;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATToolbar;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.model.ChgMgmtSearchResultTableModel;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.model.ChgMgmtSearchResultsTypeActionToolbarModel;

import java.util.Hashtable;

public class ChgMgmtSearchResultsController extends LCABaseDialogController
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.ChgMgmtSearchResultsController";
	private static final String MSG_FILE = "chgMgmtSearchResults";
	/**
	 * Reset to true at the start of each search and cleared once any related object resolves; with
	 * _numOfAttrCond it tells displayResults whether the search had any condition at all.
	 */
	private boolean _isBlankRelObj = true;
	/**
	 * Count of attribute conditions in the session criteria, written by getXMLQuery during each
	 * search and read by displayResults.
	 */
	private int		_numOfAttrCond = 0;
	private RelatedObjectSearchFrame _rosFrame;
	private ChgMgmtSearchResultTableModel _model;

    public CATDialogBox             _dialogBox;
    public CATTable                 _searchResultTable;
    public CATButton                _btCriteria;

    public CATDialogFrame           _dialogFrame;
    public CATFrame                 _frameActionsOnType;
    public CATToolbar               _tlbActionsOnType;

    public ChgMgmtSearchResultsController()
    {
        super();
    }
	
	public ChgMgmtSearchResultsController(RelatedObjectSearchFrame rosFrame)
	{
		_rosFrame = rosFrame;
	}

	protected boolean canMultiSelectResults() {
		return false;
	}

    /************************************* CATAfrControler ****************************************/

    public void onCreate(CATDialog iDialog, CATNotification iEvtDat, Object iUsrDat)
    {
        super.onCreate(iDialog, iEvtDat, iUsrDat);
    }

    /************************************ Callbacks listeners *************************************/
    public void    onDocumentChanged(CATDialog iDialog, CATNotification iEvtDat, Object iUsrDat)
    {
        WSTrace eTrace = WSTraceMgr.startMethod(TRACE_NAME, "ChgMgmtSearchResultsController::onDocumentChanged");

        try
        {
            // These parameters drive the whole search: TypeName, Function, CriteriaUUID, Adapter,
            // Environment and one UUID entry per searchable related object.
            Hashtable parameters = ParametersServices.extractParameters(CATDocumentManager.getDocument(iDialog));

			_btCriteria.setTitle(JdgResourceManager.getStringValue(_session, MSG_FILE, "Frame1.ButtonCriteria.Title", "Criteria"));

            ENOVIDataObject[] searchResults = null;
			try
			{
				// Order matters here, because getSearchResults sets the two condition fields that
				// displayResults reads straight afterwards.
				searchResults = getSearchResults(iDialog, parameters);
				displayResults(iDialog, searchResults, parameters);
			}
			finally
			{
				searchResults = null;
			}
        }
		catch(Exception err)
		{
			// A failure outside displayResults, including in the button title lookup, is only
			// traced and the dialog is left as it was.
			eTrace.printError(err);
		}
        finally
        {
            eTrace.endMethod();
        }
    }

	public ENOVIDataObject[] getSearchResults(CATDialog iDialog, Hashtable parameters)
	{
		WSTrace eTrace = WSTraceMgr.startMethod(TRACE_NAME, "ChgMgmtSearchResultsController::getSearchResults");

		try
		{
			ENOVIDataObject[] searchResults = null;
			// Reset for every search so that a related object from an earlier run cannot count as
			// a condition now.
			_isBlankRelObj = true;

			ENOVITypeModel typeEngine		= ENOVTypeFactory.getTypeEngine(getLogonToken());
			String sTypeName				= (String)parameters.get("TypeName");
			// Names of the related objects this type can be searched by; each name is also the
			// parameter key holding that object's UUID.
			String[] saRelObjects			= ENOVWebType.getWebType(sTypeName).getRels().getSearchableRelatedObjects();
			ENOVIType type					= typeEngine.getType(sTypeName, ENOVTypeMask.EZQUERY_MASK);
			
			// If the type or its related-object list is missing, no command runs and the method
			// returns null.
			if(null != type && null != saRelObjects)
			{
				String sModeler         = type.getModelerName();
				String sType            = type.getName();
				String sTypeCommand     = null;

				// Action types are queried under the fixed command type ENOVIA_AFLAction, while
				// DerivedType below still carries the real type name.
				if( true == AdvSearchUtility.isAction(sTypeName) )
            		sTypeCommand = "ENOVIA_AFLAction";
				else 
					sTypeCommand = sType;

				ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("GetRelObjectCmd", getLogonToken());

				ENOVIDataObject relObj = null;
				// Each related object whose UUID is present and resolves with read access becomes
				// a command parameter keyed by its name and marks the search as non-blank; UUIDs
				// that do not resolve are skipped silently.
				for ( int i=0; i<saRelObjects.length; i++ )
				{
					String sRelObjUUID = (String)parameters.get(saRelObjects[i]);
					if ( null != sRelObjUUID )
					{
						relObj = LCAJDialogUtils.getDataObject(_session, sRelObjUUID, ENOVTypeMask.READ_MASK);
						if ( null != relObj )
						{
							_isBlankRelObj = false;
							// Only the third entry is checked for Configurable. For a list such as
							// {A, B, Configurable}, i=2 sets the data object itself, while every
							// other entry, including a third entry with another name, is passed by
							// object name.
							if ( i==2 ) {
								if ( saRelObjects[i].equals("Configurable") ) {
									// Configurable is passed as the data object itself
									cmd.setParameter(saRelObjects[i], relObj);
								} else {
									cmd.setParameter(saRelObjects[i], relObj.getObjectName());
								}
							} else {
								cmd.setParameter(saRelObjects[i], relObj.getObjectName());
							}	
						}
					}
				}
				String sFunction = (String)parameters.get("Function");

				cmd.setParameter("Type", sTypeCommand);
				cmd.setParameter("DerivedType", sType);
				cmd.setParameter("Name", "NOT USED");
				cmd.setParameter("Modeler", sModeler);
				cmd.setParameter("Function", sFunction);

				// getXMLQuery also updates _numOfAttrCond as a side effect; it returns null when
				// there are no attribute conditions, and then no XMLQuery parameter is sent.
				String sXMLQuery = getXMLQuery(parameters);
				if ( null != sXMLQuery ) {
					cmd.setParameter("XMLQuery", sXMLQuery);	
				}
				cmd.execute();
				searchResults = cmd.getObjectResults("objects");
			}

			return searchResults;
		}
		catch(Exception err)
		{
			// After any exception the method returns null, which displayResults reports as
			// NoResultFound unless the search had no conditions.
			eTrace.printError(err);
		}
		finally
		{
			eTrace.endMethod();
		}

		return null;
	}

	public void displayResults(CATDialog iDialog, ENOVIDataObject[] searchResults, Hashtable parameters)
	{
		WSTrace eTrace = WSTraceMgr.startMethod(TRACE_NAME, "ChgMgmtSearchResultsController::displayResults");

		try
		{
			String adapter		= (String)parameters.get("Adapter");
			String env			= (String)parameters.get("Environment");
			String typeName		= (String)parameters.get("TypeName");

			// The no-condition check comes first, so a search with no related object and no
			// attribute condition shows NoConditionError even if the command returned objects.
			// Both branches null searchResults so the table filling below is skipped.
			if ( true == _isBlankRelObj && _numOfAttrCond == 0 ) {
				unstack();
				pushErrorMessage("Message.NoConditionError.Title");
				showStatusMessage(false);
				searchResults = null;
			} else if ( null == searchResults || 0 == searchResults.length ) {
				unstack();
				pushErrorMessage("Message.NoResultFound.Title");
				showStatusMessage(false);
				searchResults = null;
			}
	
			if ( null != searchResults && searchResults.length>0 )
			{
				// The noun of the first result's web type labels the whole table model; a null
				// first element leaves the table and toolbar untouched.
				ENOVIDataObject firstDataObj = searchResults[0];
				if ( null != firstDataObj )
				{
					String noun = firstDataObj.getWebType().getNoun();
	
					_searchResultTable.setSelectionMode(1);
					_model = new ChgMgmtSearchResultTableModel(_dialog, noun, searchResults, getLogonToken());
					_model.setAdapter(adapter);
					_model.setEnv(env);
	
					_searchResultTable.setKeyModel(_model);
					_model.setSearchResults(_searchResultTable);

					if ( null != _tlbActionsOnType )
					{
						// Reuses the toolbar's model when it is already of this type, otherwise
						// builds a new one around the toolbar, then points it at the new table
						// model.
						ChgMgmtSearchResultsTypeActionToolbarModel toolModel = (_tlbActionsOnType.getModel() instanceof ChgMgmtSearchResultsTypeActionToolbarModel)
							? (ChgMgmtSearchResultsTypeActionToolbarModel)_tlbActionsOnType.getModel() : new ChgMgmtSearchResultsTypeActionToolbarModel(_tlbActionsOnType);
						toolModel.setModel(_model);
						_tlbActionsOnType.setModel(toolModel);
						if ( null != _tlbActionsOnType )
						{
							((ChgMgmtSearchResultsTypeActionToolbarModel)_tlbActionsOnType.getModel()).setType2Action(new String[] {adapter}, new String[] {env}, new String[] {typeName});
						}
					}
				}
			}
		}
		catch(Exception err)
		{
			eTrace.printError(err);
		}
		finally
		{
			eTrace.endMethod();
		}
	}

    public void    onButtonCriteria(CATDialog iDialog, CATNotification iEvtDat, Object iUsrDat)
    {
        // Calls unstack, the same step displayResults takes before showing an error message.
        unstack();
    }

	/* SUPPORT METHODS */
	public String getXMLQuery(Hashtable parameters) {
		try {
			String sXMLQuery = null;
			// The criteria are stored in the session under "Criteria" followed by the CriteriaUUID
			// parameter; for example, CriteriaUUID "7" reads the property "Criteria7".
			String sWindowSerial = (String)parameters.get("CriteriaUUID");
			PPRCriteria criteria = (PPRCriteria)_dialog.getSession().getProperty("Criteria"+sWindowSerial);
			// The count is stored before the check so that displayResults sees it even when no
			// query string is built.
			_numOfAttrCond = criteria.getNumConditions();

			if ( _numOfAttrCond>0 )
			{
		    	LCAAttribQueryImpl query = new LCAAttribQueryImpl(_dialog.getSession(), criteria);
				sXMLQuery = query.getXMLQueryStr();
			}

			return sXMLQuery;
		} catch ( CATPPRAccessError e1 ) {
			e1.printStackTrace();
		}

		return null;
	}
}
