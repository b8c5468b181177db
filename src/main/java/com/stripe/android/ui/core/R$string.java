/*
 * Holds named int constants whose names group them into field labels, incomplete or invalid input
 * messages, mandate texts and per-payment-method titles. The class is final with a private
 * constructor, so fields are read only statically. Each is a static final int with a constant
 * initializer, so Java copies the number into every reading class at its compile time, and a
 * changed value reaches callers only after they are rebuilt.
 */
package com.stripe.android.ui.core;

public final class R$string {
    /**
     * As listed, the values rise with the alphabetical order of the names and none repeats, for
     * example stripe_afterpay_clearpay_message 0x7f140404 sits below stripe_back 0x7f140408.
     */
    public static final int stripe_afterpay_clearpay_message = 0x7f140404;
    public static final int stripe_back = 0x7f140408;
    public static final int stripe_bacs_account_number = 0x7f140409;
    /**
     * Names ending in _incomplete pair with the label just above them, as
     * stripe_bacs_account_number with this one and stripe_bacs_sort_code with
     * stripe_bacs_sort_code_incomplete.
     */
    public static final int stripe_bacs_account_number_incomplete = 0x7f14040a;
    public static final int stripe_bacs_bank_account_title = 0x7f14040b;
    public static final int stripe_bacs_confirm_mandate_label = 0x7f14040c;
    public static final int stripe_bacs_sort_code = 0x7f14040d;
    public static final int stripe_bacs_sort_code_incomplete = 0x7f14040e;
    public static final int stripe_billing_details = 0x7f14041c;
    public static final int stripe_blik_code = 0x7f14041f;
    public static final int stripe_boleto_tax_id_label = 0x7f140421;
    public static final int stripe_cash_app_pay_mandate = 0x7f140428;
    public static final int stripe_contact_information = 0x7f14042d;
    public static final int stripe_continue_button_label = 0x7f14042e;
    public static final int stripe_eps_bank = 0x7f140439;
    public static final int stripe_fpx_bank = 0x7f140444;
    public static final int stripe_iban = 0x7f14044a;
    public static final int stripe_iban_incomplete = 0x7f14044b;
    /**
     * Besides its label, the IBAN field has three message constants: _incomplete, _invalid_country
     * and _invalid_start.
     */
    public static final int stripe_iban_invalid_country = 0x7f14044c;
    public static final int stripe_iban_invalid_start = 0x7f14044d;
    public static final int stripe_ideal_bank = 0x7f14044e;
    /**
     * BLIK has two separate messages, one named incomplete and one named invalid; the invalid one
     * sits further down at stripe_invalid_blik_code because the list is sorted by full name.
     */
    public static final int stripe_incomplete_blik_code = 0x7f14044f;
    public static final int stripe_invalid_blik_code = 0x7f140455;
    public static final int stripe_invalid_email_address = 0x7f140458;
    public static final int stripe_invalid_upi_id = 0x7f14045d;
    public static final int stripe_klarna_buy_now_pay_later = 0x7f14045f;
    public static final int stripe_klarna_pay_later = 0x7f140460;
    public static final int stripe_konbini_confirmation_number_label = 0x7f140461;
    public static final int stripe_name_on_card = 0x7f140464;
    public static final int stripe_p24_bank = 0x7f140466;
    public static final int stripe_pay_button_amount = 0x7f140467;
    public static final int stripe_payment_method_bank = 0x7f14046a;
    public static final int stripe_paymentsheet_add_payment_method_card_information = 0x7f14046f;
    public static final int stripe_paymentsheet_buy_using_upi_id = 0x7f140480;
    /**
     * From here through stripe_paymentsheet_payment_method_zip, each name is this prefix plus a
     * payment method key; some keys differ from the drawable suffixes, such as cashapp here
     * against cash_app_pay there, and afterpay and clearpay each get a title while sharing one
     * drawable.
     */
    public static final int stripe_paymentsheet_payment_method_affirm = 0x7f14048d;
    public static final int stripe_paymentsheet_payment_method_afterpay = 0x7f14048e;
    public static final int stripe_paymentsheet_payment_method_alipay = 0x7f14048f;
    public static final int stripe_paymentsheet_payment_method_alma = 0x7f140490;
    public static final int stripe_paymentsheet_payment_method_amazon_pay = 0x7f140491;
    /**
     * au_becs_debit, bacs_debit, sofort and us_bank_account have a title constant here but no
     * stripe_ic_paymentsheet_pm_ drawable constant with the same key.
     */
    public static final int stripe_paymentsheet_payment_method_au_becs_debit = 0x7f140492;
    public static final int stripe_paymentsheet_payment_method_bacs_debit = 0x7f140493;
    public static final int stripe_paymentsheet_payment_method_bancontact = 0x7f140494;
    public static final int stripe_paymentsheet_payment_method_blik = 0x7f140495;
    public static final int stripe_paymentsheet_payment_method_boleto = 0x7f140496;
    public static final int stripe_paymentsheet_payment_method_card = 0x7f140497;
    public static final int stripe_paymentsheet_payment_method_cashapp = 0x7f140498;
    public static final int stripe_paymentsheet_payment_method_clearpay = 0x7f140499;
    public static final int stripe_paymentsheet_payment_method_eps = 0x7f14049a;
    public static final int stripe_paymentsheet_payment_method_fpx = 0x7f14049b;
    public static final int stripe_paymentsheet_payment_method_giropay = 0x7f14049c;
    public static final int stripe_paymentsheet_payment_method_grabpay = 0x7f14049d;
    public static final int stripe_paymentsheet_payment_method_ideal = 0x7f14049e;
    public static final int stripe_paymentsheet_payment_method_klarna = 0x7f1404a0;
    public static final int stripe_paymentsheet_payment_method_konbini = 0x7f1404a1;
    public static final int stripe_paymentsheet_payment_method_mobile_pay = 0x7f1404a2;
    public static final int stripe_paymentsheet_payment_method_oxxo = 0x7f1404a3;
    public static final int stripe_paymentsheet_payment_method_p24 = 0x7f1404a4;
    public static final int stripe_paymentsheet_payment_method_paypal = 0x7f1404a5;
    public static final int stripe_paymentsheet_payment_method_revolut_pay = 0x7f1404a6;
    public static final int stripe_paymentsheet_payment_method_sepa_debit = 0x7f1404a7;
    public static final int stripe_paymentsheet_payment_method_sofort = 0x7f1404a8;
    public static final int stripe_paymentsheet_payment_method_swish = 0x7f1404a9;
    public static final int stripe_paymentsheet_payment_method_upi = 0x7f1404aa;
    public static final int stripe_paymentsheet_payment_method_us_bank_account = 0x7f1404ab;
    public static final int stripe_paymentsheet_payment_method_zip = 0x7f1404ac;
    /**
     * Mandate texts are named per method: paypal, revolut and sepa here,
     * stripe_cash_app_pay_mandate higher up, and stripe_bacs_confirm_mandate_label beside the BACS
     * fields.
     */
    public static final int stripe_paypal_mandate = 0x7f1404b9;
    public static final int stripe_revolut_mandate = 0x7f1404c1;
    public static final int stripe_save_for_future_payments_with_merchant_name = 0x7f1404c2;
    public static final int stripe_scan_card = 0x7f1404c3;
    public static final int stripe_sepa_mandate = 0x7f1404c5;
    public static final int stripe_setup_button_label = 0x7f1404c6;
    public static final int stripe_upi_id_label = 0x7f1404d4;

    /**
     * The private constructor keeps the class a pure static holder, so nothing can create an
     * instance.
     */
    private R$string() {
    }
}
