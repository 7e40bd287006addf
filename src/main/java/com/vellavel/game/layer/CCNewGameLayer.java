/*
 * Game layer that keeps its latest instance in a static field and can resume the shared director.
 */
package com.vellavel.game.layer;

import com.vellavel.game.layer.base.CCGameLayer;

import org.cocos2d.nodes.CCDirector;

public class CCNewGameLayer extends CCGameLayer
{
    public static CCNewGameLayer layer;

    public CCNewGameLayer()
    {
        layer = this;
    }

    public void onGameResume()
    {
        CCDirector.sharedDirector().resume();
    }
}
