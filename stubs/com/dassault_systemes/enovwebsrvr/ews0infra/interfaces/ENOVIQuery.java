// Stand-in for the ENOVIA query interface: criteria of one index are ANDed, different indexes are ORed.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIQuery
{
    String getQueryXml();

    void setCaseSensitive(boolean caseSensitive);

    void addCriteria(String attribute, String value, int index);

    void addCriteria(ENOVIAttribute attribute, String value, int index);

    void setOrderBy(String attribute, boolean ascending);
}
