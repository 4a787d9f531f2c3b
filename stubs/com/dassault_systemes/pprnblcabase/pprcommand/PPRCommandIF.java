// Stand-in for the PPR command interface; LCA commands implement it.
package com.dassault_systemes.pprnblcabase.pprcommand;

public interface PPRCommandIF
{
}
