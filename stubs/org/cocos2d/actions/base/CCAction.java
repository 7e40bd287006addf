// Stand-in for cocos2d-android's CCAction: with no clock, it completes at start.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public interface CCAction
{
    void startWithTarget(CCNode target);
}
