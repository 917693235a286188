package com.talsalio.android.arch;

public final class R {
  private R() {
  }
}
