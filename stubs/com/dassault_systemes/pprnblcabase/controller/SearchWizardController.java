// Stand-in for the LCA search wizard: frame 0 holds the criteria (a type, a name pattern); processing it lists the
// matching objects, and processing the results hands the selected ones to runCommand.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRCommandIF;
import com.dassault_systemes.pprnblcabase.utils.LCAJPortalUtils;

public abstract class SearchWizardController extends LCABaseDialogController
{
    public CATDialogBox _dialogBox;
    public CATFrame _mainFrame;
    public CATComboBox _searchType;
    public CATTextField _searchName;
    public CATTable _results;

    protected int _currFrame;
    protected PPRCommandIF _lcaCmdObject;
    protected CATDialog _ui;

    protected abstract void runCommand(ENOVIDataObject[] objects);

    public void onCreate(CATDialog dialog, CATNotification notification, Object data)
    {
        init(dialog, notification, data);
        showFrame(0);
        updateTitle();
        initObjectContext();
    }

    protected void init(CATDialog dialog, CATNotification notification, Object data)
    {
        initCriteria();
        String[] types = getSearchTypes();
        _searchType.setItems(types);
        if (types != null && types.length > 0)
            doTypeSelected(types[0]);
    }

    /** The criteria start blank: any name. */
    protected void initCriteria()
    {
    }

    protected String[] getSearchTypes()
    {
        String type = (String)getParameter("Type");
        return type == null ? new String[0] : new String[] { type };
    }

    protected void doTypeSelected(String type)
    {
        _searchType.setSelection(type);
    }

    protected boolean canMultiSelectResults()
    {
        return true;
    }

    protected void showFrame(int frame)
    {
        _currFrame = frame;
        _mainFrame.setVisibility(frame == 0);
        _results.setVisibility(frame == 1);
        internalSetDialogBoxButtons(frame);
    }

    protected void updateTitle()
    {
        _dialogBox.setTitle(getStringValue("Title", _dialogBox.getName()));
    }

    protected void internalSetDialogBoxButtons(int frame)
    {
        _dialogBox.setOKTitle(frame == 0 ? "Search" : "Finish");
    }

    public void onOK(CATDialog dialog, CATNotification notification, Object data)
    {
        if (processFrame())
            showFrame(_currFrame + 1);
    }

    /** On the criteria, searches and tells to go on to the results; on the results, runs the command on the selection. */
    protected boolean processFrame()
    {
        if (_currFrame == 0)
        {
            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken(), _searchType.getSelection());
            String name = _searchName.getText();
            query.addCriteria("V_name", name == null || name.trim().length() == 0 ? "*" : name, 0);
            ENOVIClientCommand search = ENOVCommandFactory.createClientCommand("GetRelObjectCmd", getLogonToken());
            search.setParameter("DerivedType", _searchType.getSelection());
            search.setParameter("XMLQuery", query.getQueryXml());
            search.execute();
            _results.setKeyModel(new ENOVDataPPRTableModel(_results, _searchType.getSelection(), search.getObjectResults("objects"), getLogonToken()));
            _results.setMultipleSelection(canMultiSelectResults());
            return true;
        }
        String[] keys = _results.getSelectedKeys();
        if (keys.length == 0)
        {
            showNoSelectionMessage(false);
            return false;
        }
        ENOVIDataObject[] objects = new ENOVIDataObject[keys.length];
        for (int i = 0; i < keys.length; i++)
            objects[i] = LCAJPortalUtils.getUIDObject(_session, keys[i]);
        runCommand(objects);
        return false;
    }

    protected CATDialog getSearchWizardDialog()
    {
        return _dialog;
    }
}
