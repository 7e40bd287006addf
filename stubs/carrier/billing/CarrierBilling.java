// Stand-in for the carrier billing SDK: it answers every request unpaid, and agrees to exit.
package carrier.billing;

public class CarrierBilling
{
    public interface PayListener
    {
        void onPayResult(int payId, boolean paid);
    }

    public void pay(int payId, PayListener listener)
    {
        listener.onPayResult(payId, false);
    }

    public static void exit(Runnable onAgreed)
    {
        onAgreed.run();
    }
}
