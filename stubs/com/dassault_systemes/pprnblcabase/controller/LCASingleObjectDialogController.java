// Stand-in for the LCA controller of a dialog on one object, the object of its document.
package com.dassault_systemes.pprnblcabase.controller;

public class LCASingleObjectDialogController extends LCABaseDialogController
{
}
