/*
 * Dagger factory for AddressElementNavigator. create() returns the one shared factory held by the
 * nested holder class. Both provide() and get() construct a new navigator on every call, so
 * callers never share a navigator.
 */
package com.stripe.android.paymentsheet.addresselement;

public final class AddressElementFactory implements dagger.internal.Factory<AddressElementNavigator> {
    public static AddressElementFactory create() {
        return Holder.getInstance();
    }

    public static AddressElementNavigator provide() {
        return new AddressElementNavigator();
    }

    @Override
    public AddressElementNavigator get() {
        return provide();
    }

    // Lazily initialised single instance of the stateless factory.
    private static final class Holder {
        private static final AddressElementFactory INSTANCE = new AddressElementFactory();

        static AddressElementFactory getInstance() {
            return INSTANCE;
        }
    }
}
