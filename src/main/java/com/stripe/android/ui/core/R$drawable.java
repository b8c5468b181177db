/*
 * Holds named int constants in a final class that cannot be instantiated, so callers only read
 * them as static fields, such as R$drawable.stripe_ic_lock. Each field is static final with a
 * constant initializer, so Java copies its number into every class that reads it when that class
 * compiles. Changing a value here therefore reaches callers only after they are rebuilt.
 */
package com.stripe.android.ui.core;

public final class R$drawable {
    /**
     * As listed, the values climb in step with the alphabetical order of the names and no two are
     * equal, for example stripe_ic_affirm_logo 0x7f08043c sits just below stripe_ic_afterpay_logo
     * 0x7f08043d.
     */
    public static final int stripe_ic_affirm_logo = 0x7f08043c;
    public static final int stripe_ic_afterpay_logo = 0x7f08043d;
    public static final int stripe_ic_clearpay_logo = 0x7f08046b;
    public static final int stripe_ic_lock = 0x7f080479;
    /**
     * From here through stripe_ic_paymentsheet_pm_zip, each name is the stripe_ic_paymentsheet_pm_
     * prefix plus a payment method key; afterpay and clearpay share one constant.
     */
    public static final int stripe_ic_paymentsheet_pm_affirm = 0x7f080490;
    public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay = 0x7f080491;
    public static final int stripe_ic_paymentsheet_pm_alipay = 0x7f080492;
    public static final int stripe_ic_paymentsheet_pm_alma = 0x7f080493;
    public static final int stripe_ic_paymentsheet_pm_amazon_pay = 0x7f080494;
    public static final int stripe_ic_paymentsheet_pm_bancontact = 0x7f080495;
    public static final int stripe_ic_paymentsheet_pm_bank = 0x7f080496;
    public static final int stripe_ic_paymentsheet_pm_blik = 0x7f080497;
    public static final int stripe_ic_paymentsheet_pm_boleto = 0x7f080498;
    public static final int stripe_ic_paymentsheet_pm_card = 0x7f080499;
    public static final int stripe_ic_paymentsheet_pm_cash_app_pay = 0x7f08049a;
    public static final int stripe_ic_paymentsheet_pm_eps = 0x7f08049b;
    public static final int stripe_ic_paymentsheet_pm_fpx = 0x7f08049c;
    public static final int stripe_ic_paymentsheet_pm_giropay = 0x7f08049d;
    public static final int stripe_ic_paymentsheet_pm_grabpay = 0x7f08049e;
    public static final int stripe_ic_paymentsheet_pm_ideal = 0x7f08049f;
    public static final int stripe_ic_paymentsheet_pm_klarna = 0x7f0804a0;
    public static final int stripe_ic_paymentsheet_pm_konbini = 0x7f0804a1;
    public static final int stripe_ic_paymentsheet_pm_mobile_pay = 0x7f0804a2;
    public static final int stripe_ic_paymentsheet_pm_oxxo = 0x7f0804a3;
    public static final int stripe_ic_paymentsheet_pm_p24 = 0x7f0804a4;
    public static final int stripe_ic_paymentsheet_pm_paypal = 0x7f0804a5;
    public static final int stripe_ic_paymentsheet_pm_revolut_pay = 0x7f0804a6;
    public static final int stripe_ic_paymentsheet_pm_sepa_debit = 0x7f0804a7;
    public static final int stripe_ic_paymentsheet_pm_swish = 0x7f0804a8;
    public static final int stripe_ic_paymentsheet_pm_upi = 0x7f0804a9;
    public static final int stripe_ic_paymentsheet_pm_zip = 0x7f0804aa;
    public static final int stripe_ic_photo_camera = 0x7f0804ad;

    /**
     * The class exists only to hold static constants, so no instances are ever made.
     */
    private R$drawable() {
    }
}
