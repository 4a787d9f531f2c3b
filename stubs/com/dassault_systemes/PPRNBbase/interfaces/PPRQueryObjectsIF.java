// Stand-in for the PPR query objects interface.
package com.dassault_systemes.PPRNBbase.interfaces;

public interface PPRQueryObjectsIF
{
}
