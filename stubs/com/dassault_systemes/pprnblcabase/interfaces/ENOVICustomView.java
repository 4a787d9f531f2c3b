// Stand-in for the LCA customer exit that renders an attributes view.
package com.dassault_systemes.pprnblcabase.interfaces;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

public interface ENOVICustomView
{
    void renderInFrame(CATFrame frame, AttributesView view);
}
