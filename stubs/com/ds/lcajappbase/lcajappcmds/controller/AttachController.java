// Stand-in for the LCA app base's attach wizard: searches objects and attaches the chosen ones to the dialog's object
// under the chosen relationship and relationship type.
package com.ds.lcajappbase.lcajappcmds.controller;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATTabPage;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public abstract class AttachController extends SearchWizardController
{
    public CATWebPartFrame _borderRelations;
    public CATWebPartFrame _borderRelationTypes;
    public CATComboBox _comboRelations;
    public CATComboBox _comboRelationTypes;
    public CATCheckBox _checkShowData;
    public CATLabel _labelSelectedRelation;
    public CATLabel _labelSelectedRelationType;
    public CATLabel _valueSelectedRelation;
    public CATLabel _valueSelectedRelationType;
    public CATTabPage _tabPageAttach;

    protected abstract String[] getRelationshipList();

    protected abstract String[] getRelationshipTypeList();

    protected void initCriteria()
    {
        super.initCriteria();
        _comboRelations.setItems(getRelationshipList());
        _comboRelations.setSelection(getRelationshipList()[0]);
        _valueSelectedRelation.setTitle(_comboRelations.getSelection());
        _comboRelationTypes.setItems(getRelationshipTypeList());
        _comboRelationTypes.setSelection(getRelationshipTypeList()[0]);
        _valueSelectedRelationType.setTitle(_comboRelationTypes.getSelection());
    }

    /** The types of objects that the chosen relationship type attaches. */
    protected String[] getSearchTypes()
    {
        return _dataObj.getWebType().getRels().getAttachRelTypes(_comboRelationTypes.getSelection());
    }

    protected void doTabSelected(String tab)
    {
        _tabPageAttach.setSelection(tab);
        _mainFrame.setVisibility("Existing".equals(tab));
    }

    protected void runCommand(ENOVIDataObject[] objects)
    {
        String relation = _comboRelations.getSelection();
        ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(_dataObj.getWebType().getRels().getAttachServerCommand(relation), getLogonToken());
        command.setParameter("object", _dataObj);
        String[] uuids = new String[objects.length];
        for (int i = 0; i < objects.length; i++)
            uuids[i] = objects[i].getObjectUUID();
        command.setUUIDParameter("AttachList", uuids);
        command.setParameter("relationship", relation);
        command.setParameter("relationshipType", _comboRelationTypes.getSelection());
        boolean ok = command.execute();
        MessageStack.pushMessages(command, _session);
        showStatusMessage(ok);
        if (ok)
        {
            unstack();
            raiseObjectUpdatedNotification(_dataObj);
        }
    }
}
