/*
 * Both hooks are empty, so a subclass overrides only the one its caller uses.
 */
package com.vellavel.game.util;

public abstract class LogicalHandleCallBack
{
    public void updateHandle()
    {
    }

    public void updateHandleObject(Object object)
    {
    }
}
