// Stand-in for the PPR portal UID: adapter, environment and object uuid.
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID
{
    private final String _adapter;
    private final String _environment;
    private final String _uuid;

    public PortalUID(String adapter, String environment, String uuid)
    {
        _adapter = adapter;
        _environment = environment;
        _uuid = uuid;
    }

    public String getUUID()
    {
        return _uuid;
    }

    public String toString()
    {
        return _adapter + "/" + _environment + "/" + _uuid;
    }
}
