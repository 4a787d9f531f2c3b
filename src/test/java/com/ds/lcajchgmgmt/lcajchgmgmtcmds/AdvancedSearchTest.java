/*
 * Drives the advanced search page for actions through LCAPortal. Conditions and picked related
 * objects narrow the search, _AD_0 writes the match count into _lblCount, and GetRes opens a
 * results dialog whose rows carry their own commands. The constructor builds one data set for
 * every test. A-1 (brake pads) and A-3 (door) are linked to part P-1 as affected parts, A-2 (Brake
 * disc) has no part, and ECO-1 (brake) is of another type. The constructor then opens the search
 * page for Action. Row n of the page uses lbn, bnn to pick, txtn to show the pick and cbn to clear
 * it.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.PPRNBJdialog.component.PPRTextToolbar;
import com.dassault_systemes.PPRNBbase.utils.ParametersServices;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import com.dassault_systemes.pprjnavigatorcommonui.pprncuicomponents.access.PPRAccessControllerToolbarModel;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller.ChgMgmtSearchResultsController;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.notifications.LCARelObjectAdvSerachSelectedNotification;
import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The advanced search of change objects, its related objects and its results. */
public class AdvancedSearchTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject part = portal.create("Part", "P-1");
    private final ENOVBaseDataObject brakePads = portal.create("Action", "A-1", "V_description=brake pads");

    public AdvancedSearchTest()
    {
        brakePads.link("AffectedParts", null, part);
        portal.create("Action", "A-2", "V_description=Brake disc");
        portal.create("Action", "A-3", "V_description=door").link("AffectedParts", null, part);
        portal.create("ECO", "ECO-1", "V_description=brake");
        portal.openSearch("Action");
    }

    /**
     * Picks P-1 in row 0. bn0 opens the related-object criteria form, the first OK searches, and
     * the second OK takes the selected result.
     */
    private void pickPart()
    {
        portal.press("bn0");
        portal.press("OK");
        portal.set("_results", "P-1");
        portal.press("OK");
    }

    @Test
    public void thePageHasARowPerSearchableRelatedObjectAndCountsTheMatches()
    {
        // Row 0 is the Part row and row 2 the Configurable row. The toolbar must use the access
        // controller model.
        assertEquals("lb0 \"Part\"", portal.widget("lb0").toString());
        assertEquals("lb2 \"Configurable\"", portal.widget("lb2").toString());
        assertTrue(((PPRTextToolbar)portal.widget("Toolbar1")).getModel() instanceof PPRAccessControllerToolbarModel);
        // Contains brake matches A-1 and A-2 regardless of case, since "Brake disc" counts. ECO-1
        // also contains brake but is not an Action, so the count is 2.
        portal.condition("V_description", "Contains", "brake");
        portal.toolbar("_AD_0");

        assertEquals("_lblCount \"2 object(s) found matching {1}.\"", portal.widget("_lblCount").toString());
        // Reset drops the condition, so the next count covers all three actions.
        portal.toolbar("Reset");
        portal.toolbar("_AD_0");
        assertEquals("_lblCount \"3 object(s) found matching {1}.\"", portal.widget("_lblCount").toString());
    }

    @Test
    public void aPickedRelatedObjectFillsItsRowAndTakesPartInTheSearch()
    {
        portal.press("bn0");
        assertEquals("chgRelatedObjectCriteriaForm", portal.top().getName());
        assertEquals("_searchType selection=Part items=[Part]", portal.widget("_searchType").toString());
        portal.press("OK");
        portal.set("_results", "P-1");
        portal.press("OK");

        // The picked part is shown read-only in txt0. A-1 and A-3 are both linked to P-1, but only
        // A-1 matches brake (A-3 says door), so the count drops to 1.
        assertEquals("txt0 (disabled) text=P-1", portal.widget("txt0").toString());
        portal.condition("V_description", "Contains", "brake");
        portal.toolbar("_AD_0");
        assertEquals("_lblCount \"1 object(s) found matching {1}.\"", portal.widget("_lblCount").toString());

        // cb0 clears the picked part, so the count goes back to the two brake actions.
        portal.press("cb0");
        assertEquals("txt0 (disabled) text=", portal.widget("txt0").toString());
        portal.toolbar("_AD_0");
        assertEquals("_lblCount \"2 object(s) found matching {1}.\"", portal.widget("_lblCount").toString());
    }

    @Test
    public void aRowWithoutAttachTypesSearchesItsOwnTypeAndCancelRemovesTheCallback()
    {
        // A-2 is linked to C-1 through Effectivity. Row 2 has no attach types, so its form
        // searches Configurable itself, and picking C-1 leaves only A-2.
        ENOVBaseDataObject configurable = portal.create("Configurable", "C-1");
        portal.find("A-2").link("Effectivity", null, configurable);
        portal.press("bn2");
        assertEquals("_searchType selection=Configurable items=[Configurable]", portal.widget("_searchType").toString());
        portal.press("OK");
        portal.set("_results", "C-1");
        portal.press("OK");
        portal.toolbar("_AD_0");
        assertEquals("_lblCount \"1 object(s) found matching {1}.\"", portal.widget("_lblCount").toString());

        // Opening the form and cancelling it must drop its callback. A later selection
        // notification for row 2 carrying C-2 must leave txt2 at C-1.
        portal.press("bn2");
        portal.press("Cancel");
        CATHookup.getHookup(portal.getSession()).sendNotification(
            new LCARelObjectAdvSerachSelectedNotification(portal.create("Configurable", "C-2"), "ChgMgmtAdvSearch", 2));
        assertEquals("txt2 (disabled) text=C-1", portal.widget("txt2").toString());
    }

    @Test
    public void theResultsListTheMatchesAndTheirActionsRunOnTheSelectedRows()
    {
        // Row 0 holds P-1, and EndsWith pads matches only A-1 among the actions linked to it.
        pickPart();
        portal.condition("V_description", "EndsWith", "pads");
        portal.toolbar("GetRes");
        assertEquals("chgMgmtSearchResults", portal.top().getName());
        assertEquals("_btCriteria \"Criteria\"", portal.widget("_btCriteria").toString());
        assertEquals("_searchResultTable rows=[A-1]", portal.widget("_searchResultTable").toString());

        // Commands act on the selected row: chgcomment opens the comment dialog on A-1's UUID, and
        // chgactionpublishmod publishes A-1's mod.
        portal.set("_searchResultTable", "A-1");
        portal.menu("chgcomment");
        assertEquals("chgAddComment", portal.top().getName());
        assertEquals(brakePads.getObjectUUID(), ((CATDialogBox)portal.top()).getDocument());
        portal.call("onCancel");
        portal.toolbar("chgactionpublishmod");
        assertEquals("Published", brakePads.getAttribute("V_mod_status"));

        // onButtonCriteria returns from the results to the search page.
        portal.call("onButtonCriteria");
        assertEquals("AdvancedSearchPage", portal.top().getName());
    }

    @Test
    public void aChangedDocumentSearchesAgainInTheSameResultsDialog()
    {
        portal.condition("V_description", "StartsWith", "brake");
        portal.toolbar("GetRes");
        // A-4 is created after the search, so it becomes a row only when onDocumentChanged
        // searches again in the same dialog.
        ENOVBaseDataObject shoes = portal.create("Action", "A-4", "V_description=brake shoes");
        portal.call("onDocumentChanged");
        portal.set("_searchResultTable", "A-4");
        portal.toolbar("chgactionpublishmod");
        assertEquals("Published", shoes.getAttribute("V_mod_status"));

        portal.call("onButtonCriteria");
        portal.toolbar("Reset");
        pickPart();
        portal.toolbar("GetRes");
        // With only P-1 picked and no condition, every action linked to it is listed.
        CATDialogBox results = (CATDialogBox)portal.top();
        assertEquals("_searchResultTable rows=[A-1, A-3]", portal.widget("_searchResultTable").toString());
        // report() clears what has been written, so the later contains check sees only what
        // follows.
        portal.report();
        // The document is a parameter string. Removing its Part entry leaves no picked object and
        // no condition, so searching again must fail with the catalog message and return to the
        // search page.
        Hashtable<String, Object> document = ParametersServices.extractParameters(results.getDocument());
        document.remove("Part");
        ((ChgMgmtSearchResultsController)results.getController()).onDocumentChanged(
            new CATDialogBox("chgMgmtSearchResults", ParametersServices.convertToString(document)), null, null);
        assertTrue(portal.report().contains("error: Pick a related object or give a condition to search.\n"));
        assertEquals("AdvancedSearchPage", portal.top().getName());
    }

    @Test
    public void orConditionsJoinTheirMatches()
    {
        // Two conditions are joined with AND by default, so only A-1 both starts with brake and
        // contains pads. After operator OR, A-2, which starts with Brake, matches too.
        portal.condition("V_description", "StartsWith", "brake");
        portal.condition("V_description", "Contains", "pads");
        portal.toolbar("GetRes");
        assertEquals("_searchResultTable rows=[A-1]", portal.widget("_searchResultTable").toString());

        portal.call("onButtonCriteria");
        portal.execute("operator OR");
        portal.toolbar("GetRes");
        assertEquals("_searchResultTable rows=[A-1, A-2]", portal.widget("_searchResultTable").toString());
    }

    @Test
    public void aSearchWithoutCriteriaOrWithoutMatchShowsTheCatalogMessageAndCloses()
    {
        // With no pick and no condition, the search is refused and the page stays open. With P-1
        // picked and = wheel, nothing matches, which also fails the command.
        portal.toolbar("GetRes");
        assertEquals("AdvancedSearchPage", portal.top().getName());
        assertTrue(portal.report().contains("error: Pick a related object or give a condition to search.\nstatus: Command failed.\n"));

        pickPart();
        portal.condition("V_description", "=", "wheel");
        portal.toolbar("GetRes");
        assertEquals("AdvancedSearchPage", portal.top().getName());
        assertTrue(portal.report().contains("error: No object matches the search.\nstatus: Command failed.\n"));
    }
}
