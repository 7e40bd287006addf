/*
 * Base type that findRunningGameLayer looks for among scene children.
 */
package com.vellavel.game.layer.base;

import org.cocos2d.layers.CCLayer;

public class CCGameLayer extends CCLayer
{
}
