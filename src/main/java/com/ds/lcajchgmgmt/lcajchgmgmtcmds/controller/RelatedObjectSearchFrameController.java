package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATUUID;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.notifications.LCARelObjectAdvSerachSelectedNotification;

import java.util.Hashtable;

/**
 * This class provides the event / action implementation of
 * the UI components in the frame associated with this class.
 * 
 */
public class RelatedObjectSearchFrameController extends LCABaseController {
    
    /**
 	 * TRACE_NAME holds the trace category.
 	 */
	private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds" + 
                                            ".RelatedObjectSearchFrameController";
	
	/**
 	 * This is an instance specific reference to the frame associated
     * with this controller class.
	 */
    private RelatedObjectSearchFrame _frame = null;
    
    /**
 	 * This holds a local instance of the advanced search notification
     * sent by the instances of the search class.
     */
    private LCARelObjectAdvSerachSelectedNotification _notif = null;
	
	/**
     * Constructor that accepts a reference to an instance of
     * RelatedObjectSearchFrame as the only parameter and
     * sets up the reference class local variable.
     *
     * @param frame A reference to an instance of RelatedObjectSearchFrame
     */
    public RelatedObjectSearchFrameController(RelatedObjectSearchFrame frame){
        _frame = frame;
    }
    
    /**
     * This method is associated / hooked up to the button widget in the frame
     * associated with this controller class. The user clicks on this button
     * widget to perform a search in the context of the related object
     * represented by this row.
     *
     * @return void.
     */
    public void relObjSearch(CATDialog catDialog, 
    						CATNotification catNotification, Object clientData){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrameController::relObjSearch");
        try {
            //to pass any parameters to the search wizard
            Hashtable inputTable = new Hashtable();
            
            if(null == catDialog || null == _frame)
                return;
            
            //get the name of the button clicked
            String name = catDialog.getName();
            if(null == name)
                return;
                
            //get the last character of the name from the button's name 
            //and derive the RelatedObject / Search Row it represents
            char rowID = name.charAt(name.length() - 1);
            // For example, "bn3" gives 3; Character.digit returns -1 for a non-digit.
            int row = Character.digit(rowID, 10);
            
            // Kept in a field. Its name must match the removals in RelatedObjectSearchFrame and
            // RelatedObjectCriteriaFormController.
            _notif = 
                    new LCARelObjectAdvSerachSelectedNotification(
                    null, "ChgMgmtAdvSearch", row);
            
            //hookup to the ObjectSelectedNotification
            CATCallbackSource hookup = CATHookup.getHookup(_frame.getSession());
            // Registered before the search is stacked, so the selection raised by the criteria
            // form reaches the frame. It is removed again on selection, on Clear, or on cancel of
            // the criteria form.
            hookup.addCallback(_notif, _frame, "onRelObjSelected", null);
            
            String stackCommand = "chgRelatedObjectCriteriaForm";
            //get the relation, webtype of objects to be
            //queried from the RelatedObjectSearchFrame.
            String[] objTypes = _frame.getRelatedObjects();
            // Row indexes both arrays, so they must stay parallel to the rendered rows.
            String[] relation = _frame.getRelations();
            
            //pass the webtype, the search row and the webtype and relation
            //of the related object for this row
            inputTable.put("Type", _frame.getWebType());
            // The criteria form parses this with Integer.parseInt and sends it back in its
            // notification.
            inputTable.put("SearchRowNo", Integer.toString(row));
            inputTable.put("ObjWebtype", objTypes[row]);
            inputTable.put("ObjRelation", relation[row]);
            
            // Each click gets a new UUID, so every stacked search has its own session property for
            // finding the frame.
            String frameUUID = (new CATUUID()).toString();
            if(null != _frame.getSession()){
                _frame.getSession().setProperty("Frame" + frameUUID, _frame);
                // Without a session no FrameUUID is passed, and the criteria form's cancel then
                // skips removing the callback.
                inputTable.put("FrameUUID", frameUUID);
            }
            
            //using the CATDocumentManager pass the stack command and parms (if
            //present) to launch the actual search wizard.
            CATDocumentManager docMgr = 
                        CATDocumentManager.getDocumentManager(catDialog);
            // Parameters are flattened into key=value pairs separated by ';'.
            docMgr.stack(stackCommand, 
                    ParametersServices.convertToString(inputTable, ';', '='));
        } catch (Exception ex) {
            trace.printError(ex);
        } finally {
            trace.endMethod();
        }
    }
    
    /**
     * This method is associated / hooked up to the button widget in the frame
     * associated with this controller class. The user clicks on this button
     * widget to clear / remove the displayed object name for this 
     * particular row.
     *
     * @return void.
     */
    public void onClear(CATDialog catDialog, 
    						CATNotification catNotification, Object clientData){
    	                        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectSearchFrameController::onClear");
        try {
            if(null == catDialog || null == _frame)
                return;
                
            String name = catDialog.getName();
            char rowID = name.charAt(name.length() - 1);
        
            int row = Character.digit(rowID, 10);
            
            // The entry is cleared only when the row is within the frame's row count.
            for(int i = 0; i < _frame.getRelObjArray().length; i++){
                if(row != i)
                    continue;
                    
                _frame.getObjArray()[i] = null;
                break;
            }
            
            // The field name follows renderFrame's "txt" plus row.
            CATTextField text = (CATTextField)_frame.getChild("txt" + row);
            if(null != text)
                text.setText("");
                
            // This also drops the frame's selection callback, the same removal onRelObjSelected
            // performs.
            _frame.uninstallCallbacks();    
        } catch (Exception ex) {
            trace.printError(ex);
        } finally {
            trace.endMethod();
        }
    }
}
