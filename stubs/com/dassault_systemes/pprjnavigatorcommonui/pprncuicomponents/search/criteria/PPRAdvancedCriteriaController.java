// Stand-in for the PPR navigator's advanced criteria controller: a frame under a page, holding the search criteria.
package com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.search.criteria;

import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBregistry.interfaces.PPRAccessWidgetIF;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class PPRAdvancedCriteriaController implements PPRAccessWidgetIF
{
    protected WSTrace _trace = WSTraceMgr.startMethod("PPRAdvancedCriteriaController", "PPRAdvancedCriteriaController");
    protected CATFrame _frame;
    protected CATWebPartFrame _wpfCount;
    protected CATLabel _lblCount;
    private CATDialog _parent;
    private PPRCriteria _criteria;

    public PPRAdvancedCriteriaController()
    {
    }

    public PPRAdvancedCriteriaController(CATDialog parent, String name, String dialogName)
    {
        _parent = parent;
        _frame = new CATFrame(parent, name);
        _frame.setMessageCatalog(dialogName);
        _wpfCount = new CATWebPartFrame(_frame, "_wpfCount");
        _wpfCount.setVisibility(false);
        _lblCount = new CATLabel(_wpfCount, "_lblCount");
    }

    /** The navigator hands the page the criteria of its search. */
    public void setCriteria(PPRCriteria criteria)
    {
        _criteria = criteria;
    }

    public PPRCriteria getCriteria()
    {
        return _criteria;
    }

    protected CATDialog getParent()
    {
        return _parent;
    }

    /** Creates a widget for each public widget field of the controller. */
    public void activate()
    {
        CATDocumentManager.bind(this, _frame);
    }

    public void onClose(CATDialog dialog, CATNotification notification, Object data)
    {
        _frame.setVisibility(false);
    }
}
