package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.notifications.LCARelObjectAdvSerachSelectedNotification;

/**
 * This class is specialized from the SearchWizardController class and
 * provides the specialization for the RelatedObjectCriteriaForm.
 *
 */
public class RelatedObjectCriteriaFormController extends SearchWizardController {

    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds." + 
        "RelatedObjectSearchFrameController";

    /** 
     * This method has been provided to over-ride the getSearchTypes() method
     * of the super class.
     *
     * @return java.lang.String[]
     */
    protected String[] getSearchTypes() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectCriteriaFormController::getSearchTypes");
        try {
            // These keys are filled by RelatedObjectSearchFrameController.relObjSearch: the
            // frame's webtype noun, plus the webtype and relation of the clicked row.
            String type = (String)_parmTable.get("Type");
            String objType = (String)_parmTable.get("ObjWebtype");
            String relation = (String)_parmTable.get("ObjRelation");
                    
            //using the returned webtype get the list of related objects
            String[] retval = ENOVTypeFactory.getTypeEngine(
                                            LCAJDialogUtils.getLogonToken(_session)).
                                            createInstance(type).getWebType().
                                            getRels().getAttachRelTypes(relation);
            // If the relation has no attach types, the search falls back to the row's own object
            // webtype so it still has one type to query.
            if(null == retval)
                retval = new String[] { objType };
            return retval;
        } catch (Exception e) {
            trace.printError(e);
            // Any failure while resolving types yields null rather than an exception.
            return null;
        }
        
        finally{
            trace.endMethod();
        }
    }
    
    /**
     * This method has been provided to over-ride the canMultiSelectResults()
     * method of the super class.
     *
     * @return boolean.
     */
    protected boolean canMultiSelectResults() {
        // Single selection only, so runCommand relies on the first element alone.
        return false;
    }
    	
	/**
     * overriden runCommand implementation. This method is invoked by the
     * parent class and hands off the selected object over to an instance
     * specific helper method.
     *
     * @param objArray the selected objects; the first one is handed off.
     * @return void
     */
	public void runCommand(ENOVIDataObject[] objArray) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectCriteriaFormController::runCommand");
        try {
            //get the first object in the array
            if(null != objArray && null != objArray[0])
                this.setRelObjectId(objArray[0]);
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
	}
	
	/**
     * This is an instance specific helper method that passes the selected
     * object on to the frame and unstacks the command.
     *
     * @param objData an object of type ENOVIDataObject.
     * @return void
     */
	private void setRelObjectId(ENOVIDataObject objData){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectCriteriaFormController::setRelObjectId");
        try {
            //raise the object selected event to the Frame
            this.raiseObjSelectedNotification(objData);
            
            //un-stack the command.
            super.unstack();
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
	}
	
	/**
     * Notification generator method.
     *
     * @param objData an object of type ENOVIDataObject.
     * @return void
     */
	public void raiseObjSelectedNotification(ENOVIDataObject objData){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectCriteriaFormController::raiseObjSelectedNotification");
        try {
            if(null == objData)
                return;
            
            if(null != _session && null != _parmTable){
                // SearchRowNo comes back as the row of the clicked Search button. If it is missing
                // or not a number, parseInt throws, the error is traced, and no notification is
                // sent.
                int row = 
                    Integer.parseInt((String)_parmTable.get("SearchRowNo"));
            
                CATCallbackSource hookup = CATHookup.getHookup(_session);
                
                if(null != hookup){
                    // The name must match the one registered in relObjSearch, and the row tells
                    // the frame which text field to fill.
                    LCARelObjectAdvSerachSelectedNotification notification = 
                        new LCARelObjectAdvSerachSelectedNotification(objData, 
                        "ChgMgmtAdvSearch", row);
                    hookup.sendNotification(notification);
                }
            }
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
	}
	
	/**
     * Override the onCancel() method in the super class to clean up any
     * hookups done.
     *
     * @param catDialog CATDialog.
     * @param catNotification CATNotification.
     * @param clientData Object.
     * @return void.
     */
    public void onCancel(CATDialog catDialog, CATNotification catNotification,
                                                    Object clientData) {
        // Cancel produces no selection, so the callback registered by relObjSearch is removed
        // here; otherwise the frame would stay hooked to the session.
        this.uninstallCallbacks();
        super.onCancel(catDialog, catNotification, clientData);
    }
    
    private void uninstallCallbacks(){
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, 
            "RelatedObjectCriteriaFormController::uninstallCallbacks");
        try {
            CATCallbackSource hookup = CATHookup.getHookup(_session);
            if(null != hookup && null != _parmTable){
                String frameUUID = (String)_parmTable.get("FrameUUID");
                if(null != frameUUID){
                    // The frame is found through the session property relObjSearch stored under
                    // "Frame" plus the UUID it passed as FrameUUID.
                    RelatedObjectSearchFrame frame = 
                        (RelatedObjectSearchFrame)_session.getProperty("Frame" + frameUUID);
                    
                    // Built with the same name as the registration; the null object and row 0
                    // differ from the instance that was registered.
                    LCARelObjectAdvSerachSelectedNotification notification = 
                        new LCARelObjectAdvSerachSelectedNotification(null, "ChgMgmtAdvSearch", 0);
                    hookup.removeCallback(notification, frame,
                        "onRelObjSelected", null);
                }
            }
        } catch (Exception e) {
            trace.printError(e);
        } finally {
            trace.endMethod();
        }
    }
}
