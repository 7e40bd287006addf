// Stand-in for cocos2d-android's CCLabel: keeps its text and size.
package org.cocos2d.nodes;

public class CCLabel extends CCSprite
{
    private String string;
    private float fontSize;

    public static CCLabel makeLabel(String string, String fontName, float fontSize, int alignment)
    {
        CCLabel label = new CCLabel();
        label.string = string;
        label.fontSize = fontSize;
        return label;
    }

    public String getString()
    {
        return string;
    }
}
