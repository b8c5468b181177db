/*
 * Supplies a PlacesClientProxy by delegating to an AddressElementViewModelModule. The factory
 * keeps the module together with providers for the Context and the launch Args. Each get() pulls
 * current values from both providers and passes them to the module's provideGooglePlacesClient
 * method, so nothing is cached in this class. Each create() call builds a separate factory bound
 * to the three inputs it is given.
 */
package com.stripe.android.paymentsheet.injection;

import android.content.Context;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract;
import com.stripe.android.ui.core.elements.autocomplete.PlacesClientProxy;

public final class AutocompleteFactory implements dagger.internal.Factory<PlacesClientProxy> {
    private final AddressElementViewModelModule module;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<AddressElementActivityContract.Args> argsProvider;

    public AutocompleteFactory(AddressElementViewModelModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AddressElementActivityContract.Args> argsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.argsProvider = argsProvider;
    }

    public static AutocompleteFactory create(AddressElementViewModelModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AddressElementActivityContract.Args> argsProvider) {
        return new AutocompleteFactory(module, contextProvider, argsProvider);
    }

    public static PlacesClientProxy provideAddressAutocomplete(AddressElementViewModelModule instance, Context context, AddressElementActivityContract.Args args) {
        // Static form for a caller that already holds the module, context and args. get() routes
        // through it, so both paths reach the module in the same way.
        return instance.provideGooglePlacesClient$paymentsheet_release(context, args);
    }

    @Override
    public PlacesClientProxy get() {
        return provideAddressAutocomplete(module, contextProvider.get(), argsProvider.get());
    }
}
