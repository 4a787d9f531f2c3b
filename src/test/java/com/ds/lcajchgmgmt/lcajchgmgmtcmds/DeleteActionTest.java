/*
 * Runs lcadelete on an action, an ECO and an ECR and checks which linked objects the dialog lists
 * and which are deleted. For the action, the list holds A-2, linked under AFLCancelLink, but not
 * the Deliverables object. For the ECO, it holds the Deliverables object but not the plain
 * AllLinks one. _chkBox decides whether the listed objects are deleted as well.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delete an action, an ECO or an ECR. */
public class DeleteActionTest
{
    private final LCAPortal portal = new LCAPortal();

    @Test
    public void deletesTheActionAndItsLinkedActionsWhenAsked()
    {
        ENOVBaseDataObject action = portal.create("Action", "A-1");
        action.link("AllLinks", "AFLCancelLink", portal.create("Action", "A-2"));
        action.link("Deliverables", null, portal.create("Action", "A-3"));
        portal.run("lcadelete", null, action);

        assertEquals("_actLabel \"Action A-1\"", portal.widget("_actLabel").toString());
        assertEquals("_table rows=[A-2]", portal.widget("_table").toString());
        assertFalse(portal.widget("_noLinkWebPart").isVisible());
        // With _chkBox set, the listed A-2 is deleted along with A-1.
        portal.set("_chkBox", "true");
        portal.press("OK");

        assertNull(portal.find("A-1"));
        assertNull(portal.find("A-2"));
        assertNull(portal.top());
        assertTrue(portal.report().contains("object updated: A-1"));
    }

    @Test
    public void listsTheDeliverablesOfAChangeOrderAndKeepsThemUnlessAsked()
    {
        ENOVBaseDataObject eco = portal.create("ECO", "ECO-1");
        eco.link("AllLinks", null, portal.create("Action", "A-1"));
        eco.link("Deliverables", null, portal.create("Action", "A-2"));
        portal.run("lcadelete", null, eco);

        assertEquals("_table rows=[A-2]", portal.widget("_table").toString());
        // OK without _chkBox deletes ECO-1 but keeps the listed A-2.
        portal.press("OK");

        assertNull(portal.find("ECO-1"));
        assertNotNull(portal.find("A-2"));
    }

    @Test
    public void withoutLinksShowsTheNoLinkPart()
    {
        // An ECR without links hides the links frame and shows the no-link part instead.
        portal.run("lcadelete", null, portal.create("ECR", "ECR-1"));

        assertFalse(portal.widget("_linksFrame").isVisible());
        assertTrue(portal.widget("_noLinkWebPart").isVisible());
    }
}
