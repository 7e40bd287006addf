// Stand-in for cocos2d-android's CCSprite: sized by its image.
package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;

public class CCSprite extends CCNode
{
    protected CCSprite()
    {
        anchor = CGPoint.ccp(0.5f, 0.5f);
    }

    public static CCSprite sprite(String path)
    {
        CCSprite sprite = new CCSprite();
        // Sets only the content size; no texture is drawn, unlike cocos2d.
        sprite.setContentSize(CCTextureCache.sharedTextureCache().addImage(path));
        return sprite;
    }
}
