/*
 * Opens the first GroupMod-related object of the selected object in the cfgOpenMod dialog. It
 * reads the selected object's UUID, loads its data object, and takes the first entry of that
 * object's GroupMod relation. A missing UUID, data object, related object or related UUID is
 * logged as an error and ends the command without opening a dialog. The dialog receives a
 * GrpModName parameter built from the selected object's own name.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.pprproperties;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class AFLProductView extends LCABaseCommand
{

	private static final String TRACE_NAME = "LCAJConfig.LCACfgCmds.AFLProductView";


	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AFLProductView::execute");
        
                // Stays false on every path and is passed as the last argument to
                // stackObjectDialog.
                boolean bOpenInNewCommand = false;
                
                String iUUID = getSingleObjectUUID(session);
                
                if(iUUID == null)
                {
                trace.printError("Failed to get iUUID");
                        return;
                }
                
                ENOVIDataObject disObj = LCAJDialogUtils.getDataObject(session, iUUID);
                if(disObj != null) 
                {
                ENOVIDataObject[] relatedObjects = disObj.getRelatedObjects("GroupMod");
                // Only the first related object is used; any further GroupMod entries are ignored.
                if(relatedObjects == null || relatedObjects.length < 1)
                {
                trace.printError("Failed to get data object for Group Mod List");
                  return;
                }
                else
                {
                String grpModUUID = relatedObjects[0].getObjectUUID();
                if(grpModUUID == null)
                {
                trace.printError("Failed to get iUUID_grpMod");
                                return;
                }               
                // The label uses the selected object's name, not the related object's: for a
                // selected object named P1 the parameter becomes GrpModName=Group Mod Name: P1.
                String grpModName = disObj.getObjectName(); 
                stackObjectDialog(session, "cfgOpenMod", grpModUUID,
                                  "GrpModName="+ "Group Mod Name: " +grpModName, bOpenInNewCommand); 
                }
                }
                else
                {
                        trace.printError("Failed to get data object for AFLProductView");
                        return;
                }
                trace.endMethod();               
	}
    
}
