/*
 * Confirms and runs deletion of the object in the current document, first showing the objects
 * linked to it. onCreate reads the object and fetches its links through a relationship chosen by
 * object type: Deliverables for ECO and ECR, AllLinks otherwise. It then shows either the link
 * table or the no-link panel. OK runs the type's delete command with the checkbox state and pushes
 * the command's messages. On success it clears the whole cache, raises an object-updated
 * notification and returns to the caller.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class DeleteActionController extends LCABaseDialogController
{  

    private static final String TRACE_NAME ="LCAJChgMgmt.LCAChgMgmtCmds.DeleteActionController";
    
    protected static final String ACTRELNAME = "AllLinks";    
    protected static final String ECORELNAME = "Deliverables";    
    
    public CATDialogBox _dialogBox;
    public CATLabel _actLabel;
    /**
     * Exactly one of this panel and _linksFrame stays visible: this one when there are no links,
     * the frame otherwise.
     */
    public CATWebPartFrame _noLinkWebPart;
    /**
     * Its state is passed unchanged to the delete command as X_delete_linked_actions.
     */
    public CATCheckBox _chkBox;
    public CATFrame _linksFrame;
    public CATTable _table;

    //-------------------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------------------
    protected ENOVIDataObject _dataObj;
    /**
     * Null until onCreate runs; null and empty are both treated as having no links.
     */
    protected ENOVIDataObject[] _linkObjs = null;

    //-------------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------------
    public DeleteActionController()
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DeleteActionController::DeleteActionController");

        t.endMethod();
    }

    //-------------------------------------------------------------------------------
    // Methods for dialog callbacks
    //-------------------------------------------------------------------------------
    public void onCreate(CATDialog parent, CATNotification notification, Object clientData)
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DeleteActionController::onCreate");

        try
        {
            super.onCreate(parent, notification, clientData);

            //get ActionName from current document
            _dataObj = getDataObject(_document);
            // Must follow the read of _dataObj, because getRelName chooses the relationship from
            // its type.
            _linkObjs = _dataObj.getRelatedObjects(getRelName());

            //Setup action name
            initActionLabel();

            //Setup link list
            if ((_linkObjs == null) || (_linkObjs.length == 0))
            {
                //no link: hide the link list
                _linksFrame.setVisibility(false);
            }
            else
            {
                // hide _noLinkElements
                _noLinkWebPart.setVisibility(false);

                //fill the link list with objects
                initTable();
            }

        }
        finally
        {
            t.endMethod();
        }
    }

    //-------------------------------------------------------------------------------
    // Methods to init UI elements
    //-------------------------------------------------------------------------------
    /*
     * initialize the label with name and number of current action
     */
    protected void initActionLabel()
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DeleteActionController::initActionLable");

        try
        {
            setupObjectIdentityLabel(_actLabel, _dataObj);
        }

        finally
        {
            t.endMethod();
        }
    }

    protected void initTable()
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DeleteActionController::initLinkListTable");

        try
        {
                      
      //fill the table with the action's links
      ENOVDataPPRTableModel model = new ENOVDataPPRTableModel(_table, _dataObj.getRelationshipWebType(getRelName()), _linkObjs, getLogonToken());

      //Attach the model to the table
      _table.setKeyModel(model);
        }
        finally
        {
            t.endMethod();
        }
    }

    //-------------------------------------------------------------------------------
    // Methods for event processing
    //-------------------------------------------------------------------------------
    public void onOK(CATDialog parent, CATNotification notification, Object clientData)
    {
        WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "DeleteActionController::onOK");

        try
        {
            // The command name comes from the object's web type, so each type can use its own
            // delete command.
            ENOVIClientCommand c = ENOVCommandFactory.createClientCommand(getDeleteCommandName(), getLogonToken());
            c.setParameter("object", _dataObj);
            t.println("_chkBox state = " + _chkBox.getState());
            c.setParameter("X_delete_linked_actions", _chkBox.getState());
            
            // Executes the command
            boolean b = c.execute();
            t.println("Delete action command ok = " + b);
            
            // Pushes the command's messages
            MessageStack.pushMessages(c, _session);         
            
            //Show status
            showStatusMessage(b);               
            if(b)
            {
                // clear the cache since the object was deleted
                LCAJDialogUtils.getLogonToken(parent).getCacheManager().clear();
                
                //notify that the object was updated
                raiseObjectUpdatedNotification(_dataObj);
                
                //return to caller context
                unstack();
            }
        }
        finally
        {
            t.endMethod();
        }
    }
    
    protected String getDeleteCommandName()
    {
        return _dataObj.getWebType().getDeleteCommand(); 
    }
    
    /**
     * Matching is exact and case-sensitive; for example "ECO" gives Deliverables, while "eco" or
     * any other type gives AllLinks.
     */
    protected String getRelName()
    {
        String type = _dataObj.getObjectType();
        if ((type.compareTo("ECO") == 0) || (type.compareTo("ECR") == 0))
            return ECORELNAME;
        return ACTRELNAME;
    }
}
