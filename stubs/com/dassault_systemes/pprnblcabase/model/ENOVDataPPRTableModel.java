// Stand-in for the LCA table model of data objects shown as a PPR display type.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

public class ENOVDataPPRTableModel extends ENOVDataTableModel
{
    public ENOVDataPPRTableModel(CATTable table, String displayType, ENOVIDataObject[] objects, ENOVILogonToken token)
    {
        super(table, displayType, objects, token);
    }
}
