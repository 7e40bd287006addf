// Stand-in for cocos2d-android's CCLayer: a node that may take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode
{
    private boolean touchEnabled;

    /**
     * Only stored here; real CCLayer also registers with the touch dispatcher.
     */
    public void setIsTouchEnabled(boolean enabled)
    {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled()
    {
        return touchEnabled;
    }

    public boolean ccTouchesBegan(MotionEvent event)
    {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event)
    {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event)
    {
        return false;
    }
}
