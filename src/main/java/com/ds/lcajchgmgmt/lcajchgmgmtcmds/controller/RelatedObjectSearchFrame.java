package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.notifications.LCARelObjectAdvSerachSelectedNotification;

/**
 * This class provides the implementation used to render a frame
 * of components required for advanced search of specific attached objects.
 * The valid attached object types are determined from the searchable
 * relations of the webtype being processed. Thus some attached object types 
 * will not be rendered by this external search frame.
 * 
 */
public class RelatedObjectSearchFrame extends CATFrame {
    
    /**
 	 * TRACE_NAME holds the trace category.
 	 */
	private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds" + 
    										 ".RelatedObjectSearchFrame";
    
    /**
     * holds the instance specific resources bundle.
     */
    private static final String MSG_FILE = "relObjFrame";
    
	/**
	 * A local instance of the webtype.
	 */
    private ENOVWebType _webType = null;
    
    /**
     * An array of object resources.
     */
    private String[] _relatedObjects = null;
    
    /**
     * An array of relations.
     */
    private String[] _relations = null;
        
    /**
     * The frame controller.
     */
    private RelatedObjectSearchFrameController _rosController = null;
	
	/**
 	 * This holds a local copy of objects selected by the user.
	 */
    public ENOVIDataObject[] _objArray = null;
	
	/**
     * Instance specific constructor method. The constructor accepts two
     * parameters: 1) A reference to a CATWebPartFrame and a string
     * that should hold the value for the webtype.
     *
     * @param wppFrame a instance of CATWebPartFrame.
     * @param webType string.
     */
    public RelatedObjectSearchFrame(CATWebPartFrame wppFrame, String webType){
        //call the constructor of the super class.
        super(wppFrame, "RelatedObjectSearchFrame");
        WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrame::RelatedObjectSearchFrame");
        // With no webtype the constructor stops early: no controller, no rows, and the array
        // getters return null.
        if(null == webType)
            return;
            
        _webType = ENOVWebType.getWebType(webType);
        // The same early exit applies when the webtype is unknown or has no relations.
        if(null == _webType || null == _webType.getRels())
            return;
            
        _relatedObjects = _webType.getRels().getSearchableRelatedObjects();
        
        // One slot per rendered row, so index i in _objArray is the selection for row i.
        if(null != _relatedObjects)
            _objArray = new ENOVIDataObject[_relatedObjects.length];
     
        // Read as parallel to _relatedObjects; relObjSearch indexes both arrays with the same row.
        _relations = _webType.getRels().getSearchableRelations();
        
        // Created before renderFrame because every row's buttons call back into this controller.
        _rosController = new RelatedObjectSearchFrameController(this);
        
        super.setMessageCatalog("RelatedObjectSearchFrame");
        
        this.renderFrame();
    }
    
