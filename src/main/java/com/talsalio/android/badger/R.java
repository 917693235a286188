package com.talsalio.android.badger;

public final class R {
  private R() {
  }

  public static final class id {
    public static int badger_drawable = 0x7f0a00a2;

    public static int badger_drawable_error = 0x7f0a00a3;

    private id() {
    }
  }
}
