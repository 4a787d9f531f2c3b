// Stand-in for the LCA dialog controller: the document manager hands it its dialog, document, parameters and object.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Hashtable;

public class LCABaseDialogController extends LCABaseController
{
    protected CATSession _session;
    protected CATDialog _dialog;
    protected String _document;
    protected Hashtable<String, Object> _parmTable;
    protected ENOVIDataObject _dataObj;

    /** Called by the document manager when it stacks the dialog; the command that stacked it travels as LCACommandObject. */
    public void setContext(CATDialog dialog, String document, Object command)
    {
        _dialog = dialog;
        _session = dialog.getSession();
        _document = document;
        _parmTable = ParametersServices.extractParameters(document);
        if (command != null)
            _parmTable.put("LCACommandObject", command);
        initObjectContext();
    }

    protected void initObjectContext()
    {
        _dataObj = getDataObject(_document);
    }

    /** The object a document names: its part without '='. */
    protected ENOVIDataObject getDataObject(String document)
    {
        for (String part : document.split(";"))
        {
            if (part.indexOf('=') < 0)
                return LCAJDialogUtils.getDataObject(_session, part);
        }
        return null;
    }

    protected Object getParameter(String name)
    {
        return _parmTable.get(name);
    }

    protected ENOVILogonToken getLogonToken()
    {
        return LCAJDialogUtils.getLogonToken(_session);
    }

    protected String getStringValue(String key, String defaultValue)
    {
        return JdgResourceManager.getStringValue(_session, _dialog.getName(), key, defaultValue);
    }

    public void onCreate(CATDialog dialog, CATNotification notification, Object data)
    {
    }

    public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data)
    {
    }

    public void onCancel(CATDialog dialog, CATNotification notification, Object data)
    {
        unstack();
    }

    protected void stack(String dialog, String params)
    {
        CATDocumentManager.getDocumentManager(_session).stack(dialog, params);
    }

    protected void unstack()
    {
        CATDocumentManager.getDocumentManager(_session).unstack();
    }

    protected void showStatusMessage(boolean ok)
    {
        MessageStack.pushStatus(_session, ok);
    }

    protected void showStatusMessage(Message message)
    {
        MessageStack.push(_session, message);
    }

    protected void showNoSelectionMessage(boolean ok)
    {
        showStatusMessage(new Message(JdgResourceManager.getStringValue(_session, "LCACommandStatus", "Message.NoSelection", "No object is selected."), 2));
        showStatusMessage(ok);
    }

    /** The text of key in the dialog's message catalog. */
    protected void pushErrorMessage(String key)
    {
        MessageStack.pushErrorMessage(_dialog, key, _session);
    }

    protected void setupObjectIdentityLabel(CATLabel label, ENOVIDataObject object)
    {
        label.setTitle(object.getObjectType() + " " + object.getObjectName());
    }

    protected void raiseObjectUpdatedNotification(ENOVIDataObject object)
    {
        CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(object, "ObjectUpdated"));
    }
}
