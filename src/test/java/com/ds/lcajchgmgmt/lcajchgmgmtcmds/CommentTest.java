/*
 * Runs chgcomment on an ECR. On OK the text goes into the Comments attribute and the dialog
 * closes. A blank text is refused with the catalog message and the dialog stays open.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Add a comment to a change object. */
public class CommentTest
{
    private final LCAPortal portal = new LCAPortal();
    private final ENOVBaseDataObject ecr = portal.create("ECR", "ECR-1");

    @Test
    public void addsTheCommentWithItsLineBreaksFolded()
    {
        portal.run("chgcomment", null, ecr);
        portal.set("_comment", "Pads wear too fast.\nUse the new compound.\n");
        portal.press("OK");

        // The inner line break becomes a single space and the trailing one is dropped, so the two
        // lines read as one text.
        assertEquals("Pads wear too fast. Use the new compound.", ecr.getAttribute("Comments"));
        assertNull(portal.top());
        String report = portal.report();
        assertTrue(report, report.contains("status: Command completed successfully.\nobject updated: ECR-1\n"));
    }

    @Test
    public void aBlankCommentShowsTheCatalogMessageAndKeepsTheDialog()
    {
        portal.run("chgcomment", null, ecr);
        // Text made only of spaces, a carriage return and a line feed counts as blank, so Comments
        // stays unset.
        portal.set("_comment", " \r\n ");
        portal.press("OK");

        assertNull(ecr.getAttribute("Comments"));
        assertEquals("chgAddComment", portal.top().getName());
        String report = portal.report();
        assertTrue(report, report.contains("error: Enter a comment before you press OK.\nstatus: Command failed.\n"));
    }
}
