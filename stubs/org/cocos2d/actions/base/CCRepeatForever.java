// Stand-in for cocos2d-android's CCRepeatForever: never run, as it would never complete.
package org.cocos2d.actions.base;

public class CCRepeatForever
{
    public static CCAction action(CCAction other)
    {
        return target ->
        {
        };
    }
}
