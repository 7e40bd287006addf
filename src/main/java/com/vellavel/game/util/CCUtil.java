/*
 * Shared helpers to find the running game layer and to animate or size nodes.
 */
package com.vellavel.game.util;

import com.vellavel.game.layer.base.CCGameLayer;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCUtil
{
    private static final CCUtil UTIL = new CCUtil();

    public static CCUtil sharedUtil()
    {
        return UTIL;
    }

    public CCGameLayer findRunningGameLayer()
    {
        // Returns the first CCGameLayer among the running scene's direct children, or null; throws
        // when no scene is running.
        for (CCNode child : CCDirector.sharedDirector().getRunningScene().getChildren())
        {
            if (child instanceof CCGameLayer)
            {
                return (CCGameLayer) child;
            }
        }
        return null;
    }

    // A pulse between full size and the given scale, repeated forever.
    public static void runAnimWithTargetBtn(CCNode button, float duration, float scale)
    {
        // Duration 0.5 and scale 1.1 give 0.5 s up to 1.1 and 0.5 s back, a 1 s cycle that never
        // ends.
        button.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(duration, scale), CCScaleTo.action(duration, 1f))));
    }

    // The node's touch box takes the given size, centred on the node.
    public static void ccUpdateBoundingBox(CCNode node, CGSize size)
    {
        // Content size is measured before scaling: 200x80 at scale 2 sets 100x40, and a scale of 0
        // gives infinite sizes.
        node.setContentSize(CGSize.make(size.width / node.getScale(), size.height / node.getScale()));
    }
}
