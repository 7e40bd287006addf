// Stand-in for cocos2d-android's CCSequence: runs its actions in order.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSequence
{
    public static CCAction actions(CCAction... actions)
    {
        return target ->
        {
            for (CCAction action : actions)
            {
                action.startWithTarget(target);
            }
        };
    }
}
