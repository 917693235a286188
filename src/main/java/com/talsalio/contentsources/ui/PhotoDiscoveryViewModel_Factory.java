/*
 * Constructs PhotoDiscoveryViewModel instances with their nine dependencies. These are the saved
 * state handle, server settings, resources, the search, validation and conversion interactors, a
 * Boolean feature check, discovery preferences and a snackbar manager. get resolves each provider
 * and forwards the values to newInstance, which calls the view model constructor directly. create
 * wraps a set of providers in a new factory.
 */
package com.talsalio.contentsources.ui;

import am.planogr.corelib.model.Settings;

import androidx.lifecycle.SavedStateHandle;

import com.talsalio.android.domain.interactors.CheckFlagshipFeatureEnabled;
import com.talsalio.android.domain.interactors.ConvertMediaItems;
import com.talsalio.android.domain.interactors.SearchForMedia;
import com.talsalio.android.domain.interactors.ValidateSelections;
import com.talsalio.base.resources.ResourceHelper;
import com.talsalio.contentsources.PhotoDiscoveryPreferences;
import com.talsalio.ui.compose.utils.SnackbarManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDiscoveryViewModel_Factory implements Factory<PhotoDiscoveryViewModel> {
    /**
     * The type argument must match the constructor parameter exactly, because injection keys on
     * the full generic type, so a CheckFlagshipFeatureEnabled bound with another type argument
     * would not satisfy this provider.
     */
    private final Provider<CheckFlagshipFeatureEnabled<Boolean>> checkUnsplashEnabledProvider;
    private final Provider<ConvertMediaItems> convertSelectionsProvider;
    private final Provider<PhotoDiscoveryPreferences> prefsProvider;
    private final Provider<ResourceHelper> resourcesProvider;
    private final Provider<SearchForMedia> searchForMediaProvider;
    private final Provider<Settings> serverSettingsProvider;
    private final Provider<SnackbarManager> snackbarManagerProvider;
    private final Provider<SavedStateHandle> stateHandleProvider;
    private final Provider<ValidateSelections> validateSelectionsProvider;

    /**
     * Parameters follow the view model constructor's order, which differs from the field
     * declaration order. create, get and newInstance all repeat that order, so a dependency added
     * to the constructor must be added at the same position in each.
     */
    public PhotoDiscoveryViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider, Provider<Settings> serverSettingsProvider, Provider<ResourceHelper> resourcesProvider, Provider<SearchForMedia> searchForMediaProvider, Provider<ValidateSelections> validateSelectionsProvider, Provider<ConvertMediaItems> convertSelectionsProvider, Provider<CheckFlagshipFeatureEnabled<Boolean>> checkUnsplashEnabledProvider, Provider<PhotoDiscoveryPreferences> prefsProvider, Provider<SnackbarManager> snackbarManagerProvider) {
        this.stateHandleProvider = stateHandleProvider;
        this.serverSettingsProvider = serverSettingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.searchForMediaProvider = searchForMediaProvider;
        this.validateSelectionsProvider = validateSelectionsProvider;
        this.convertSelectionsProvider = convertSelectionsProvider;
        this.checkUnsplashEnabledProvider = checkUnsplashEnabledProvider;
        this.prefsProvider = prefsProvider;
        this.snackbarManagerProvider = snackbarManagerProvider;
    }

    @Override // javax.inject.Provider
    public PhotoDiscoveryViewModel get() {
        // All nine providers are called on every get, in constructor order, and nothing is cached.
        // Each call therefore yields a fresh view model, and its dependencies are shared only if a
        // provider itself returns shared instances.
        return newInstance(this.stateHandleProvider.get(), this.serverSettingsProvider.get(), this.resourcesProvider.get(), this.searchForMediaProvider.get(), this.validateSelectionsProvider.get(), this.convertSelectionsProvider.get(), this.checkUnsplashEnabledProvider.get(), this.prefsProvider.get(), this.snackbarManagerProvider.get());
    }

    public static PhotoDiscoveryViewModel_Factory create(Provider<SavedStateHandle> stateHandleProvider, Provider<Settings> serverSettingsProvider, Provider<ResourceHelper> resourcesProvider, Provider<SearchForMedia> searchForMediaProvider, Provider<ValidateSelections> validateSelectionsProvider, Provider<ConvertMediaItems> convertSelectionsProvider, Provider<CheckFlagshipFeatureEnabled<Boolean>> checkUnsplashEnabledProvider, Provider<PhotoDiscoveryPreferences> prefsProvider, Provider<SnackbarManager> snackbarManagerProvider) {
        return new PhotoDiscoveryViewModel_Factory(stateHandleProvider, serverSettingsProvider, resourcesProvider, searchForMediaProvider, validateSelectionsProvider, convertSelectionsProvider, checkUnsplashEnabledProvider, prefsProvider, snackbarManagerProvider);
    }

    /**
     * Bypasses the providers so callers can pass ready dependencies; no null checks are made here,
     * so any null goes to the constructor as given.
     */
    public static PhotoDiscoveryViewModel newInstance(SavedStateHandle stateHandle, Settings serverSettings, ResourceHelper resources, SearchForMedia searchForMedia, ValidateSelections validateSelections, ConvertMediaItems convertSelections, CheckFlagshipFeatureEnabled<Boolean> checkUnsplashEnabled, PhotoDiscoveryPreferences prefs, SnackbarManager snackbarManager) {
        return new PhotoDiscoveryViewModel(stateHandle, serverSettings, resources, searchForMedia, validateSelections, convertSelections, checkUnsplashEnabled, prefs, snackbarManager);
    }
}
