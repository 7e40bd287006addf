/*
 * Links pack dialogs to carrier billing: notifyBilling2Pay passes a pay id and a result callback
 * to the billing field, and ccWithItemSpriteCallBack makes that callback. The test package
 * replaces the package-visible field.
 */
package com.vellavel.game.sdk.third;

import android.util.Log;

import com.vellavel.game.util.LogicalHandleCallBack;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItemSprite;

import carrier.billing.CarrierBilling;

public class ThirdSdkDelegate
{
    private static final ThirdSdkDelegate DELEGATE = new ThirdSdkDelegate();
    CarrierBilling billing = new CarrierBilling();

    public static ThirdSdkDelegate delegate()
    {
        return DELEGATE;
    }

    public static String getPayBtnResName(int payId)
    {
        return "UI/btn_buy.png";
    }

    // The gold of a pay point: 100 for each yuan of the pack's price.
    public static int getGoldByPP(int payId)
    {
        // Pack 11 gives 2000 and pack 12 gives 1000; any other id gives no gold.
        return payId == 11 ? 2000 : payId == 12 ? 1000 : 0;
    }

    // Unpaid, the dialog's touch is back on, to buy again or close.
    public BillingResultCallBack ccWithItemSpriteCallBack(CCLayer dialog, CCMenuItemSprite button, LogicalHandleCallBack success)
    {
        return (payId, paid) ->
        {
            if (paid)
            {
                // A paid result ends here, and the dialog's touch is not changed on this path.
                success.updateHandle();
                return;
            }
            Log.w("ThirdSdkDelegate", "pay id " + payId + " is not paid");
            dialog.setIsTouchEnabled(true);
        };
    }

    public void notifyBilling2Pay(int payId, BillingResultCallBack callback)
    {
        billing.pay(payId, callback);
    }

    /**
     * Adds nothing to PayListener, so a lambda of this type is onPayResult(payId, paid).
     */
    public interface BillingResultCallBack extends CarrierBilling.PayListener
    {
    }
}
