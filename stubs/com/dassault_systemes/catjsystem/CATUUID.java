// Stand-in for the CATJ unique identifier.
package com.dassault_systemes.catjsystem;

import java.util.UUID;

public class CATUUID
{
    private final String _uuid = UUID.randomUUID().toString();

    public String toString()
    {
        return _uuid;
    }
}
