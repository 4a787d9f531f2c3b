// Stand-in for the LCA query utilities: operands and operators turned into query patterns.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;

public class QueryUtils
{
    /** Only a text attribute keeps the spaces around its operand. */
    public static String adjustOperandValue(String attributeType, String operand)
    {
        return "String".equals(attributeType) ? operand : operand.trim();
    }

    public static void addAdvancedCriteria(ENOVIQuery query, ENOVIAttribute attribute, String operator, String value, int index)
    {
        String pattern = "Contains".equals(operator) ? "*" + value + "*"
                       : "StartsWith".equals(operator) ? value + "*"
                       : "EndsWith".equals(operator) ? "*" + value : value;
        query.addCriteria(attribute, pattern, index);
    }
}
