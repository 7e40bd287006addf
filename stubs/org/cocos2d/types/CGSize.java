// Stand-in for cocos2d-android's CGSize.
package org.cocos2d.types;

public class CGSize
{
    public float width;
    public float height;

    public static CGSize make(float width, float height)
    {
        CGSize size = new CGSize();
        size.set(width, height);
        return size;
    }

    public void set(float width, float height)
    {
        this.width = width;
        this.height = height;
    }
}
