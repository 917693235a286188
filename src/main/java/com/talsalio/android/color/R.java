package com.talsalio.android.color;

public final class R {
    private R() {
    }
}
