package androidx.hilt.navigation;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fragment_fast_out_extra_slow_in = 2130772002;
  }

  public static final class animator {
    private animator() {}

    public static int fragment_close_enter = 2130837507;

    public static int fragment_close_exit = 2130837508;

    public static int fragment_fade_enter = 2130837509;

    public static int fragment_fade_exit = 2130837510;

    public static int fragment_open_enter = 2130837511;

    public static int fragment_open_exit = 2130837512;
  }

  public static final class attr {
    private attr() {}

    public static int action = 2130968576;

    public static int alpha = 2130968627;

    public static int argType = 2130968637;

    public static int data = 2130968938;

    public static int dataPattern = 2130968939;

    public static int destination = 2130968954;

    public static int enterAnim = 2130969011;

    public static int exitAnim = 2130969021;

    public static int font = 2130969075;

    public static int fontProviderAuthority = 2130969077;

    public static int fontProviderCerts = 2130969078;

    public static int fontProviderFetchStrategy = 2130969079;

    public static int fontProviderFetchTimeout = 2130969080;

    public static int fontProviderPackage = 2130969081;

    public static int fontProviderQuery = 2130969082;

    public static int fontStyle = 2130969084;

    public static int fontVariationSettings = 2130969085;

    public static int fontWeight = 2130969086;

    public static int graph = 2130969101;

    public static int launchSingleTop = 2130969187;

    public static int mimeType = 2130969341;

    public static int navGraph = 2130969378;

    public static int nullable = 2130969389;

    public static int popEnterAnim = 2130969438;

    public static int popExitAnim = 2130969439;

    public static int popUpTo = 2130969440;

    public static int popUpToInclusive = 2130969441;

    public static int startDestination = 2130969601;

    public static int targetPackage = 2130969671;

    public static int ttcIndex = 2130969777;

    public static int uri = 2130969781;
  }

  public static final class color {
    private color() {}

    public static int notification_action_color_filter = 2131100055;

    public static int notification_icon_bg_color = 2131100056;

    public static int ripple_material_light = 2131100116;

    public static int secondary_text_default_material_light = 2131100118;
  }

  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 2131165292;

    public static int compat_button_inset_vertical_material = 2131165293;

    public static int compat_button_padding_horizontal_material = 2131165294;

    public static int compat_button_padding_vertical_material = 2131165295;

    public static int compat_control_corner_material = 2131165296;

    public static int compat_notification_large_icon_max_height = 2131165297;

    public static int compat_notification_large_icon_max_width = 2131165298;

    public static int notification_action_icon_size = 2131165659;

    public static int notification_action_text_size = 2131165660;

    public static int notification_big_circle_margin = 2131165661;

    public static int notification_content_margin_start = 2131165662;

    public static int notification_large_icon_height = 2131165663;

    public static int notification_large_icon_width = 2131165664;

    public static int notification_main_column_padding_top = 2131165665;

    public static int notification_media_narrow_margin = 2131165666;

    public static int notification_right_icon_size = 2131165667;

    public static int notification_right_side_padding_top = 2131165668;

    public static int notification_small_icon_background_padding = 2131165669;

    public static int notification_small_icon_size_as_large = 2131165670;

    public static int notification_subtext_size = 2131165671;

    public static int notification_top_pad = 2131165672;

    public static int notification_top_pad_large_text = 2131165673;
  }

  public static final class drawable {
    private drawable() {}

    public static int notification_action_background = 2131231368;

    public static int notification_bg = 2131231369;

    public static int notification_bg_low = 2131231370;

    public static int notification_bg_low_normal = 2131231371;

    public static int notification_bg_low_pressed = 2131231372;

    public static int notification_bg_normal = 2131231373;

    public static int notification_bg_normal_pressed = 2131231374;

    public static int notification_icon_background = 2131231375;

    public static int notification_template_icon_bg = 2131231376;

    public static int notification_template_icon_low_bg = 2131231377;

    public static int notification_tile_bg = 2131231378;

    public static int notify_panel_notification_icon_bg = 2131231379;
  }

  public static final class id {
    private id() {}

    public static int accessibility_action_clickable_span = 2131361813;

    public static int accessibility_custom_action_0 = 2131361814;

    public static int accessibility_custom_action_1 = 2131361815;

    public static int accessibility_custom_action_10 = 2131361816;

    public static int accessibility_custom_action_11 = 2131361817;

    public static int accessibility_custom_action_12 = 2131361818;

    public static int accessibility_custom_action_13 = 2131361819;

    public static int accessibility_custom_action_14 = 2131361820;

    public static int accessibility_custom_action_15 = 2131361821;

    public static int accessibility_custom_action_16 = 2131361822;

    public static int accessibility_custom_action_17 = 2131361823;

    public static int accessibility_custom_action_18 = 2131361824;

    public static int accessibility_custom_action_19 = 2131361825;

    public static int accessibility_custom_action_2 = 2131361826;

    public static int accessibility_custom_action_20 = 2131361827;

    public static int accessibility_custom_action_21 = 2131361828;

    public static int accessibility_custom_action_22 = 2131361829;

    public static int accessibility_custom_action_23 = 2131361830;

    public static int accessibility_custom_action_24 = 2131361831;

    public static int accessibility_custom_action_25 = 2131361832;

    public static int accessibility_custom_action_26 = 2131361833;

    public static int accessibility_custom_action_27 = 2131361834;

    public static int accessibility_custom_action_28 = 2131361835;

    public static int accessibility_custom_action_29 = 2131361836;

    public static int accessibility_custom_action_3 = 2131361837;

    public static int accessibility_custom_action_30 = 2131361838;

    public static int accessibility_custom_action_31 = 2131361839;

    public static int accessibility_custom_action_4 = 2131361840;

    public static int accessibility_custom_action_5 = 2131361841;

    public static int accessibility_custom_action_6 = 2131361842;

    public static int accessibility_custom_action_7 = 2131361843;

    public static int accessibility_custom_action_8 = 2131361844;

    public static int accessibility_custom_action_9 = 2131361845;

    public static int action_container = 2131361866;

    public static int action_divider = 2131361868;

    public static int action_image = 2131361886;

    public static int action_text = 2131361893;

    public static int actions = 2131361894;

    public static int async = 2131361928;

    public static int blocking = 2131361978;

    public static int chronometer = 2131362131;

    public static int dialog_button = 2131362269;

    public static int forever = 2131362474;

    public static int fragment_container_view_tag = 2131362477;

    public static int icon = 2131362539;

    public static int icon_group = 2131362542;

    public static int info = 2131362607;

    public static int italic = 2131362644;

    public static int line1 = 2131362742;

    public static int line3 = 2131362743;

    public static int nav_controller_view_tag = 2131362905;

    public static int normal = 2131362933;

    public static int notification_background = 2131362935;

    public static int notification_main_column = 2131362936;

    public static int notification_main_column_container = 2131362937;

    public static int right_icon = 2131363094;

    public static int right_side = 2131363095;

    public static int special_effects_controller_view_tag = 2131363233;

    public static int tag_accessibility_actions = 2131363320;

    public static int tag_accessibility_clickable_spans = 2131363321;

    public static int tag_accessibility_heading = 2131363322;

    public static int tag_accessibility_pane_title = 2131363323;

    public static int tag_screen_reader_focusable = 2131363330;

    public static int tag_transition_group = 2131363332;

    public static int tag_unhandled_key_event_manager = 2131363333;

    public static int tag_unhandled_key_listeners = 2131363334;

    public static int text = 2131363346;

    public static int text2 = 2131363347;

    public static int time = 2131363512;

    public static int title = 2131363520;

    public static int view_tree_lifecycle_owner = 2131363631;

    public static int view_tree_saved_state_registry_owner = 2131363633;

    public static int view_tree_view_model_store_owner = 2131363634;

    public static int visible_removing_fragment_view_tag = 2131363636;
  }

  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 2131427366;
  }

  public static final class layout {
    private layout() {}

    public static int custom_dialog = 2131558536;

    public static int notification_action = 2131558773;

    public static int notification_action_tombstone = 2131558774;

    public static int notification_template_custom_big = 2131558782;

    public static int notification_template_icon_group = 2131558783;

    public static int notification_template_part_chronometer = 2131558787;

    public static int notification_template_part_time = 2131558788;
  }

  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 2131953096;
  }

  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 2132017636;

    public static int TextAppearance_Compat_Notification_Info = 2132017637;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017639;

    public static int TextAppearance_Compat_Notification_Time = 2132017642;

    public static int TextAppearance_Compat_Notification_Title = 2132017644;

    public static int Widget_Compat_NotificationActionContainer = 2132017933;

    public static int Widget_Compat_NotificationActionText = 2132017934;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] ActivityNavigator = new int[] {
      16842755, 2130968576, 2130968938, 2130968939, 2130969671
    };

    public static int ActivityNavigator_android_name = 0;

    public static int ActivityNavigator_action = 1;

    public static int ActivityNavigator_data = 2;

    public static int ActivityNavigator_dataPattern = 3;

    public static int ActivityNavigator_targetPackage = 4;

    public static int[] ColorStateListItem = new int[] {
      16843173, 16843551, 16844359, 2130968627, 2130969182
    };

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily = new int[] {
      2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
      2130969083
    };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    public static int[] FontFamilyFont = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969075,
      2130969084, 2130969085, 2130969086, 2130969777
    };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] Fragment = new int[] {
      16842755, 16842960, 16842961
    };

    public static int Fragment_android_name = 0;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_tag = 2;

    public static int[] FragmentContainerView = new int[] {
      16842755, 16842961
    };

    public static int FragmentContainerView_android_name = 0;

    public static int FragmentContainerView_android_tag = 1;

    public static int[] GradientColor = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
      16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_type = 2;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int[] GradientColorItem = new int[] {
      16843173, 16844052
    };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int[] NavAction = new int[] {
      16842960, 2130968954, 2130969011, 2130969021, 2130969187, 2130969438,
      2130969439, 2130969440, 2130969441, 2130969442, 2130969481
    };

    public static int NavAction_android_id = 0;

    public static int NavAction_destination = 1;

    public static int NavAction_enterAnim = 2;

    public static int NavAction_exitAnim = 3;

    public static int NavAction_launchSingleTop = 4;

    public static int NavAction_popEnterAnim = 5;

    public static int NavAction_popExitAnim = 6;

    public static int NavAction_popUpTo = 7;

    public static int NavAction_popUpToInclusive = 8;

    public static int NavAction_popUpToSaveState = 9;

    public static int NavAction_restoreState = 10;

    public static int[] NavArgument = new int[] {
      16842755, 16843245, 2130968637, 2130969389
    };

    public static int NavArgument_android_name = 0;

    public static int NavArgument_android_defaultValue = 1;

    public static int NavArgument_argType = 2;

    public static int NavArgument_nullable = 3;

    public static int[] NavDeepLink = new int[] {
      16844014, 2130968576, 2130969341, 2130969781
    };

    public static int NavDeepLink_android_autoVerify = 0;

    public static int NavDeepLink_action = 1;

    public static int NavDeepLink_mimeType = 2;

    public static int NavDeepLink_uri = 3;

    public static int[] NavGraphNavigator = new int[] {
      2130969601
    };

    public static int NavGraphNavigator_startDestination = 0;

    public static int[] NavHost = new int[] {
      2130969378
    };

    public static int NavHost_navGraph = 0;

    public static int[] NavInclude = new int[] {
      2130969101
    };

    public static int NavInclude_graph = 0;

    public static int[] Navigator = new int[] {
      16842753, 16842960, 2130969487
    };

    public static int Navigator_android_label = 0;

    public static int Navigator_android_id = 1;

    public static int Navigator_route = 2;
  }
}
