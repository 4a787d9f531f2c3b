// Stand-in for the LCA base controller: the root of the portal's controllers.
package com.dassault_systemes.pprnblcabase.controller;

public class LCABaseController
{
}
