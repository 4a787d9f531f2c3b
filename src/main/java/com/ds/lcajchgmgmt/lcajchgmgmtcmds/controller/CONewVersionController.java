/*
 * Create dialog for a new version that reuses the generic create flow, with "NewVersion" as the
 * context name and the copy-from object as the context object. After the base UI is built, the
 * V_name value field is disabled so the name cannot be edited. Once a new object has been created,
 * the "chgCopySelector" command is stacked with the UUIDs of the current object and the new
 * object.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajappbase.lcajappcmds.controller.GenericCreateController;

public class CONewVersionController  extends GenericCreateController
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.CONewVersionCBontroller";
    
    public CONewVersionController() 
    {
        super();
        WSTraceMgr.startMethod(TRACE_NAME,"CONewVersionController::CONewVersionController").endMethod();
    }
    
    /**
     * Calls the super code and then makes the V_name field read only.
     */
    protected void buildUI()
    {
    	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"CONewVersionController::buildUI");
        super.buildUI();
        
        // The widget for V_name is disabled only if it exists and is a text field. In every other
        // case the only effect is a trace line.
        CATDialog widget = _attrView.getValueWidget(_type.getAttribute("V_name"));

        if (widget!= null && widget instanceof CATTextField)
        {
        	((CATTextField)widget).setEnable(false);
        }
        else
        {
        	trace.println("Can not find CATTextField object name 'Field0' in AttributesView");
        }
        trace.endMethod();
    }
    
    public String getContextName()
    {
        return "NewVersion";
    }
    
    public ENOVIDataObject getContextObject()
    {
        return getCopyFromObject();
    }
    
    /**
     *  Stacks the copy selector from the current object to the new object.
     */
    protected void callOnOKDialog(ENOVIDataObject newObject)
    {
        // Builds the parameter string "FROMOBJ=<current uuid>;/TOOBJ=<new uuid>". For example,
        // UUIDs A and B give "FROMOBJ=A;/TOOBJ=B".
        stack("chgCopySelector","FROMOBJ"+"="+getObjectUUID()+";/"+
            "TOOBJ"+"="+newObject.getObjectUUID());
    }
}
