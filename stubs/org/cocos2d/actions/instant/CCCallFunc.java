// Stand-in for cocos2d-android's CCCallFunc: calls the target's public method of that name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc
{
    public static CCAction action(Object target, String selector)
    {
        return node ->
        {
            try
            {
                target.getClass().getMethod(selector).invoke(target);
            }
            catch (ReflectiveOperationException exception)
            {
                throw new IllegalStateException(selector, exception);
            }
        };
    }
}
