// Stand-in for the ENOVIA type masks: which part of a type definition is asked for.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask
{
    public static final int READ_MASK = 1;
    public static final int QUERY_MASK = 2;
    public static final int EZQUERY_MASK = 4;
}
