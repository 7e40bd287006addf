/*
 * Ends the game: defaultExit ends the director, then finishes the activity from getActivity;
 * thirdSdkExit hands defaultExit to CarrierBilling.exit as its callback.
 */
package com.vellavel.game.sdk.platform;

import com.vellavel.game.activity.GameActivity;

import org.cocos2d.nodes.CCDirector;

import carrier.billing.CarrierBilling;

public class GamePlatFormDelegate
{
    private static final GamePlatFormDelegate DELEGATE = new GamePlatFormDelegate();

    public static GamePlatFormDelegate sharedDelegate()
    {
        return DELEGATE;
    }

    public void defaultExit()
    {
        CCDirector.sharedDirector().end();
        GameActivity.getActivity().finish();
    }

    public void thirdSdkExit()
    {
        CarrierBilling.exit(this::defaultExit);
    }
}
