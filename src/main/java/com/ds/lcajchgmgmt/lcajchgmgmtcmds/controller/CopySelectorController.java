/*
 * Lets the user pick objects linked to a source object through one relationship and attach them to
 * a target object through the same relationship. When the document changes, both objects are
 * loaded from the FROMOBJ and TOOBJ parameters and their identity labels are filled. The
 * relationship combo is then built from the source type's chgcopyselectorlist property. Choosing a
 * relationship refills a multi-select table of the source's related objects and a read-only table
 * of the target's. OK turns the selected keys into data objects and runs the target relationship's
 * attach server command with them, then refreshes the target table. Cancel, and an empty
 * relationship list, both reopen the target's ID card.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebRelationships;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;
import com.dassault_systemes.pprnblcabase.utils.LCARelNameTranslator;
import com.dassault_systemes.pprnblcabase.utils.Message;

import java.util.StringTokenizer;

public class CopySelectorController extends LCABaseDialogController {

    private static final String TRACE_NAME ="LCAJChgMgmt.LCAChgMgmtCmds.CopySelectorController";
    
    /**
     * OK and Apply on this box are enabled only when the source has at least one object related
     * through the chosen relationship.
     */
    public CATDialogBox _dialogBox;
    
    public CATLabel _lblFromObj;
    public CATLabel _lblToObj;
        
    public CATFrame _mainFrame;
    /**
     * Holds the raw relationship names and shows them translated into labels; its selection is
     * copied into _selectedRelation by onRelSelected.
     */
    public CATComboBox _comboRelSelect;
    public CATWebPartFrame _borderRelObjects;
    /**
     * Multi-select list of the source's related objects; its selected keys are resolved back into
     * data objects by checkSelection.
     */
    public CATTable _table;
    public CATWebPartFrame _borderDisplayObjects;
    /**
     * Shows what the target already holds through the chosen relationship, and is rebuilt after
     * each successful attach.
     */
    public CATTable _tableDisplay;

    //-------------------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------------------
    protected ENOVIDataObject _fromObj;
    /**
     * Receives the attached objects, and is the context whose ID card is reopened on cancel or
     * when nothing can be copied.
     */
    protected ENOVIDataObject _toObj;
    
    /**
     * Shared by both init methods and runAttachCommand; if it is null, runAttachCommand reports
     * failure without running anything.
     */
    protected String _selectedRelation;
    
    protected ENOVDataPPRTableModel _model;
    protected ENOVDataPPRTableModel _modelDisplay;
    
    /**
     * Set by checkSelection, null when no row was selected, and read by runAttachCommand to build
     * the attach list.
     */
    protected ENOVIDataObject[] _selectedObjs;
    
    //-------------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------------
    public CopySelectorController(){
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::CopySelectorController");    
                
        t.endMethod();
    }
        
    //-------------------------------------------------------------------------------
    // Methods for dialog callbacks
    //-------------------------------------------------------------------------------

    public void onDocumentChanged(CATDialog parent, CATNotification notification, Object clientData) {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::onCreate");
        try{        
            // Lets the base controller handle the change before the parameters are read.
            super.onDocumentChanged(parent, notification, clientData);
                        
            //setup _fromObj and _toObj
            String uuid = (String) getParameter("FROMOBJ");
            // The FROMOBJ parameter is a UUID, resolved through the session with read access only.
            _fromObj = LCAJDialogUtils.getDataObject(parent.getSession(), uuid, ENOVTypeMask.READ_MASK); 

            uuid = (String) getParameter("TOOBJ");
            _toObj = LCAJDialogUtils.getDataObject(parent.getSession(), uuid, ENOVTypeMask.READ_MASK);
            
            setupObjectIdentityLabel(_lblFromObj, _fromObj);
            setupObjectIdentityLabel(_lblToObj, _toObj);
                       
            //Setup relationships list
            initRelList(parent, notification, clientData);
        }finally{
            t.endMethod();
        }
    }
    
    //-------------------------------------------------------------------------------
    // Methods to fill doc lists
    //-------------------------------------------------------------------------------
    
    /*
     * Get the list of selectable relationships from the 1st BO, fill the combo
     */
    protected void initRelList(CATDialog parent, CATNotification notification, Object clientData) {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DetachController::initRelList");
        try{            
            //translate relationship names into labels
            _comboRelSelect.setItemTranslator(new LCARelNameTranslator(_fromObj.getWebType()));
            //get names from properties
            String relNames = _fromObj.getWebType().getCommandName("chgcopyselectorlist");
            // A missing or blank property leaves nothing to choose, so this dialog is popped and
            // the target's ID card is opened in its place; returning here keeps the combo and
            // tables untouched.
            if(relNames == null || relNames.trim().length() == 0){
                t.println("No chgcopyselectorlist is defined in properties file. Nothing will be copied.");
                
                //nothing to do in this dlg, switch to toObj context
                unstack();
                stack("lcaIDCardOpen", _toObj.getObjectUUID());
                return;
            }
            
            // Splits on semicolons; for example "A;B" gives two names, and "A;;B" also gives two
            // because StringTokenizer skips empty tokens. Tokens are not trimmed, so "A; B" yields
            // " B".
            StringTokenizer stok = new StringTokenizer(relNames, ";");
            int nbTokens = stok.countTokens();
            //create an array of string
            String names[] = new String[nbTokens];
            // Stops on hasMoreTokens, which yields exactly countTokens tokens, so the index stays
            // inside the array.
            for (int i = 0; stok.hasMoreTokens(); i++){
                names[i] = stok.nextToken();
            }
                          
            //fill the combo
            _comboRelSelect.setItems(names);
                
            //Choose 1st selectable relationship in list 
            _comboRelSelect.setSelection(names[0]);
            //refresh the object lists for this relationship
            onRelSelected(parent, notification, clientData);
            
        }finally{
            t.endMethod();
        }
    }
    
    //-------------------------------------------------------------------------------
    // Methods for event processing
    //-------------------------------------------------------------------------------
        
    //When a relationship is selected reinit the relation objects list
    public void onRelSelected(CATDialog parent, CATNotification notification, Object clientData) {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::onTypeDiscriminatorSelected");
        try{
            // The relationship must be read before both init calls, since each of them queries
            // related objects by this name.
            _selectedRelation = _comboRelSelect.getSelection();
            initRelObjects();   
            initDisplayObjects();
            
        }finally{
            t.endMethod();
        }
    }
       
    //-------------------------------------------------------------------------------
    // Methods to fill doc lists
    //-------------------------------------------------------------------------------
            
    /*
     * get the objects connected with the selected relationship and initialize the table model with them
     */
    protected void initRelObjects() {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DetachController::initRelObjects");
        try {            
            ENOVIDataObject[] tdo = _fromObj.getRelatedObjects(_selectedRelation);
                      
            //If no object is related, there is no way to attach anything
            _dialogBox.setOKEnable(tdo != null && tdo.length > 0);
            _dialogBox.setAPPLYEnable(tdo != null && tdo.length > 0);

            //Set group name
            ENOVWebRelationships rels = _fromObj.getWebType().getRels();            
            String groupName = rels.getLabel(_session, _selectedRelation);
            StringBuffer sb = new StringBuffer();
            // Builds the frame title from the relationship label and the object name; for example
            // "Documents" and "P1" give "Documents (P1)".
            sb.append(groupName).append(" (").append(_fromObj.getObjectName()).append(")");    
            _borderRelObjects.setTitle(sb.toString());
            
            //initialize _model with tdo
            String displayValue = rels.getDisplayType(_selectedRelation);
            // When the relationship defines no display type, the type of the first related object
            // is used; with no objects and no defined type it stays null.
            if (displayValue == null && tdo.length > 0)
            {
                displayValue = tdo[0].getObjectType();
            }
            // A new model replaces the previous one on each relationship change, so rows from the
            // old relationship are dropped.
            _model = new ENOVDataPPRTableModel(_table, displayValue, tdo, LCAJDialogUtils.getLogonToken(_session));
            
            //Attach the model to the table
            _table.setKeyModel(_model);            
            
            //Allow selection
            _table.setSelectedKeys(null);
            _table.setMultipleSelection(true);
                            
        } catch (Exception e){
            // Any failure is traced and swallowed, so buttons, title and table keep whatever state
            // was reached before it.
            t.printError(e);
        } finally {
            t.endMethod();
        }
    }
        
    /*
     * get the objects connected with the selected relationship and initialize the table model with them
     */
    protected void initDisplayObjects() {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DetachController::initDisplayObjects");
        try {  
            //Set group name
            String groupName = _toObj.getWebType().getRels().getLabel(_session, _selectedRelation);
            StringBuffer sb = new StringBuffer();
            sb.append(groupName).append(" (").append(_toObj.getObjectName()).append(")");    
            _borderDisplayObjects.setTitle(sb.toString());
            
            //take objects related to _toObj
            ENOVIDataObject[] tdo = _toObj.getRelatedObjects(_selectedRelation);
                      
            //initialize _modelDisplay with tdo
            // check displayValue
            ENOVWebRelationships rels = _toObj.getWebType().getRels();
            String displayValue = rels.getDisplayType(_selectedRelation);
            if (displayValue == null && tdo.length > 0)
            {
            	displayValue = tdo[0].getObjectType();
            }
            
            _modelDisplay = new ENOVDataPPRTableModel(_tableDisplay, displayValue, tdo, getLogonToken());

            //Attach the model to the table
            _tableDisplay.setKeyModel(_modelDisplay);
            
            //no selection
            _tableDisplay.setSelectionMode(0);
                            
        } catch (Exception e){
            t.printError(e);
        } finally {
            t.endMethod();
        }
    }
        
    //-------------------------------------------------------------------------------
    // Additional methods for dialog callbacks
    //-------------------------------------------------------------------------------
    
    public void onOK(CATDialog parent, CATNotification notification, Object clientData) 
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::onOK");
        try {
            // Does nothing unless at least one row is selected. After a successful attach, the
            // target's cached related objects are cleared so that initDisplayObjects fetches them
            // again and shows the new links. The dialog stays open either way.
            if (checkSelection()){
                boolean b = runAttachCommand();
                showStatusMessage(b);//Show status info  
                if (b)
                {
                	clearRelatedObjects(_toObj);
                    initDisplayObjects();
                }
            }
        }finally{
            t.endMethod();
        }
    }
    
    /**
     * Returns false and shows the no-selection message when no row is selected; otherwise it
     * resolves each key into a data object and returns true.
     */
    protected boolean checkSelection(){
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::checkSelection");
        
        boolean ok = true;
        
        try {
                

            //Get the selected rows of the table
            String[] tids = _table.getSelectedKeys();
            if(tids == null || tids.length == 0) {
                t.println("No rows selected before performing command");
                ok = false;
                _selectedObjs = null;
               
                showNoSelectionMessage(false);
            
            }else{
                t.println("The number of selected rows= " + tids.length);
                
                //Instantiate objects
                _selectedObjs = new ENOVIDataObject[tids.length];
                for(int j = 0; j < tids.length; j++) {
                    // Each selected key is resolved through the session into the object that will
                    // be attached.
                    _selectedObjs[j] = LCAJPortalUtils.getUIDObject(_session, tids[j]);
                }
            }
                
        }finally{
            t.endMethod();          
        }
        
        return ok;
    }
    
    protected boolean runAttachCommand()
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::runAttachCommand");
        String sAttachCommand = null;

        boolean ok=true;
       
        try{            
            // The attach command comes from the target's relationship definitions; when there is
            // no relationship or no command, ok is false and nothing executes.
            sAttachCommand = (_selectedRelation == null)? null : _toObj.getWebType().getRels().getAttachServerCommand(_selectedRelation);
            System.out.println("AttachController.runCommand: "+sAttachCommand);   
            ok = sAttachCommand != null;
            if(ok){
                ENOVIClientCommand cd = ENOVCommandFactory.createClientCommand(sAttachCommand, getLogonToken());   
                cd.setParameter("object", _toObj);
                //Set the objects to attach
                String[] ruuid = new String[_selectedObjs.length];
                for(int j = 0; j < _selectedObjs.length; j++)
                    ruuid[j] = _selectedObjs[j].getObjectUUID();
                
                cd.setUUIDParameter("AttachList" ,ruuid);
                     
                
                // tag the relationship as coming from the copy selector
                cd.setParameter("relationship","FromCopySelector" + _selectedRelation);
                //Execute command
                ok =  cd.execute();
                t.println(sAttachCommand + " ok = " + ok);              
            }
            
        }finally{  
            t.endMethod();          
        }
        return ok;
    }
    
    
    /**
     * Builds "<dialog title>: <status text>" from resource strings, with English defaults if a key
     * is missing. It then passes the message on with type 3 on success or 4 on failure.
     */
    protected void showStatusMessage(boolean b){
       WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::showStatusMessage(boolean)");
       try{
           String title = _dialogBox.getTitle();
           StringBuffer sb = new StringBuffer();
           sb.append(title);
           sb.append(": ");
           String sCommandSuccessful = null;
           if(b)
               sCommandSuccessful = JdgResourceManager.getStringValue(_session, "LCACommandStatus", "Message.CommandSuccessful", "Command completed successfully.");
           else
               sCommandSuccessful = JdgResourceManager.getStringValue(_session, "LCACommandStatus", "Message.CommandFailed", "Command failed.");
           
           int nMessageType = 0;
           sb.append(sCommandSuccessful);  
           nMessageType = b ? 3 : 4;
           // Hands the built message to the showStatusMessage overload that takes a Message.
           showStatusMessage(new Message(sb.toString(), nMessageType));
       }finally{
           t.endMethod();
       }
    }
    
    /**
     * Drops only the cached related objects of the given object's UUID from its logon token's
     * cache, so the next query fetches them again. The argument must be an ENOVBaseDataObject, or
     * the cast throws ClassCastException.
     */
    public void clearRelatedObjects(ENOVIDataObject dataObject)
    {
    	WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::clearRelatedObjects");
        try {
        	ENOVBaseDataObject bdo = (ENOVBaseDataObject) dataObject;
        	bdo.getLogonToken().getCacheManager().clearRelatedObjects(bdo.getObjectUUID());
        }finally{
            t.endMethod();
        }
    }

    public void onCancel(CATDialog parent, CATNotification notification, Object clientData) {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "CopySelectorController::onCancel");
        try{
            super.onCancel(parent, notification, clientData);

            //return to _toObj context
            stack("lcaIDCardOpen", _toObj.getObjectUUID());
        }finally{
            t.endMethod();
        }
    }

}
