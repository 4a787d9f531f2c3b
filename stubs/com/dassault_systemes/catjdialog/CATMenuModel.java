// Stand-in for the CATJ menu model: the model behind a toolbar or a contextual menu.
package com.dassault_systemes.catjdialog;

public class CATMenuModel
{
}
