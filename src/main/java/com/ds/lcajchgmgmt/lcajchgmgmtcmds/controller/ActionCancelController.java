/*
 * Sets up an attach dialog whose relationship and relationship type are fixed by the "Relation"
 * and "RelationType" parameters instead of being chosen by the user. initCriteria runs the base
 * setup first and then hides the relation controls, the show-data check box, the tab strip and the
 * selected-relation labels, leaving only the "Existing" page.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller;

import com.ds.lcajappbase.lcajappcmds.controller.AttachController;

public class ActionCancelController extends AttachController 
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtCmds.ActionCancelController";
    
    public  ActionCancelController() 
    {
        super();
    }

    protected String[] getRelationshipList() {
        // The list always has exactly one entry: whatever getParameter returns for "Relation",
        // including null, becomes its only element.
        String relname = (String)getParameter("Relation");
        return new String []{relname} ;
    }

    protected String[] getRelationshipTypeList() {
        String typename = (String)getParameter("RelationType");
        return new String[]{typename};
    }

    protected void initCriteria() {
        super.initCriteria();
        
        // Desactivate the relation criteria choice
        _borderRelations.setVisibility(false);
        _comboRelations.setVisibility(false);
        _borderRelationTypes.setVisibility(false);
        _comboRelationTypes.setVisibility(false);

        // Desactivate the show only option
        _checkShowData.setVisibility(false);

        // Desactivate the table
        _tabPageAttach.setSelection("Existing") ;
        // The "Existing" page is selected and its tab handling is run directly before the tab
        // strip is hidden, because once the tabs are hidden the user cannot switch pages.
        doTabSelected("Existing");
        _tabPageAttach.setTabVisibility(false);
        _labelSelectedRelation.setVisibility(false);
        _labelSelectedRelationType.setVisibility(false);
        _valueSelectedRelation.setVisibility(false);
        _valueSelectedRelationType.setVisibility(false);

    }
}