    /**
     * This method provides the implementation to render the frame elements.
     * It should typically be called from the constructor. This method does not
     * accept any parameters and returns a void.
     *
     * @return void
     */
    private void renderFrame(){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrame::renderFrame");
        try {
            CATLabel objType         = null;
            CATTextField objDispName = null; 
            CATButton searchButton   = null;
            CATButton clearButton    = null;
            CATFrame subFrame        = null;
            
            //iterate through the array of relatedObjects making up labels, 
            //text fields and buttons. One label, one text
            //field and two buttons. one for search the other for clear.
            for(int i = 0; i < _relatedObjects.length; i++){
                // Child names end in the row index. The controller reads the row back from the
                // last character only, so names map to distinct rows only for rows 0 to 9; for
                // example "bn12" reads as row 2.
                objType = new CATLabel(this, "lb" + Integer.toString(i));
                // The resource key is "Title." plus the related object type, and the type itself
                // is the fallback title.
                objType.setTitle(JdgResourceManager.getStringValue(
                    super.getSession(), MSG_FILE, "Title." + _relatedObjects[i],
                    _relatedObjects[i]));
                
                objDispName = new CATTextField(this, "txt" + Integer.toString(i));
                // Disabled because the field only displays the chosen object's name, which
                // onRelObjSelected and onClear set.
                objDispName.setEnable(false);
                
                searchButton = new CATButton(this, "bn" + Integer.toString(i));
                clearButton = new CATButton(this, "cb" + Integer.toString(i));
                searchButton.setTitle(JdgResourceManager.getStringValue(super.getSession(),
                    MSG_FILE, "Title.Search", "Search"));
                clearButton.setTitle(JdgResourceManager.getStringValue(super.getSession(),
                    MSG_FILE, "Title.Clear", "Clear"));
                
                // All rows share one controller method, which tells rows apart by the button's
                // name, not by clientData.
                searchButton.addCallback(searchButton.getButtonActivatedNotification(),
                    _rosController, "relObjSearch", null);
                clearButton.addCallback(clearButton.getButtonActivatedNotification(),
                    _rosController, "onClear", null);
                
                subFrame = new CATFrame(this, "fr" + Integer.toString(i));
                
                this.setConstraints(objType, 
                						new GC(0, i, 1, 1, 1, 2));
                this.setConstraints(objDispName, 
                						new GC(1, i, 1, 1, 1, 2));
                this.setConstraints(searchButton, 
                						new GC(2, i, 1, 1, 1, 2));
                this.setConstraints(clearButton, 
                						new GC(3, i, 1, 1, 1, 2));
                this.setConstraints(subFrame, 
                						new GC(4, i, 1, 1, 1, 3));
            }
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }
	
	/**
     * This method is hooked up to the Object Selected Notification - 
     * LCARelObjectAdvSerachSelectedNotification
     * When triggered by the RelatedObjectCriteriaFormController, the selected
     * object and the search row are carried as the notification parameter
     * in this method.
     *
     * @param catDialog CATDialog.
     * @param catNotification CATNotification.
     * @param clientData Object.
     * @return void.
     */
    public void onRelObjSelected(CATDialog catDialog, 
    						CATNotification catNotification, Object clientData){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrame::onRelObjSelected");
        try {
			//get the selected object passed in the event
            //raised by RelatedObjectCriteriaFormController.
            LCARelObjectAdvSerachSelectedNotification notif = 
                (LCARelObjectAdvSerachSelectedNotification)catNotification;
            if(null != notif){
                // This is the row set by the Search button click and carried through the criteria
                // form's SearchRowNo.
                int row = notif.getSearchButtonId();
                ENOVIDataObject objData = 
                    (ENOVIDataObject)notif.getObject();
                if(null != objData){
                    // The object is stored only when the row is within 0 to length-1; any other
                    // row stores nothing.
                    for(int i = 0; i < _relatedObjects.length; i++){
                        if(row != i)
                            continue;
                        
                        _objArray[i] = objData;
                        break;
                    }
                    
                    objData.getObjectType();
                    // The object is reloaded by UUID to get the displayed name. If the reload
                    // returns null, the field keeps its old text, but _objArray already holds the
                    // selected object.
                    objData = 
                        LCAJDialogUtils.getDataObject(super.getSession(), 
                        objData.getObjectUUID());
                    
                    if(null != objData){
                        String objName = objData.getObjectName();
                        // "txt" plus the row matches the name given to the text field in
                        // renderFrame.
                        CATTextField text = (CATTextField)this.getChild("txt" + row);
                        if(null != text){
                            text.setText(objName);
                        }
                    }
                }
            }
            
            // The callback is removed after every notification, even a null one, so each Search
            // click has to register again.
            this.uninstallCallbacks();
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }
    
    /**
     * This method removes the object selected callback from the session hookup.
     *
     * @return void.
     */
    public void uninstallCallbacks() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrame::uninstallCallbacks");
        try {
            CATCallbackSource hookup = CATHookup.getHookup(super.getSession());
            if (null != hookup) {
                // Uses the same notification name as the registration in relObjSearch and the
                // removal in the criteria form.
                LCARelObjectAdvSerachSelectedNotification notification = 
                new LCARelObjectAdvSerachSelectedNotification(null,
                "ChgMgmtAdvSearch", 0);

                hookup.removeCallback(notification, this, "onRelObjSelected",
                    null);
            }
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }

	/**
	 * This method provides access to the array of objects selected by the
     * user. It does not accept any parameters and returns an array of objects.
	 *
	 * @return com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.
     * 				ENOVIDataObject[].
	 */
	public ENOVIDataObject[] getObjArray(){
		// Returns the live array, not a copy; onClear writes null into it directly.
		return _objArray;
	}
	
	/**
	 * This method provides access to the array of relObject types. It does not
     * accept any parameters and returns an array of strings.
	 *
	 * @return java.lang.String[].
	 */
	public String[] getRelObjArray(){
		return _relatedObjects;
	}
    
    /**
	 * This method is use for internal housekeeping. It does not provide 
     * any output. It returns an array of related object type strings.
	 *
	 * @return java.lang.String[].
	 */
    public String[] getRelatedObjects(){
        // Returns the same array as getRelObjArray.
        return _relatedObjects;
    }
    
    /**
	 * This method is use for internal housekeeping. It does not provide 
     * any output. It returns an array of related object relation strings.
	 *
	 * @return java.lang.String[].
	 */    
    public String[] getRelations(){
        // Indexed by the same row as getRelatedObjects.
        return _relations;
    }
    
    /**
	 * This method does not accept any parameters and returns the noun of
     * the webtype, or null if there is none.
	 *
	 * @return java.lang.String
	 */
    public String getWebType(){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrame::getWebType");
        try {
            // Null when the constructor stopped early. That value is still passed as the "Type"
            // parameter to the search.
            if(null != _webType)
                return _webType.getNoun();
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
        
        return null;
    }
}
