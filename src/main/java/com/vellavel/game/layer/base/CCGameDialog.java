/*
 * show caches textures, adds the dialog over its caller at the top z, and grows backgroundBox from
 * 0 to the scale it already had; cancel shrinks the box to 0. Each animation ends by calling a
 * public method named by string, and both such methods are empty here. onShowCallBack turns touch
 * on, and onCancelFinishCallBack detaches and recycles the dialog.
 */
package com.vellavel.game.layer.base;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

// A modal dialog that the subclass builds in onCreateCall; show puts it over its caller.
public abstract class CCGameDialog extends CCLayer
{
    protected CCLayer caller;
    protected CCSprite backgroundBox;
    private CCMenuItemSprite selectedItem;

    protected CCGameDialog(CCLayer caller)
    {
        this.caller = caller;
    }

    protected abstract void onCreateCall();

    protected abstract void createSelf();

    protected abstract void recycleSelf();

    protected abstract void addTexturesToCache();

    protected abstract void sortChildren();

    /**
     * backgroundBox must already be set, for example by setBackgroundBoxWidthMaskOff_Ver1, or this
     * throws.
     */
    public void show()
    {
        addTexturesToCache();
        caller.addChild(this, Integer.MAX_VALUE);
        // A box set at 0.8 starts at 0 and grows back to 0.8 over 0.2 s.
        float scale = backgroundBox.getScale();
        backgroundBox.setScale(0f);
        runBoxAnimation(scale, "callback_selector_showStartAnimation");
    }

    public void cancel()
    {
        // Only animates; the dialog stays attached until something detaches it.
        runBoxAnimation(0f, "callback_selector_showCancelAnimation");
    }

    private void runBoxAnimation(float scale, String callback)
    {
        // The callback is looked up by name, so renaming those methods breaks it at run time.
        backgroundBox.runAction(CCSequence.actions(CCScaleTo.action(0.2f, scale), CCCallFunc.action(this, callback)));
    }

    public void callback_selector_showStartAnimation()
    {
    }

    public void callback_selector_showCancelAnimation()
    {
    }

    protected void onShowCallBack()
    {
        setIsTouchEnabled(true);
    }

    protected void onCancelFinishCallBack()
    {
        removeFromParentAndCleanup(true);
        recycleSelf();
    }

    protected void setBackgroundBoxWidthMaskOff_Ver1(String image, float scale)
    {
        CGSize winSize = CCDirector.sharedDirector().winSize();
        backgroundBox = CCSprite.sprite(image);
        // Centred: a 480x800 window puts it at (240, 400); at z 0 it is the dialog's first child.
        backgroundBox.setPosition(winSize.width / 2, winSize.height / 2);
        backgroundBox.setScale(scale);
        addChild(backgroundBox, 0);
    }

    // Down on a visible menu item of parent selects it; up on the same item activates it.
    protected void ccTouchedTargetNodeOfChildren(CCNode parent, MotionEvent event)
    {
        CGPoint touch = CCDirector.sharedDirector().convertToGL(event.getX(), event.getY());
        CCMenuItemSprite touched = null;
        // A later match overwrites an earlier one, so among overlapping items the last in child
        // order wins.
        for (CCNode child : parent.getChildren())
        {
            CGPoint point = child.convertToNodeSpace(touch.x, touch.y);
            CGSize size = child.getContentSize();
            if (child instanceof CCMenuItemSprite && child.getVisible()
                    && point.x >= 0 && point.y >= 0 && point.x <= size.width && point.y <= size.height)
            {
                touched = (CCMenuItemSprite) child;
            }
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // A down that lands on no item clears the selection.
                selectedItem = touched;
                break;
            case MotionEvent.ACTION_UP:
                // The up must land on the item the down chose, so sliding from one button to
                // another activates neither.
                if (touched != null && touched == selectedItem)
                {
                    touched.activate();
                }
                break;
            default:
        }
    }

    // The dialog is modal: it takes every touch while its touch is on.
    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {
        return true;
    }
}
