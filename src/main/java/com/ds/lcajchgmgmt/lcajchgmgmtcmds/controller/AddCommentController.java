/*
 * Dialog controller that adds a simple comment to the single data object it works on. onOK turns
 * line breaks in the entered text into spaces and trims it. Empty text is rejected with a status
 * error. Otherwise it runs the "WFActivityComment" client command on the object, pushes the
 * command's messages to the session and reports the status. The dialog closes, and the object the
 * command returns is announced as updated, only when the command succeeds.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCASingleObjectDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class AddCommentController extends LCASingleObjectDialogController 
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAJChgMgmtCmds.AddCommentController";
    public CATTextField _comment ;
    
    public  AddCommentController() 
    {
        super();
        WSTraceMgr.startMethod(TRACE_NAME,"AddCommentController::AddCommentController").endMethod();
    }
     public  void  onOK(CATDialog caller,CATNotification evtDat,Object oContext)
     {
         WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"AddCommentController::onOK");
        try
        {
        	// Line breaks are replaced before trimming, so "a\r\nb" becomes "a  b", and text made
        	// only of spaces and line breaks trims to an empty string and is rejected.
        	String commentText = _comment.getText().replace('\n', ' ').replace('\r', ' ').trim();
        	if(commentText.length()==0)
            {
            	trace.println( "comment not entered"); 
            	pushErrorMessage("Message.BlankComment");
            	showStatusMessage(false);
            }
        	else
            {
	            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("WFActivityComment",getLogonToken());
	            cmd.setParameter("object",_dataObj);
	            cmd.setParameter("Operation","nls_comment");
	            cmd.setParameter("Comment",commentText);
	            cmd.setParameter("CommentType","nlssimple");
	            boolean ok = cmd.execute();
	            trace.println("WFActivityComment command ok = "+ok);
				// Messages from the command are pushed whether or not it succeeded, so a failed
				// command still shows its reasons in the status area.
				MessageStack.pushMessages(cmd,_session);
	            showStatusMessage(ok);
	            if (ok) 
	            {
	                // On failure the dialog stays open with its messages. On success it is
	                // unstacked, and the object the command returns under "object" is broadcast as
	                // updated.
	                unstack();
	                raiseObjectUpdatedNotification(cmd.getObjectResult("object"));
	            }
	        }
        }
        finally
        {
            trace.endMethod();
        }
    }
}
