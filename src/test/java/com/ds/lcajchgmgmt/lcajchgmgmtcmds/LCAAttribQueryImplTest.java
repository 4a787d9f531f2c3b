/*
 * Builds the XML query that LCAAttribQueryImpl makes from a PPRCriteria for type Action and
 * compares it with the exact expected text. Each Criteria element carries an index. Elements that
 * share an index stand for AND and different indexes for OR, as the quick search and the OR
 * operator show. An attribute or type that is not known gives null instead of a query.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtcmds;

import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.query.PPRCriteriaCondition;
import com.dassault_systemes.PPRNBbase.query.PPRCriteriaSort;
import com.dassault_systemes.catjsystem.LCAPortal;
import com.ds.lcajchgmgmt.lcajchgmgmtcmds.controller.LCAAttribQueryImpl;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The XML query that the search builds from the criteria. */
public class LCAAttribQueryImplTest
{
    private final LCAPortal portal = new LCAPortal();
    private final PPRCriteria criteria = new PPRCriteria("Action", "ENOVIA", "LCA");

    private String query() throws Exception
    {
        return new LCAAttribQueryImpl(portal.getSession(), criteria).getXMLQueryStr();
    }

    @Test
    public void quickSearchLooksForTheStringInEachQuickSearchAttribute() throws Exception
    {
        // The quick search string is copied unchanged into one criterion per quick-search
        // attribute: V_name at index 0 and V_description at index 1, so either may match.
        criteria.setSearchString("brake*");
        assertEquals("<Query type=\"Action\" caseSensitive=\"false\">"
                     + "<Criteria attribute=\"V_name\" value=\"brake*\" index=\"0\"/>"
                     + "<Criteria attribute=\"V_description\" value=\"brake*\" index=\"1\"/></Query>", query());
    }

    @Test
    public void andConditionsShareAnIndexAndOrConditionsDoNot() throws Exception
    {
        // Outside the standard search, the operator becomes wildcards: StartsWith A gives A*, and
        // Contains brake gives *brake*. With AND, both conditions share index 0.
        criteria.addCondition(new PPRCriteriaCondition("V_name", "StartsWith", "A"));
        criteria.addCondition(new PPRCriteriaCondition("V_description", "Contains", "brake"));
        criteria.setCaseSensitive(true);
        assertEquals("<Query type=\"Action\" caseSensitive=\"true\">"
                     + "<Criteria attribute=\"V_name\" value=\"A*\" index=\"0\"/>"
                     + "<Criteria attribute=\"V_description\" value=\"*brake*\" index=\"0\"/></Query>", query());

        // With OR, the second condition gets index 1 of its own, and the values are unchanged.
        criteria.setMultiOperator("OR");
        assertEquals("<Query type=\"Action\" caseSensitive=\"true\">"
                     + "<Criteria attribute=\"V_name\" value=\"A*\" index=\"0\"/>"
                     + "<Criteria attribute=\"V_description\" value=\"*brake*\" index=\"1\"/></Query>", query());
    }

    @Test
    public void theStandardSearchTypeTakesTheOperandsAsTheyAreAndTheFirstSortOrders() throws Exception
    {
        // In this search type, Contains A-1 keeps A-1 as it is, and of the two sorts only the
        // first becomes an OrderBy.
        criteria.setSearchType(6);
        criteria.addCondition(new PPRCriteriaCondition("V_name", "Contains", "A-1"));
        criteria.addSort(new PPRCriteriaSort("V_description", false));
        criteria.addSort(new PPRCriteriaSort("V_name", true));
        assertEquals("<Query type=\"Action\" caseSensitive=\"false\">"
                     + "<Criteria attribute=\"V_name\" value=\"A-1\" index=\"0\"/>"
                     + "<OrderBy attribute=\"V_description\" ascending=\"false\"/></Query>", query());
    }

    @Test
    public void anUnknownAttributeOrTypeGivesNoQuery() throws Exception
    {
        // V_weight is not known for Action, so one such condition is enough to give null.
        criteria.addCondition(new PPRCriteriaCondition("V_weight", "=", "3"));
        assertNull(query());
        assertNull(new LCAAttribQueryImpl(portal.getSession(), new PPRCriteria("Unknown", "ENOVIA", "LCA")).getXMLQueryStr());
    }
}
