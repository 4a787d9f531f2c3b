// Stand-in for one sort of the PPR search criteria.
package com.dassault_systemes.PPRNBbase.query;

public class PPRCriteriaSort
{
    private final String _attributeName;
    private final boolean _ascending;

    public PPRCriteriaSort(String attributeName, boolean ascending)
    {
        _attributeName = attributeName;
        _ascending = ascending;
    }

    public String getAttributeName()
    {
        return _attributeName;
    }

    public boolean getAscending()
    {
        return _ascending;
    }
}
