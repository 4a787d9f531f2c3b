/*
 * Opens the copy selector from a source change object onto ECO-1 and checks how it lists, selects
 * and attaches the source's related objects. open stacks chgCopySelector with a document of the
 * form FROMOBJ=<source UUID>;/TOOBJ=<target UUID>. The promote and new-version tests expect the
 * same form. A source type without a relation list, or pressing Cancel, leads to the target's ID
 * card instead.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Copy the related objects of a change object to another. */
public class CopySelectorTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject ecr = portal.create("ECR", "ECR-1");
    private final ENOVBaseDataObject eco = portal.create("ECO", "ECO-1");

    private void open(ENOVIDataObject from)
    {
        CATDocumentManager.getDocumentManager(portal.getSession())
            .stack("chgCopySelector", "FROMOBJ=" + from.getObjectUUID() + ";/TOOBJ=" + eco.getObjectUUID());
    }

    @Test
    public void attachesTheSelectedObjectsOfTheChosenRelationToTheTarget()
    {
        ENOVBaseDataObject document = portal.create("Document", "Doc-2");
        ecr.link("Attachments", null, portal.create("Document", "Doc-1"));
        ecr.link("Attachments", null, document);
        ecr.link("AffectedParts", null, portal.create("Part", "P-1"));
        open(ecr);

        // The combo lists Attachments before Affected Parts and starts on Attachments. _table
        // therefore shows the two documents, while _tableDisplay, the target's objects under that
        // relation, starts empty.
        assertEquals("_lblFromObj \"ECR ECR-1\"", portal.widget("_lblFromObj").toString());
        assertEquals("_lblToObj \"ECO ECO-1\"", portal.widget("_lblToObj").toString());
        assertEquals("_comboRelSelect selection=Attachments items=[Attachments, Affected Parts]", portal.widget("_comboRelSelect").toString());
        assertEquals("_table rows=[Doc-1, Doc-2]", portal.widget("_table").toString());
        assertEquals("_tableDisplay rows=[]", portal.widget("_tableDisplay").toString());

        // OK with no row selected fails and attaches nothing.
        portal.press("OK");
        assertTrue(portal.report().contains("error: No object is selected.\nstatus: chgCopySelector: Command failed.\n"));

        // Only the selected row is attached, so ECO-1 gets Doc-2 but not Doc-1, and _tableDisplay
        // then lists it.
        portal.set("_table", "Doc-2");
        portal.press("OK");
        assertArrayEquals(new Object[] { document }, eco.getRelatedObjects("Attachments"));
        assertEquals("_tableDisplay rows=[Doc-2]", portal.widget("_tableDisplay").toString());
        assertTrue(portal.report().contains("status: chgCopySelector: Command completed successfully.\n"));

        // Changing the relation needs onRelSelected to reload _table. The target border then reads
        // the relation label followed by the target name.
        portal.set("_comboRelSelect", "AffectedParts");
        portal.call("onRelSelected");
        assertEquals("_table rows=[P-1]", portal.widget("_table").toString());
        assertEquals("_borderDisplayObjects \"Affected Parts (ECO-1)\"", portal.widget("_borderDisplayObjects").toString());
    }

    @Test
    public void aSourceTypeWithoutListOpensTheTargetsIDCard()
    {
        // An Action gives no relation list here, so the dialog goes straight to the target's ID
        // card.
        open(portal.create("Action", "A-1"));

        assertEquals("lcaIDCardOpen", portal.top().getName());
        assertEquals(eco.getObjectUUID(), ((CATDialogBox)portal.top()).getDocument());
    }

    @Test
    public void cancelOpensTheTargetsIDCard()
    {
        open(ecr);
        portal.press("Cancel");

        assertEquals("lcaIDCardOpen", portal.top().getName());
        assertEquals(eco.getObjectUUID(), ((CATDialogBox)portal.top()).getDocument());
    }
}
