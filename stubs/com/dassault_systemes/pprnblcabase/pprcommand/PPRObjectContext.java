// Stand-in for the PPR object context handed to command rules.
package com.dassault_systemes.pprnblcabase.pprcommand;

public interface PPRObjectContext
{
}
