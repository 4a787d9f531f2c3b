// Stand-in for the LCA app base's create dialog: the attributes of the Type parameter, with the values of the CopyFrom
// object; OK creates the object through the type's create command.
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.factory.ENOVCustomFactory;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

public class GenericCreateController extends LCABaseDialogController
{
    public CATFrame _frameAttrs;

    protected AttributesView _attrView;
    protected ENOVIType _type;

    public void onCreate(CATDialog dialog, CATNotification notification, Object data)
    {
        _type = ENOVCustomFactory.getTypeDefinition((String)getParameter("Type"), getContextObject(), getContextName(), _session);
        buildUI();
    }

    protected void buildUI()
    {
        _attrView = new AttributesView(_type, getLogonToken());
        _attrView.renderInFrame(_frameAttrs);
        ENOVBaseDataObject copyFrom = (ENOVBaseDataObject)getCopyFromObject();
        if (copyFrom == null)
            return;
        for (ENOVIAttribute attribute : _type.getAttributes())
            ((CATTextField)_attrView.getValueWidget(attribute)).setText(copyFrom.getAttribute(attribute.getName()));
    }

    public void onOK(CATDialog dialog, CATNotification notification, Object data)
    {
        if (!_attrView.defaultDataEntryValidation())
        {
            showStatusMessage(false);
            return;
        }
        ENOVIDataObject object = ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance(_type.getName());
        _attrView.updateDataObject(object, _type);
        ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(ENOVWebType.getWebType(_type.getName()).getCreateCommand(), getLogonToken());
        command.setParameter("object", object, false);
        boolean ok = command.execute();
        MessageStack.pushMessages(command, _session);
        showStatusMessage(ok);
        if (ok)
        {
            unstack();
            callOnOKDialog(command.getObjectResult("object"));
        }
    }

    /** Opens the ID card of the new object. */
    protected void callOnOKDialog(ENOVIDataObject newObject)
    {
        stack("lcaIDCardOpen", newObject.getObjectUUID());
    }

    public String getContextName()
    {
        return "Create";
    }

    public ENOVIDataObject getContextObject()
    {
        return _dataObj;
    }

    protected ENOVIDataObject getCopyFromObject()
    {
        return LCAJDialogUtils.getDataObject(_session, (String)getParameter("CopyFrom"));
    }

    protected String getObjectUUID()
    {
        return _dataObj.getObjectUUID();
    }
}
