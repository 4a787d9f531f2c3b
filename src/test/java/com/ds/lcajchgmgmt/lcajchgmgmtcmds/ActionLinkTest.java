/*
 * Runs the action cancel and supersede commands through LCAPortal and checks their command rules
 * and the links they create. JUnit builds a new instance for each test, so each test starts from
 * its own portal holding actions A-1 and A-2. Each test follows the same steps: run the command on
 * A-1, press OK once to search, select A-2 in _results, then press OK again to link. The link type
 * decides which relation the picked action then appears under.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cancel and supersede an action, behind their command rules. */
public class ActionLinkTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject action = portal.create("Action", "A-1");
    private final ENOVBaseDataObject other = portal.create("Action", "A-2");

    @Test
    public void rulesRefuseTypesThatLinkNoSuchActionsAndAMissingObject()
    {
        // An ECO is not an action, and the third run names a type but passes no object, so all
        // three runs are refused. The report lists the refusals in call order and no dialog is
        // left open.
        ENOVBaseDataObject eco = portal.create("ECO", "ECO-1");
        assertFalse(portal.run("chgactioncancel", null, eco));
        assertFalse(portal.run("chgactionsupercede", null, eco));
        assertFalse(portal.run("chgactioncancel", "Type=Action"));
        String report = portal.report();
        assertTrue(report, report.contains("refused: chgactioncancel\nrefused: chgactionsupercede\nrefused: chgactioncancel\n"));
        assertNull(portal.top());
    }

    @Test
    public void cancelLinksThePickedActionWithTheCancelLinkType()
    {
        portal.create("Part", "P-1");
        assertTrue(portal.run("chgactioncancel", null, action));
        assertEquals("chgActionCancel", portal.top().getName());
        // Each relation widget and the show-data checkbox must be hidden, and the attach tab must
        // open on Existing with its tabs hidden, so the only choice left is the target action.
        for (String hidden : new String[] { "_borderRelations", "_comboRelations", "_borderRelationTypes", "_comboRelationTypes", "_checkShowData" })
            assertFalse(hidden, portal.widget(hidden).isVisible());
        assertEquals("Existing", portal.widget("_tabPageAttach").getSelection());
        assertTrue(portal.widget("_tabPageAttach").toString().endsWith("(tabs hidden)"));

        // The first OK runs the search. P-1 is a Part and is not listed, so the rows are the two
        // actions, A-1 included.
        portal.press("OK");
        assertEquals("_results rows=[A-1, A-2]", portal.widget("_results").toString());
        portal.set("_results", "A-2");
        portal.press("OK");

        // The picked action must appear both under AllLinks and under the cancel link type, and
        // the dialog must close with A-1 reported as updated.
        assertArrayEquals(new Object[] { other }, action.getRelatedObjects("AllLinks"));
        assertArrayEquals(new Object[] { other }, action.getRelatedObjects("AFLCancelLink"));
        assertNull(portal.top());
        assertTrue(portal.report().contains("object updated: A-1"));
    }

    @Test
    public void supersedeLinksThePickedActionWithTheSupersedeLinkType()
    {
        assertTrue(portal.run("chgactionsupercede", null, action));
        portal.press("OK");
        portal.set("_results", "A-2");
        portal.press("OK");

        // The steps are the same as for cancel, but the link must be made under the supersede type
        // and none under the cancel type.
        assertArrayEquals(new Object[] { other }, action.getRelatedObjects("AFLSupersedeLink"));
        assertEquals(0, action.getRelatedObjects("AFLCancelLink").length);
    }
}
