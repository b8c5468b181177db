/*
 * Declares an empty final class with no members or behavior.
 */
package com.stripe.android.paymentsheet.paymentdatacollection.bacs;

public final class b {
}
