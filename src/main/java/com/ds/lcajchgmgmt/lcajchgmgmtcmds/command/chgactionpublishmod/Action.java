/*
 * Runs a publish-mod server command on the single selected object, picking the command by the web
 * type given in the Type parameter. The execute method checks for an object, resolves the command
 * name that the type registers under the ipdpubmod suffix, and runs it with the session's logon
 * token. Its messages are then pushed to the session and a status message is shown. Each early
 * exit is logged, and the finally block ends the trace on every path.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.command.chgactionpublishmod;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class Action extends LCABaseCommand
{
  private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.Action.chgactionpublishmod";


	public void execute(CATSession session)
	{
	  WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
					"Action.chgactionpublishmod::execute");
        
          try {
             // With no single object there is nothing to publish, so the method returns at once;
             // the finally block still ends the trace.
             ENOVIDataObject dataObject = getSingleObject(session);
             if(dataObject == null) {
			trace.println("No objects");
        	 return;
            }
            String webType = getObjectType();
            trace.println("webType = " + webType);
            if(webType == null) {
                    trace.printError("Missing required parameter \"Type\"");
                    return;
            }
            // A null name means the type defines no command for the ipdpubmod suffix, so the
            // method returns after logging an error and runs nothing.
            String pubModCommandName = getPubModCommand(webType, "ipdpubmod");
            trace.println("Publish Mod command name = " + pubModCommandName);
            if(pubModCommandName == null) {
                    trace.printError("Publish Mod command not defined for type: " + webType);
                    return;
            }
          // now create a publishing mod command
            ENOVIDataObject[] dataObjects = new ENOVIDataObject[1];
            if(dataObject != null){
              dataObjects[0] = dataObject;
              ENOVIClientCommand clientCommand = ENOVCommandFactory.createClientCommand(pubModCommandName, getLogonToken(session));
              // The client command takes the object wrapped in a one-element array under the name
              // Param0.
              clientCommand.setParameter("Param0", dataObjects, false);
              boolean successful = clientCommand.execute();
              trace.println("Pubish Mod action command ok = " + successful);
              // Messages are pushed before the status is shown, whether the command succeeded or
              // not.
              MessageStack.pushMessages(clientCommand, session);
              showStatusMessage(session, successful);
            }
            else
            {
               trace.println("Error !! dataObject is null here...");
            	return;
             }
}   finally
    {
      trace.endMethod();
    }
          
       }
       
      protected String getObjectType()
 {
   return (String)getParameter("Type");
 }
 
 protected String getPubModCommand(String type, String suffix)
 {
   return ENOVWebType.getWebType(type).getCommandName(suffix);
 }
 
}
