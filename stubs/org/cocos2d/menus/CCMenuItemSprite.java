// Stand-in for cocos2d-android's CCMenuItemSprite: calls target.selector(item) when activated.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItemSprite extends CCNode
{
    private Object target;
    private String selector;
    private boolean safePressMode;
    private float safeResponseTime;
    private boolean animPressMode;
    private float animPressScale;
    private int soundEffect;

    public static CCMenuItemSprite item(CCNode sprite, Object target, String selector)
    {
        CCMenuItemSprite item = new CCMenuItemSprite();
        item.anchor = CGPoint.ccp(0.5f, 0.5f);
        item.setContentSize(sprite.getContentSize());
        item.target = target;
        item.selector = selector;
        return item;
    }

    public void activate()
    {
        try
        {
            // Calls target.selector(this) without the enabled check the real menu item makes
            // first.
            target.getClass().getMethod(selector, Object.class).invoke(target, this);
        }
        catch (ReflectiveOperationException exception)
        {
            throw new IllegalStateException(selector, exception);
        }
    }

    public void setSafePressMode(boolean safePressMode)
    {
        this.safePressMode = safePressMode;
    }

    public void setSafeResponseTime(float safeResponseTime)
    {
        this.safeResponseTime = safeResponseTime;
    }

    public void setAnimPressMode(boolean animPressMode)
    {
        setAnimPressMode(animPressMode, animPressScale);
    }

    public void setAnimPressMode(boolean animPressMode, float animPressScale)
    {
        this.animPressMode = animPressMode;
        this.animPressScale = animPressScale;
    }

    public void setPlaySoundEffect(int soundEffect)
    {
        this.soundEffect = soundEffect;
    }
}
