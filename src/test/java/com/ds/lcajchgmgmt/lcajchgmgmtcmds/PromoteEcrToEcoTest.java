/*
 * Runs chgpromoteecrtoeco on ECR-1 and checks both ways to choose the target ECO: search and
 * select an existing one, or fill in the New tab. On success, the ECR is linked to the target
 * under PromotedTo and the copy selector opens from the ECR to it, which
 * assertCopySelectorFromEcrTo checks. An ECR already promoted makes the command fail and the
 * dialog stays open.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Promote an ECR to an existing or a new ECO. */
public class PromoteEcrToEcoTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject ecr = portal.create("ECR", "ECR-1");
    private final ENOVBaseDataObject eco = portal.create("ECO", "ECO-1");

    private void assertCopySelectorFromEcrTo(ENOVIDataObject target)
    {
        assertArrayEquals(new Object[] { target }, ecr.getRelatedObjects("PromotedTo"));
        assertEquals("chgCopySelector", portal.top().getName());
        assertEquals("FROMOBJ=" + ecr.getObjectUUID() + ";/TOOBJ=" + target.getObjectUUID(), ((CATDialogBox)portal.top()).getDocument());
    }

    @Test
    public void promotesToThePickedExistingEco()
    {
        // Although ECR-2 exists, the results list only ECO-1, since the disabled type combo is
        // fixed on ECO.
        portal.create("ECR", "ECR-2");
        portal.run("chgpromoteecrtoeco", null, ecr);
        assertEquals("_ECOType selection=ECO (disabled) items=[ECO]", portal.widget("_ECOType").toString());
        assertEquals("myLable \"Target ECO\"", portal.widget("myLable").toString());

        portal.press("OK");
        assertEquals("_results rows=[ECO-1]", portal.widget("_results").toString());
        portal.set("_results", "ECO-1");
        portal.press("OK");

        assertCopySelectorFromEcrTo(eco);
    }

    @Test
    public void promotesToANewEcoCreatedOnTheNewTab()
    {
        portal.run("chgpromoteecrtoeco", null, ecr);
        // Switching to New needs onTabSelected to show the ECO attribute fields, and Apply stays
        // hidden.
        portal.set("_tabPageAttach", "New");
        portal.call("onTabSelected");
        assertEquals("_borderNewAttrs \"ECO Attributes\"", portal.widget("_borderNewAttrs").toString());
        assertFalse(portal.widget("Apply").isVisible());
        portal.set("V_name", "ECO-9");
        portal.set("V_description", "New brakes");
        portal.press("OK");

        ENOVBaseDataObject created = portal.find("ECO-9");
        assertEquals("New brakes", created.getAttribute("V_description"));
        assertCopySelectorFromEcrTo(created);
    }

    @Test
    public void aFailingServerCommandShowsItsMessageAndKeepsTheDialog()
    {
        // ECR-1 is already linked to ECO-0, so promoting it to ECO-1 fails with that message. No
        // link is added and the dialog stays open.
        ecr.link("PromotedTo", null, portal.create("ECO", "ECO-0"));
        portal.run("chgpromoteecrtoeco", null, ecr);
        portal.press("OK");
        portal.set("_results", "ECO-1");
        portal.press("OK");

        assertEquals(1, ecr.getRelatedObjects("PromotedTo").length);
        assertEquals("chgPromoteEcrToEco", portal.top().getName());
        String report = portal.report();
        assertTrue(report, report.contains("info: ECR-1 is already promoted to ECO-0.\nstatus: Command failed.\n"));
    }
}
