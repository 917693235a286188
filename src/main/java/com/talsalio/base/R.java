package com.talsalio.base;

public final class R {
    private R() {
    }
}
