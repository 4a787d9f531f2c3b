// Stand-in for the PPR access error.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRAccessError extends Exception
{
}
