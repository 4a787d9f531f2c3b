// Stand-in for the LCA attributes view: a label and a text field per attribute of the type.
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributesView
{
    private final ENOVIType _type;
    private final Map<String, CATTextField> _fields = new LinkedHashMap<String, CATTextField>();

    public AttributesView(ENOVIType type, ENOVILogonToken token)
    {
        _type = type;
    }

    public void renderInFrame(CATFrame frame)
    {
        for (ENOVIAttribute attribute : _type.getAttributes())
        {
            new CATLabel(frame, "lb" + attribute.getName()).setTitle(attribute.getName());
            _fields.put(attribute.getName(), new CATTextField(frame, attribute.getName()));
        }
    }

    public CATDialog getValueWidget(ENOVIAttribute attribute)
    {
        return _fields.get(attribute.getName());
    }

    /** Every attribute needs a value. */
    public boolean defaultDataEntryValidation()
    {
        for (CATTextField field : _fields.values())
        {
            if (field.getText() == null || field.getText().trim().length() == 0)
                return false;
        }
        return true;
    }

    public void updateDataObject(ENOVIDataObject object, ENOVIType type)
    {
        for (Map.Entry<String, CATTextField> field : _fields.entrySet())
            ((ENOVBaseDataObject)object).setAttribute(field.getKey(), field.getValue().getText());
    }
}
