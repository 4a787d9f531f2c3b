// Stand-in for the relationships of an ENOVIA web type, read from the keys rel.<relation>.<key> of the webtypes settings.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.catjsystem.CATSession;

public class ENOVWebRelationships
{
    private final ENOVWebType _type;

    ENOVWebRelationships(ENOVWebType type)
    {
        _type = type;
    }

    public String[] getSearchableRelatedObjects()
    {
        return ENOVWebType.split(_type.getValue("searchable"));
    }

    public String[] getSearchableRelations()
    {
        return ENOVWebType.split(_type.getValue("searchableRelations"));
    }

    /** The object types that the relation attaches, or null. */
    public String[] getAttachRelTypes(String relation)
    {
        return ENOVWebType.split(value(relation, "attachTypes"));
    }

    public String getLabel(CATSession session, String relation)
    {
        String label = value(relation, "label");
        return label == null ? relation : label;
    }

    public String getDisplayType(String relation)
    {
        return value(relation, "display");
    }

    public String getAttachServerCommand(String relation)
    {
        return value(relation, "attach");
    }

    private String value(String relation, String key)
    {
        return _type.getValue("rel." + relation + "." + key);
    }
}
