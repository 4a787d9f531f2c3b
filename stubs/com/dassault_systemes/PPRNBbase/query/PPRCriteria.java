// Stand-in for the PPR search criteria: a type, conditions joined by the multi operator, sorts and options.
package com.dassault_systemes.PPRNBbase.query;

import java.util.ArrayList;
import java.util.List;

public class PPRCriteria
{
    private final String _typeName;
    private final String _adapter;
    private final String _environment;
    private final List<PPRCriteriaCondition> _conditions = new ArrayList<PPRCriteriaCondition>();
    private final List<PPRCriteriaSort> _sorts = new ArrayList<PPRCriteriaSort>();
    private String _multiOperator = "AND";
    private boolean _caseSensitive;
    private int _searchType;
    private String _searchString;

    public PPRCriteria(String typeName, String adapter, String environment)
    {
        _typeName = typeName;
        _adapter = adapter;
        _environment = environment;
    }

    public String getTypeName()
    {
        return _typeName;
    }

    public String getAdapter()
    {
        return _adapter;
    }

    public String getEnvironment()
    {
        return _environment;
    }

    public void addCondition(PPRCriteriaCondition condition)
    {
        _conditions.add(condition);
    }

    public void clearConditions()
    {
        _conditions.clear();
    }

    public int getNumConditions()
    {
        return _conditions.size();
    }

    public PPRCriteriaCondition getConditionAt(int index)
    {
        return _conditions.get(index);
    }

    public void addSort(PPRCriteriaSort sort)
    {
        _sorts.add(sort);
    }

    public int getNumSorts()
    {
        return _sorts.size();
    }

    public PPRCriteriaSort getSortAt(int index)
    {
        return _sorts.get(index);
    }

    public void setMultiOperator(String operator)
    {
        _multiOperator = operator;
    }

    public String getMultiOperator()
    {
        return _multiOperator;
    }

    public void setCaseSensitive(boolean caseSensitive)
    {
        _caseSensitive = caseSensitive;
    }

    public boolean isCaseSensitive()
    {
        return _caseSensitive;
    }

    /** 6 is the standard search, whose conditions are plain criteria. */
    public void setSearchType(int searchType)
    {
        _searchType = searchType;
    }

    public int getSearchType()
    {
        return _searchType;
    }

    /** The quick search string. */
    public void setSearchString(String searchString)
    {
        _searchString = searchString;
    }

    public String getSearchString()
    {
        return _searchString;
    }
}
