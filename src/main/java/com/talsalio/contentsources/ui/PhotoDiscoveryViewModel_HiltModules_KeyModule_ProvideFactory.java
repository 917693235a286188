/*
 * Exposes KeyModule's provide result as an injectable String, with one stateless factory instance
 * shared by every caller of create.
 */
package com.talsalio.contentsources.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override // javax.inject.Provider
    public String get() {
        return provide();
    }

    public static PhotoDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PhotoDiscoveryViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class is initialised only on first access through create, which builds the
     * singleton lazily, and JVM class initialisation makes that creation thread safe.
     */
    private static final class InstanceHolder {
        private static final PhotoDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
