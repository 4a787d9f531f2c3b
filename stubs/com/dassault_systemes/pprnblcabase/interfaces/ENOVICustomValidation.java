// Stand-in for the LCA customer exit that validates entered attributes.
package com.dassault_systemes.pprnblcabase.interfaces;

import com.dassault_systemes.pprnblcabase.view.AttributesView;

public interface ENOVICustomValidation
{
    boolean validateDataEntry(AttributesView view);
}
