/*
 * Builds PhotoDiscoveryPreferences objects for dependency injection from a Context provider; get
 * resolves a Context and passes it to newInstance, and create or newInstance let callers build the
 * factory or the object directly.
 */
package com.talsalio.contentsources;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDiscoveryPreferences_Factory implements Factory<PhotoDiscoveryPreferences> {
    private final Provider<Context> contextProvider;

    public PhotoDiscoveryPreferences_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public PhotoDiscoveryPreferences get() {
        // Nothing is cached here, so each get calls the constructor again and returns a new
        // preferences object.
        return newInstance(this.contextProvider.get());
    }

    public static PhotoDiscoveryPreferences_Factory create(Provider<Context> contextProvider) {
        return new PhotoDiscoveryPreferences_Factory(contextProvider);
    }

    public static PhotoDiscoveryPreferences newInstance(Context context) {
        return new PhotoDiscoveryPreferences(context);
    }
}
