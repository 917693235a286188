/*
 * Declares the hook that injects dependencies into a FreePhotoDiscoveryActivity instance.
 */
package com.talsalio.contentsources.ui;

public interface FreePhotoDiscoveryActivity_GeneratedInjector {
    void injectFreePhotoDiscoveryActivity(FreePhotoDiscoveryActivity freePhotoDiscoveryActivity);
}
