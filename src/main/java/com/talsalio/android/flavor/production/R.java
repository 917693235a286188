package com.talsalio.android.flavor.production;

public final class R {
    private R() {
    }
}
