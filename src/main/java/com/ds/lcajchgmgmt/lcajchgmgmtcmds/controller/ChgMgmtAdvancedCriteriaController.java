/*
 * Advanced search criteria panel for change management. It adds a related-object search frame and
 * takes over the toolbar of the tab page that contains it. activate builds the frame for the
 * criteria's type and installs a toolbar model whose commands arrive in
 * onToolbarCommandNotification. The count and results commands both put the UUIDs of the chosen
 * related objects, plus the type, adapter, environment and boolean operator, into a table, and
 * store the PPRCriteria in the session under "Criteria" plus a fresh UUID. The count command runs
 * "GetRelObjectCmd" here through getSearchResults and getXMLQuery, which reads the criteria back
 * from the session. The results command instead stacks "chgMgmtSearchResults" with the table.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.PPRNBJdialog.component.PPRTextToolbar;
import com.dassault_systemes.PPRNBbase.exception.CATPPRAccessError;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTabPage;
import com.dassault_systemes.catjdialog.CATToolbarCommandNotification;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjsystem.CATUUID;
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
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.access.PPRAccessControllerToolbarModel;
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRAdvancedCriteriaController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.text.MessageFormat;
import java.util.Hashtable;

public class ChgMgmtAdvancedCriteriaController extends PPRAdvancedCriteriaController 
{
	private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.ChgMgmtAdvancedCriteriaController";
	/**
	 * Web part frame that hosts the related-object search frame. While it is null, the count and
	 * results commands do nothing, and onClose skips both callback removal and the base close
	 * handling.
	 */
	public CATWebPartFrame _wpfRelatedObjectSearch ;
	
    public ChgMgmtAdvancedCriteriaController(CATDialog parent, String name) 
    {
        super(parent, name, "chgMgmtAdvancedCriteriaForm");
    }
    public ChgMgmtAdvancedCriteriaController() 
    {
        super();
    }
    /*
     * Builds the related object search frame and installs the toolbar model and its callback.
     */
    public void activate ()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtAdvancedCriteriaController::activate");
        try
        {
        	super.activate();
        	// overwrites the toolbar command notification for the callback
        	PPRTextToolbar toolbar = null ;
        	CATTabPage tabPage = null ;
        	PPRAccessControllerToolbarModel modelSpec = null ;
        	PPRCriteria criteria = getCriteria() ;

        	if ( null != criteria )
        	{
        		// The frame created here is not kept in a field. The count, results and close
        		// handlers look it up later as the child named "RelatedObjectSearchFrame" of
        		// _wpfRelatedObjectSearch.
        		new RelatedObjectSearchFrame(_wpfRelatedObjectSearch, criteria.getTypeName()) ;
        	}
            // The toolbar is looked for on this panel's grandparent, cast as a tab page, under
            // "AdvancedSearch" and then "Toolbar1".
            if(null != getParent())
            	tabPage = (CATTabPage)(getParent().getParent()) ;
        	if(null != tabPage)
        		toolbar = (PPRTextToolbar) tabPage.getChild("AdvancedSearch").getChild("Toolbar1");

	        // The instanceof test means that when activate runs again, the model is not replaced
	        // and a second callback is not registered.
	        if (toolbar!=null && !(toolbar.getModel()instanceof PPRAccessControllerToolbarModel)) 
	        {
	              modelSpec = new PPRAccessControllerToolbarModel (toolbar,"AdvancedSearch", this) ;
	              toolbar.setModel(modelSpec);
	              // The model is passed as callback data, so onToolbarCommandNotification receives
	              // it as oContext.
	              toolbar.addCallback(toolbar.getCommandNotification(),this, "onToolbarCommandNotification", modelSpec);
	        	  toolbar.activate() ;
	        }
        }
        catch(Exception e)
        {
            trace.printError(e);
        }
        finally
        {
            trace.endMethod();
        }

    }
    /**
     * Dispatches the toolbar commands: GetRes opens the results, _AD_0 shows the count,
     * the others are fired on the toolbar model.
     * @param caller
     * @param evtDat
     * @param oContext : the model for the toolbar
     */
    public void onToolbarCommandNotification(CATDialog caller,CATNotification evtDat,Object oContext)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtAdvancedCriteriaController::onToolbarCommandNotification");
        
        try 
        {
            // A notification that is not a toolbar command notification throws a
            // ClassCastException here, which is caught and traced.
            String commandId = ((CATToolbarCommandNotification)evtDat).getCommand();
            
            if (_trace.isTracing (1)) 
            {
                _trace.traceText("ChgMgmtAdvancedCriteriaController.onToolbarCommandNotification "+commandId);
            }
            // modelSpec is passed as callback data
            PPRAccessControllerToolbarModel modelSpec = (PPRAccessControllerToolbarModel)oContext;
            if (modelSpec!=null)
            {
            	// Only "GetRes" and "_AD_0" are handled in this class. Every other command id is
            	// passed to the model's fireCommand. When there is no model, no command runs.
            	if ("GetRes".equals(commandId)) 
            	{
            		displaySearchResults(modelSpec.getAccessWidget());
            	}
            	else if ("_AD_0".equals(commandId))
            	{
                    displaySearchCount(caller,modelSpec.getAccessWidget());
                }
                else 
                {
                	modelSpec.fireCommand (caller,commandId);
                }
            }
        }
        catch(Exception e)
        {
            trace.printError(e);
        }
        finally
        {
            trace.endMethod();
        }
    }
    /**
     * Runs the search and shows the number of objects found.
     */
    private void displaySearchCount(CATDialog caller,PPRAccessWidgetIF accessWidget)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtAdvancedCriteriaController::displaySearchCount");
        
        try 
        {
            if(accessWidget!=null)
            {
                String keyName = null;
                PPRCriteria criteria = accessWidget.getCriteria();
                if (_trace.isTracing (1)) 
                { 
                	_trace.traceText("ChgMgmtAdvancedCriteriaController.displaySearchCount criteria="+criteria);
                }
                CATDocumentManager.getDocumentManager(_frame);
                if(null != _wpfRelatedObjectSearch)
                {
                	// From here to the table this duplicates displaySearchResults, so any change
                	// to the search parameters must be made in both methods.
                	RelatedObjectSearchFrame chgMgmtSearchFrame = (RelatedObjectSearchFrame)_wpfRelatedObjectSearch.getChild("RelatedObjectSearchFrame") ;
                    if(null != chgMgmtSearchFrame)
                    {
                    	ENOVIDataObject[] dobjs = chgMgmtSearchFrame.getObjArray() ;
                    	String[] relNames = chgMgmtSearchFrame.getRelatedObjects() ;
                        Hashtable values = new Hashtable();
                        //Related objects are stored by their UUID.
                        for(int i=0;i<dobjs.length;i++)
                        {
                        	if(null != dobjs[i])
                        		values.put(relNames[i], dobjs[i].getObjectUUID());
                        }
                        
                        if(criteria!=null)
                        {
                        	// Each search gets a new UUID, so each criteria object has its own
                        	// session key, such as "Criteria" followed by the UUID. The key
                        	// travels in the table as "CriteriaUUID".
                        	keyName = new CATUUID().toString() ;
                        	String type = criteria.getTypeName() ;
                        	String adapter = criteria.getAdapter() ;
                        	String environment = criteria.getEnvironment() ;
                        	values.put("Function", criteria.getMultiOperator() );
                        	values.put("TypeName", type);
                        	values.put("Adapter", adapter);
                        	values.put("Environment", environment);
                        	
                        	// Without a frame session the criteria is not stored and
                        	// "CriteriaUUID" is left out of the table.
                        	if(null != _frame && null!=_frame.getSession())
                        	{
                        		_frame.getSession().setProperty("Criteria"+keyName, criteria);
                        		values.put("CriteriaUUID", keyName) ;
                        	}
                        }
                        // The count is the length of the result array. A null result, returned on
                        // failure or when the command gives no objects, is shown as 0.
                        ENOVIDataObject[] objArray = getSearchResults(caller,values);
                        int nbElements = 0 ;
                        if(null != objArray)
                        	nbElements = objArray.length ;
                        Object[] args = new Object[1];
        				args[0] = Integer.toString(nbElements);
        				_wpfCount.setVisibility(true);
        				// Only the count is passed as an argument, so it fills {0} of the "ResOK"
        				// message.
        				_lblCount.setTitle(MessageFormat.format(_lblCount.getNLS("ResOK",/* NLS */ "{0} object(s) found matching {1}."), args));
                    }
                }
            }
        }
        catch(Exception e)
        {
            trace.printError(e);
        }
        finally
        {
            trace.endMethod();
        }
    }
    /**
     * Return a ENOVIDataObject array which corresponds to the result of the search
     * @param dialog : the dialog giving the logon token and the session
     * @param criteria : the related object UUIDs, TypeName, Function and CriteriaUUID values
     */
    public ENOVIDataObject[] getSearchResults(CATDialog dialog, Hashtable criteria)
    {
        // The trace here is started under the method name
        // "ChgMgmtSearchResultsController::getSearchResults". Any exception raised in this method
        // is traced, and the method then returns null.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtSearchResultsController::getSearchResults");
        
        try
        {	
        	ENOVIClientCommand cmd = null;
            ENOVITypeModel typeEngine = ENOVTypeFactory.getTypeEngine(LCAJDialogUtils.getLogonToken(dialog));
            String fatherType = (String)criteria.get("TypeName");
            // Find the searchable related objects of the given type
            ENOVWebType webtype = ENOVWebType.getWebType(fatherType);
        	// The related-object names that the web type marks as searchable decide which entries
        	// of the table become command parameters.
        	String[] searchableRelObj = webtype.getRels().getSearchableRelatedObjects();
            ENOVIType type = typeEngine.getType(fatherType,ENOVTypeMask.EZQUERY_MASK);
            String searchType = null;
            if(null!=type && null != searchableRelObj)
            {
                String modeler = type.getModelerName();
                String derivedType = type.getName();
                
                searchType = derivedType ;
                //check for Action type.
                if(true==AdvSearchUtility.isAction(fatherType))
                {
                	searchType = "ENOVIA_AFLAction" ;
                }

                cmd = ENOVCommandFactory.createClientCommand("GetRelObjectCmd",LCAJDialogUtils.getLogonToken(dialog)); 
                ENOVIDataObject relObj = null ;
                for(int k=0;k<searchableRelObj.length;k++)
                {
	                	// A related object becomes a parameter only if its name has a UUID in the
	                	// table and that UUID still resolves to a data object with read access.
	                	String relObjUUID = (String)criteria.get(searchableRelObj[k]) ;
	                	if(null != relObjUUID)
	                	{
	                		relObj = LCAJDialogUtils.getDataObject(dialog.getSession(), relObjUUID, ENOVTypeMask.READ_MASK);
	                		if(null != relObj)
	                		{
	                			// Only the entry at position 2 of the searchable list, and only
	                			// when it is "Configurable", is passed as the data object itself.
	                			// With the list {A, B, Configurable}, A and B are sent by object
	                			// name and Configurable as an object. A "Configurable" at any
	                			// other position is sent by name.
	                			if(k==2)
                                {
	                				// a Configurable item is passed as object, the others by name
	                				if(searchableRelObj[k].equals("Configurable"))
	                					cmd.setParameter(searchableRelObj[k],relObj);
	                				else
	                					cmd.setParameter(searchableRelObj[k],relObj.getObjectName()) ;
	                			}
	                			else 
	                				cmd.setParameter(searchableRelObj[k],relObj.getObjectName()) ;
	                		}
	                	}
                }
            	String booleanOP = (String)criteria.get("Function") ;
            	cmd.setParameter("Type", searchType); 
            	cmd.setParameter("DerivedType", derivedType); 
                cmd.setParameter("Name", "NOT USED");
                cmd.setParameter("Modeler", modeler); 
                cmd.setParameter("Function", booleanOP);
                // getXMLQuery reads the criteria back from the session through the "CriteriaUUID"
                // entry. A null query, meaning no conditions, sends the command without an
                // XMLQuery parameter.
                String xmlQuery = getXMLQuery(dialog,criteria) ;
                
                if(null != xmlQuery)
                	cmd.setParameter("XMLQuery",xmlQuery); 
                cmd.execute(); 
                // Results are read from the "objects" output. A null there falls through to the
                // final return null.
                ENOVIDataObject[] results = cmd.getObjectResults("objects"); 
                if(null != results)
                {
                	return results;
                }

            }
        }
        catch(Exception e)
        {
            trace.printError(e);
        }
        finally
		{
			trace.endMethod();
		}
		
		return null;
	}
    
    /*
	* Method used to get the Where Clause.
	* It takes the data from the hashTable to find the criteriaObject and construct the xmlQuery.
	*/
	public String getXMLQuery(CATDialog dialog,Hashtable criteria)
	{
		try
		{
			String xmlQueryStr = null;
			
			// retrieves the CriteriaObject from session
			String uuidCriteria = (String)criteria.get("CriteriaUUID");
			PPRCriteria criteriaObject = (PPRCriteria)dialog.getSession().getProperty("Criteria"+uuidCriteria);
			// With zero conditions no query is built and the method returns null.
			int numConditions=criteriaObject.getNumConditions();
			if (numConditions>0)
			{
		    	 LCAAttribQueryImpl query = new LCAAttribQueryImpl(dialog.getSession(),criteriaObject);
	    		 xmlQueryStr = query.getXMLQueryStr();  
			}
			return xmlQueryStr;
		}
		catch(CATPPRAccessError e)
		{
			// A CATPPRAccessError is printed and null is returned, so the caller runs its search
			// without an XMLQuery parameter.
			e.printStackTrace();
		}
		return null;
	}
    /**
     * Start the ChgMgmtSearchResultsPart
     */
    private void displaySearchResults(PPRAccessWidgetIF accessWidget)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtAdvancedCriteriaController::displaySearchResults");
        
        try 
        {
            if(accessWidget!=null)
            {
                String keyName = null;
                PPRCriteria criteria = accessWidget.getCriteria();
                if (_trace.isTracing (1)) 
                { 
                	_trace.traceText("ChgMgmtAdvancedCriteriaController.displaySearchResults criteria="+criteria);
                }
                CATDocumentManager documentManager = CATDocumentManager.getDocumentManager(_frame);
                if(null != _wpfRelatedObjectSearch)
                {
                	RelatedObjectSearchFrame chgMgmtSearchFrame = (RelatedObjectSearchFrame)_wpfRelatedObjectSearch.getChild("RelatedObjectSearchFrame") ;
                    if(null != chgMgmtSearchFrame)
                    {
                    	ENOVIDataObject[] dobjs = chgMgmtSearchFrame.getObjArray() ;
                    	String[] relNames = chgMgmtSearchFrame.getRelatedObjects() ;
                        Hashtable values = new Hashtable();
                        //Related objects are stored by their UUID.
                        for(int i=0;i<dobjs.length;i++)
                        {
                        	if(null != dobjs[i])
                        		values.put(relNames[i], dobjs[i].getObjectUUID());
                        }
                        
                        if(criteria!=null)
                        {
                        	keyName = new CATUUID().toString() ;
                        	String type = criteria.getTypeName() ;
                        	String adapter = criteria.getAdapter() ;
                        	String environment = criteria.getEnvironment() ;
                        	values.put("Function", criteria.getMultiOperator() );
                        	values.put("TypeName", type);
                        	values.put("Adapter", adapter);
                        	values.put("Environment", environment);
                        	
                        	if(null != _frame && null!=_frame.getSession())
                        	{
                        		_frame.getSession().setProperty("Criteria"+keyName, criteria);
                        		values.put("CriteriaUUID", keyName) ;
                        	}
                        }
                        // The related-object frame's callbacks are removed before the results part
                        // is stacked.
                        chgMgmtSearchFrame.uninstallCallbacks();
                        // The results part receives the whole table, converted to a parameter
                        // string, including "CriteriaUUID" for finding the stored criteria in the
                        // session.
                        documentManager.stack("chgMgmtSearchResults",ParametersServices.convertToString(values) );
                    }
                }
            }
        }
        catch(Exception e)
        {
            trace.printError(e);
        }
        finally
        {
            trace.endMethod();
        }

    }
    public void onClose(CATDialog dialog,CATNotification evtDat,Object obj)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ChgMgmtAdvancedCriteriaController::onClose");
	    try 
	    {
	    	// Callbacks are removed before the base close handling runs.
	    	if(null != _wpfRelatedObjectSearch)
	        {
	        	RelatedObjectSearchFrame chgMgmtSearchFrame = (RelatedObjectSearchFrame)_wpfRelatedObjectSearch.getChild("RelatedObjectSearchFrame") ;
	            if(null != chgMgmtSearchFrame)
	            {
	            	chgMgmtSearchFrame.uninstallCallbacks();
	            }
	            // The base close handling is called inside this check, so it runs only while
	            // _wpfRelatedObjectSearch is set.
	            super.onClose(dialog, evtDat, obj) ;
	        }
	    }
	    catch(Exception e)
	    {
	        trace.printError(e);
	    }
	    finally
	    {
	        trace.endMethod();
	    }
    }

}
