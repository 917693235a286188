package com.bridador.flagship;

/**
 * Resource IDs.
 */
public final class R {
  private R() {}

  public static final class integer {
    public static int BridaDorVersionCode = 0x7f0b0000;

    private integer() {}
  }

  public static final class string {
    public static int BridaDorVersion = 0x7f130000;
    public static int app_name = 0x7f130094;
    public static int variant = 0x7f1306ac;

    private string() {}
  }
}
