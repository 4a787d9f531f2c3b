// Stand-in for the ENOVIA web server: an in-memory store of data objects; the logon token and type engine reach it.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ENOVServer implements ENOVILogonToken, ENOVITypeModel
{
    private final Map<String, ENOVBaseDataObject> _objects = new LinkedHashMap<String, ENOVBaseDataObject>();
    private int _lastUUID;

    public ENOVServer getCacheManager()
    {
        return this;
    }

    /** The server keeps no cache of its objects: there is nothing to clear. */
    public void clear()
    {
    }

    /** The server keeps no cache of related objects: there is nothing to clear. */
    public void clearRelatedObjects(String uuid)
    {
    }

    public ENOVIType getType(String typeName, int mask)
    {
        return ENOVWebType.getWebType(typeName);
    }

    /** A new object of the type, not stored yet. */
    public ENOVIDataObject createInstance(String typeName)
    {
        return new ENOVBaseDataObject(this, "U" + ++_lastUUID, typeName);
    }

    public ENOVBaseDataObject getObject(String uuid)
    {
        return _objects.get(uuid);
    }

    public void store(ENOVBaseDataObject object)
    {
        _objects.put(object.getObjectUUID(), object);
    }

    public void remove(String uuid)
    {
        _objects.remove(uuid);
    }

    public List<ENOVBaseDataObject> getObjects()
    {
        return new ArrayList<ENOVBaseDataObject>(_objects.values());
    }
}
