// Stand-in for cocos2d-android's CCNode: the node tree, drawing nothing.
package org.cocos2d.nodes;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

import java.util.ArrayList;
import java.util.List;

public class CCNode
{
    protected CGPoint anchor = CGPoint.ccp(0, 0);
    private final List<CCNode> children = new ArrayList<>();
    private CCNode parent;
    private int zOrder;
    private CGPoint position = CGPoint.ccp(0, 0);
    private CGSize contentSize = CGSize.make(0, 0);
    private float scale = 1;
    private boolean visible = true;
    private int opacity = 255;
    private ccColor3B color;
    private String name;

    public void addChild(CCNode child, int z)
    {
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z)
        {
            i--;
        }
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
    }

    public void removeFromParentAndCleanup(boolean cleanup)
    {
        if (parent != null)
        {
            // Only detaches; with cleanup true, the real node also stops its actions and
            // schedules.
            parent.children.remove(this);
            parent = null;
        }
    }

    public List<CCNode> getChildren()
    {
        return children;
    }

    public CCNode getParent()
    {
        return parent;
    }

    // (x, y) of the GL window in this node's space.
    public CGPoint convertToNodeSpace(float x, float y)
    {
        CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
        return CGPoint.ccp((p.x - position.x) / scale + anchor.x * contentSize.width,
                (p.y - position.y) / scale + anchor.y * contentSize.height);
    }

    public void runAction(CCAction action)
    {
        // Runs the action to its end at once; the real node hands it to the action manager, which
        // steps it frame by frame.
        action.startWithTarget(this);
    }

    public void setPosition(float x, float y)
    {
        position = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint point)
    {
        setPosition(point.x, point.y);
    }

    public CGPoint getPosition()
    {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setContentSize(CGSize size)
    {
        contentSize = CGSize.make(size.width, size.height);
    }

    public CGSize getContentSize()
    {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public float getScale()
    {
        return scale;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean getVisible()
    {
        return visible;
    }

    public void setOpacity(int opacity)
    {
        this.opacity = opacity;
    }

    public void setColor(ccColor3B color)
    {
        this.color = color;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
