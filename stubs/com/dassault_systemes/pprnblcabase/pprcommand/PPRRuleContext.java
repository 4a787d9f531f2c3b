// Stand-in for the PPR rule context handed to command rules.
package com.dassault_systemes.pprnblcabase.pprcommand;

public interface PPRRuleContext
{
}
