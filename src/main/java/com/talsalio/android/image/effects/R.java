package com.talsalio.android.image.effects;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static int thumbnail_size = 2131165702;

    private dimen() {
    }
  }

  public static final class id {
    public static int filters = 2131362443;
    public static int knobs = 2131362680;
    public static int name = 2131362896;
    public static int selected = 2131363159;
    public static int thumbnail = 2131363502;

    private id() {
    }
  }

  public static final class layout {
    public static int filter_carousel = 2131558585;
    public static int filter_item = 2131558586;

    private layout() {
    }
  }
}
