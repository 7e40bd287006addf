// Stand-in for cocos2d-android's CCScaleTo: the target takes the end scale at once.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCScaleTo
{
    public static CCAction action(float duration, float scale)
    {
        return target -> target.setScale(scale);
    }
}
