// Stand-in for the CATJ combo box: its items are shown through the item translator.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.pprnblcabase.utils.LCATypeNameTranslator;

import java.util.ArrayList;
import java.util.List;

public class CATComboBox extends CATDialog
{
    private String[] _items = new String[0];
    private LCATypeNameTranslator _translator;

    public CATComboBox(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public void setItemTranslator(LCATypeNameTranslator translator)
    {
        _translator = translator;
    }

    public void setItems(String[] items)
    {
        _items = items == null ? new String[0] : items;
    }

    public String toString()
    {
        List<String> shown = new ArrayList<String>();
        for (String item : _items)
            shown.add(_translator == null ? item : _translator.translate(item));
        return super.toString() + " items=" + shown;
    }
}
