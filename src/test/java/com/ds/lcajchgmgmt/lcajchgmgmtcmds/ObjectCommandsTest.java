/*
 * Checks the commands that act directly on the selected objects: publishing a mod, creating a
 * child action, attaching a document file and opening a product view's group mod. Each runs
 * through LCAPortal.run with an optional parameter string and the selected objects. Each is judged
 * by the attributes and links it leaves, the dialog on top and the report.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The commands that act on the selected objects without a dialog of the module. */
public class ObjectCommandsTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject action = portal.create("Action", "A-1");

    @Test
    public void publishModRunsTheTypesServerCommandOnTheObject()
    {
        assertTrue(portal.run("chgactionpublishmod", null, action));

        assertEquals("Published", action.getAttribute("V_mod_status"));
        String report = portal.report();
        assertTrue(report, report.contains("info: Mod of A-1 published.\nstatus: Command completed successfully.\n"));
    }

    @Test
    public void publishModForATypeWithoutTheCommandSaysSoAndRunsNothing()
    {
        // Type=ECO asks for a type without the publish command, so an error naming ECO is traced.
        // No status line is written and V_mod_status stays unset.
        portal.run("chgactionpublishmod", "Type=ECO", action);

        assertNull(action.getAttribute("V_mod_status"));
        String report = portal.report();
        assertTrue(report, report.startsWith("trace error: Action.chgactionpublishmod::execute: Publish Mod command not defined for type: ECO\n"));
        assertFalse(report, report.contains("status:"));
    }

    @Test
    public void createChildLinksOneNewActionToEachSelectedObjectAndOpensItsIDCard()
    {
        ENOVBaseDataObject eco = portal.create("ECO", "ECO-1");
        ENOVBaseDataObject ecr = portal.create("ECR", "ECR-1");
        // The child found under ECO-1 must also be ECR-1's first AllLinks object, so the one new
        // action is linked to both. Its ID card opens.
        portal.run("chgcreatechild", null, eco, ecr);

        ENOVIDataObject child = eco.getRelatedObjects("AllLinks")[0];
        assertEquals("Action", child.getObjectType());
        assertEquals(child, ecr.getRelatedObjects("AllLinks")[0]);
        assertEquals("lcaIDCardOpen", portal.top().getName());
        assertEquals(child.getObjectUUID(), ((CATDialogBox)portal.top()).getDocument());
    }

    @Test
    public void createChildWithNothingSelectedCreatesNothing()
    {
        // Clearing the report first lets the empty-string check prove that a run with nothing
        // selected writes nothing, although run returns true.
        portal.report();
        assertTrue(portal.run("chgcreatechild", "Type=ECR"));

        assertEquals("", portal.report());
    }

    @Test
    public void attachDocumentFileAttachesUnderTheModulesRelation()
    {
        // Action, ECO and ECR each attach under Attachments, and the File parameter becomes the
        // new Document's name.
        for (ENOVBaseDataObject object : new ENOVBaseDataObject[] { action, portal.create("ECO", "ECO-1"), portal.create("ECR", "ECR-1") })
        {
            portal.run("lcadocfileattach", "File=spec-" + object.getObjectName() + ".pdf", object);

            ENOVIDataObject[] attached = object.getRelatedObjects("Attachments");
            assertEquals(1, attached.length);
            assertEquals("Document", attached[0].getObjectType());
            assertEquals("spec-" + object.getObjectName() + ".pdf", attached[0].getObjectName());
        }
    }

    @Test
    public void productViewOpensItsFirstGroupMod()
    {
        ENOVBaseDataObject view = portal.create("AFLProductView", "PV-1");
        ENOVBaseDataObject groupMod = portal.create("GroupMod", "GM-1");
        // Two group mods are linked, and only the first, GM-1, opens. Its document appends the
        // label "Group Mod Name:" with the view's name.
        view.link("GroupMod", null, groupMod);
        view.link("GroupMod", null, portal.create("GroupMod", "GM-2"));
        portal.run("pprproperties", null, view);

        assertEquals("cfgOpenMod", portal.top().getName());
        assertEquals(groupMod.getObjectUUID() + ";GrpModName=Group Mod Name: PV-1", ((CATDialogBox)portal.top()).getDocument());
    }

    @Test
    public void productViewWithoutGroupModTracesAnErrorAndOpensNothing()
    {
        // With no group mod linked, nothing opens and an error is traced.
        portal.run("pprproperties", null, portal.create("AFLProductView", "PV-1"));

        assertNull(portal.top());
        assertTrue(portal.report().contains("trace error: AFLProductView::execute: Failed to get data object for Group Mod List\n"));
    }
}
