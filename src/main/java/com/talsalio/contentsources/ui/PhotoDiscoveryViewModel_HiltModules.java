/*
 * Registers PhotoDiscoveryViewModel for Hilt's view model lookup. BindsModule places the view
 * model in a map of ViewModel bindings under its class name, and KeyModule adds that same name to
 * a set of string keys.
 */
package com.talsalio.contentsources.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotoDiscoveryViewModel_HiltModules {
    private PhotoDiscoveryViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.talsalio.contentsources.ui.PhotoDiscoveryViewModel")
        public abstract ViewModel binds(PhotoDiscoveryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must equal the StringKey on binds exactly, because the key set and the map entry are
            // matched by this string.
            return "com.talsalio.contentsources.ui.PhotoDiscoveryViewModel";
        }
    }
}
