// Stand-in for the PPR navigator's toolbar model of an access controller.
package com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.access;

import com.dassault_systemes.PPRNBJdialog.component.PPRTextToolbar;
import com.dassault_systemes.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.criteria.PPRAdvancedCriteriaController;

public class PPRAccessControllerToolbarModel extends CATMenuModel
{
    private final PPRAdvancedCriteriaController _controller;

    public PPRAccessControllerToolbarModel(PPRTextToolbar toolbar, String name, PPRAdvancedCriteriaController controller)
    {
        _controller = controller;
    }

    public PPRAccessWidgetIF getAccessWidget()
    {
        return _controller;
    }

    /** Reset clears the conditions of the criteria; the navigator has no other command here. */
    public void fireCommand(CATDialog caller, String commandId)
    {
        if ("Reset".equals(commandId))
            _controller.getCriteria().clearConditions();
        else
            WSTraceMgr.startMethod("PPRAccessControllerToolbarModel", "fireCommand").printError("Unknown command " + commandId);
    }
}
