// Stand-in for the ENOVIA data object: a type, attributes (V_name is its name) and links to other objects of the server.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ENOVBaseDataObject implements ENOVIDataObject
{
    private final ENOVServer _server;
    private final String _uuid;
    private final String _type;
    private final Map<String, String> _attributes = new LinkedHashMap<String, String>();
    private final List<String[]> _links = new ArrayList<String[]>(); // relation, link type, target uuid

    public ENOVBaseDataObject(ENOVServer server, String uuid, String type)
    {
        _server = server;
        _uuid = uuid;
        _type = type;
    }

    public ENOVILogonToken getLogonToken()
    {
        return _server;
    }

    public String getObjectUUID()
    {
        return _uuid;
    }

    public String getObjectName()
    {
        return getAttribute("V_name");
    }

    public String getObjectType()
    {
        return _type;
    }

    public String getAttribute(String name)
    {
        return _attributes.get(name);
    }

    public void setAttribute(String name, String value)
    {
        _attributes.put(name, value);
    }

    public void link(String relation, String linkType, ENOVIDataObject target)
    {
        _links.add(new String[] { relation, linkType, target.getObjectUUID() });
    }

    /** The stored objects linked under the relation, or through links of that type. */
    public ENOVIDataObject[] getRelatedObjects(String relation)
    {
        List<ENOVIDataObject> related = new ArrayList<ENOVIDataObject>();
        for (String[] link : _links)
        {
            ENOVIDataObject target = _server.getObject(link[2]);
            if (target != null && (relation.equals(link[0]) || relation.equals(link[1])))
                related.add(target);
        }
        return related.toArray(new ENOVIDataObject[related.size()]);
    }

    public ENOVWebType getWebType()
    {
        return ENOVWebType.getWebType(_type);
    }

    public String getRelationshipWebType(String relation)
    {
        return getWebType().getRels().getDisplayType(relation);
    }

    public String toString()
    {
        StringBuilder text = new StringBuilder(_type).append(' ').append(_attributes);
        for (String[] link : _links)
        {
            ENOVIDataObject target = _server.getObject(link[2]);
            if (target != null)
                text.append(' ').append(link[0]).append(link[1] == null ? "" : "/" + link[1]).append("->").append(target.getObjectName());
        }
        return text.toString();
    }
}
