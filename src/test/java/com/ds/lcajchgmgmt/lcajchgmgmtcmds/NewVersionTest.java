/*
 * Runs chgconewversion on ECO-1. The dialog shows the copied attributes with the name read-only.
 * OK creates a new ECO from the edited values and then opens the copy selector from the old ECO to
 * the new one.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVBaseDataObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** New version of a change order. */
public class NewVersionTest
{
    @Test
    public void createsTheNewVersionFromTheCopiedAttributesThenOpensTheCopySelector()
    {
        LCAPortal portal = new LCAPortal();
        ENOVBaseDataObject eco = portal.create("ECO", "ECO-1", "V_description=Brakes");
        portal.run("chgconewversion", null, eco);

        assertEquals("chgCONewVersion", portal.top().getName());
        assertEquals("V_name (disabled) text=ECO-1", portal.widget("V_name").toString());
        assertEquals("V_description text=Brakes", portal.widget("V_description").toString());
        portal.set("V_description", "Brakes v2");
        portal.report();
        portal.press("OK");

        // The report was cleared before OK. It must show the creation message and the new ECO,
        // which keeps the name ECO-1 and takes the edited description.
        String report = portal.report();
        assertTrue(report, report.contains("info: ECO ECO-1 created.\nstatus: Command completed successfully.\n"
                                           + "+ ECO {V_name=ECO-1, V_description=Brakes v2}\n"));
        CATDialogBox copySelector = (CATDialogBox)portal.top();
        assertEquals("chgCopySelector", copySelector.getName());
        assertEquals("FROMOBJ=" + eco.getObjectUUID() + ";/TOOBJ=U2", copySelector.getDocument());
    }
}
