// Stand-in for Minecraft's MouseHandler: the cursor position (host sets it).
package net.minecraft.client;

public class MouseHandler {
    public double xpos = 427.0;
    public double ypos = 240.0;

    public double m_91589_() { return xpos; }
    public double m_91594_() { return ypos; }
}
