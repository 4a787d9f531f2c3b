// Stand-in for the CATJ grid constraints; nothing is drawn, so they are not kept.
package com.dassault_systemes.catjdialog;

public class GC
{
    public GC(int x, int y, int width, int height, int attachment, int fill)
    {
    }
}
