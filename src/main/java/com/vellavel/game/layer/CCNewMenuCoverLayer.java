/*
 * Empty game layer that GameActivity puts in its first scene.
 */
package com.vellavel.game.layer;

import com.vellavel.game.layer.base.CCGameLayer;

public class CCNewMenuCoverLayer extends CCGameLayer
{
}
