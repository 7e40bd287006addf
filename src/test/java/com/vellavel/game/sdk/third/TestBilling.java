package com.vellavel.game.sdk.third;

import carrier.billing.CarrierBilling;

// Hands ThirdSdkDelegate a billing that answers paid, or the stand-in back.
public class TestBilling
{
    public static void answerPaid(boolean paid)
    {
        ThirdSdkDelegate.delegate().billing = !paid ? new CarrierBilling() : new CarrierBilling()
        {
            @Override
            public void pay(int payId, PayListener listener)
            {
                listener.onPayResult(payId, true);
            }
        };
    }
}
