package com.talsalio.android.camera;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int camera_back_front = 0x7f08007d;

    public static int capture = 0x7f08007e;

    public static int ic_camera_back_front_orbit = 0x7f080152;

    public static int ic_camera_retake = 0x7f080153;

    public static int ic_close_white_36dp = 0x7f08016a;

    public static int ic_confirm_photo = 0x7f08016f;

    public static int ic_share = 0x7f080232;

    public static int ic_shutter_focused = 0x7f080235;

    public static int ic_shutter_normal = 0x7f080236;

    public static int ic_shutter_pressed = 0x7f080237;

    public static int ic_tune = 0x7f080247;

    public static int ic_zoom_thumb = 0x7f08026c;

    private drawable() {
    }
  }

  public static final class id {
    public static int bottom = 0x7f0a00c6;

    public static int capture = 0x7f0a0129;

    public static int capture_rect = 0x7f0a012a;

    public static int center = 0x7f0a013a;

    public static int close = 0x7f0a015d;

    public static int confirm = 0x7f0a0181;

    public static int extra_views = 0x7f0a0274;

    public static int filter_options = 0x7f0a028a;

    public static int front_back = 0x7f0a02b5;

    public static int image = 0x7f0a02f9;

    public static int retake = 0x7f0a0510;

    public static int root = 0x7f0a0519;

    public static int seventy_five = 0x7f0a055d;

    public static int share = 0x7f0a055e;

    public static int shutter = 0x7f0a058a;

    public static int top = 0x7f0a06cf;

    public static int tune = 0x7f0a06e7;

    public static int up_nav = 0x7f0a0702;

    public static int view = 0x7f0a0728;

    public static int viewFinder = 0x7f0a0729;

    public static int zoom = 0x7f0a0748;

    private id() {
    }
  }

  public static final class layout {
    public static int camera_capture_footer = 0x7f0d0079;

    public static int camera_preview = 0x7f0d007a;

    public static int camera_result_preview = 0x7f0d007b;

    private layout() {
    }
  }
}
