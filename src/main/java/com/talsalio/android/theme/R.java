package com.talsalio.android.theme;

public final class R {

  private R() { /* NO-OP */
  }

  public static final class color {
    private color() {
    }

    public static int background_boldest = 2131099735;
    public static int background_default = 2131099737;
    public static int background_error_subtle = 2131099738;

    public static int background_interactive_subtle = 2131099741;

    public static int background_subtl = 2131099744;

    public static int border_bolder = 2131099752;
    public static int border_default = 2131099753;
    public static int border_error = 2131099754;

    public static int border_subtle = 2131099755;

    public static int button_destructive = 2131099768;

    public static int button_primary = 2131099771;

    public static int icon_disabled = 2131099962;

    public static int icon_inverse = 2131099963;

    public static int icon_subtler = 2131099964;

    public static int text_disabled = 2131100151;

    public static int text_error = 2131100152;
    public static int text_field_hint = 2131100153;

    public static int text_input_filled = 2131100155;

    public static int text_input_outline_box = 2131100156;

    public static int text_interactive = 2131100157;

    public static int text_inverse = 2131100158;

    public static int text_subtle = 2131100159;

    public static int text_subtler = 2131100160;

    public static int text_default = 2131100150;

    public static int text_color = 2131100147;

    public static int text_color_link = 2131100148;

    public static int account_switcher_button_background = 2131099710;

    public static int dialog_single_item_choice = 2131099913;

    public static int calendar_day_text = 2131099773;

    public static int preference_category_divider = 2131100080;
    public static int preference_divider = 2131100081;

    public static int tab_disabled_background = 2131100144;

    public static int card_outline = 2131099779;

    public static int colorRed = 2131099802;
    public static int colorWhite = 2131099803;
    public static int colorWhiteMild = 2131099804;
    public static int colorBlack = 2131099788;
    public static int color_primary = 2131099823;
    public static int color_primary_light = 2131099825;
    public static int color_primary_vivid = 2131099826;
    public static int color_primary_dark = 2131099824;
    public static int color_accent_bold = 2131099805;
    public static int color_accent_medium = 2131099807;
    public static int color_accent_light = 2131099806;
    public static int color_secondary = 2131099827;
    public static int color_secondary_light = 2131099829;
    public static int color_secondary_vivid = 2131099830;
    public static int color_secondary_dark = 2131099828;
    public static int color_on_secondary = 2131099817;
    public static int color_on_secondary_dark = 2131099818;
    public static int color_navigation_bar = 2131099813;
    public static int color_status_bar = 2131099831;
    public static int dividerGrey = 2131099918;
    public static int fab = 2131099933;

    public static int color_on_primary = 2131099816;
    public static int color_on_background = 2131099814;
    public static int color_background = 2131099808;
    public static int color_background_light = 2131099810;
    public static int color_on_surface = 2131099820;
    public static int color_surface = 2131099833;
    public static int color_on_error = 2131099815;
    public static int color_error = 2131099812;

    public static int color_success = 2131099832;
    public static int color_on_success = 2131099819;

    public static int color_warning = 2131099834;
    public static int color_on_warning = 2131099822;

    public static int color_control_normal = 2131099811;

    public static int color_on_surface_variant = 2131099821;

    public static int NEUTRAL_WHITE = 2131099673;
    public static int NEUTRAL_50 = 2131099666;
    public static int NEUTRAL_100 = 2131099660;
    public static int NEUTRAL_150 = 2131099662;
    public static int NEUTRAL_200 = 2131099663;
    public static int NEUTRAL_300 = 2131099664;
    public static int NEUTRAL_400 = 2131099665;
    public static int NEUTRAL_500 = 2131099667;
    public static int NEUTRAL_600 = 2131099668;
    public static int NEUTRAL_700 = 2131099669;
    public static int NEUTRAL_800 = 2131099670;
    public static int NEUTRAL_900 = 2131099671;
    public static int NEUTRAL_1000 = 2131099661;
    public static int NEUTRAL_BLACK = 2131099672;

    public static int CHERRY_100 = 2131099648;
    public static int CHERRY_200 = 2131099650;
    public static int CHERRY_300 = 2131099651;
    public static int CHERRY_400 = 2131099652;
    public static int CHERRY_500 = 2131099653;
    public static int CHERRY_600 = 2131099654;
    public static int CHERRY_700 = 2131099655;
    public static int CHERRY_800 = 2131099656;
    public static int CHERRY_900 = 2131099657;
    public static int CHERRY_1000 = 2131099649;

    public static int LEAF_500 = 2131099658;
    public static int LEAF_800 = 2131099659;

    public static int SKY_1000 = 2131099677;
    public static int SKY_100 = 2131099676;
    public static int SKY_400 = 2131099678;
    public static int SKY_700 = 2131099679;

    public static int OVERLAY_30 = 2131099674;
    public static int OVERLAY_70 = 2131099675;

    // PG Palette
    public static int pg_gray_50 = 2131100063;
    public static int pg_gray_100 = 2131100059;
    public static int pg_gray_200 = 2131100060;
    public static int pg_gray_300 = 2131100061;
    public static int pg_gray_400 = 2131100062;
    public static int pg_gray_500 = 2131100064;
    public static int pg_gray_600 = 2131100065;
    public static int pg_gray_700 = 2131100066;
    public static int pg_gray_800 = 2131100067;
    public static int pg_gray_900 = 2131100068;

    public static int pg_error = 2131100058;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int draft_album_padding = 2131165368;
    public static int grid_padding_offset = 2131165409;

    public static int corner_radius_large = 2131165299;
    public static int corner_radius_medium = 2131165300;
    public static int corner_radius_small = 2131165301;

    public static int grid_story_preview_width = 2131165411;
    public static int grid_story_preview_text_start_margin = 2131165410;
    public static int height_story_bubble = 2131165413;
    public static int width_story_bubble = 2131165715;
    public static int width_thumbnail_schedule_detail = 2131165716;

    public static int tab_layout_height = 2131165683;

    public static int feed_card_premium_padding = 2131165408;

    public static int feed_card_new_padding = 2131165407;

    public static int profile_avatar = 2131165680;

    public static int text_size_analyze_tab_label = 2131165696;

    public static int text_size_analyze_time_label = 2131165697;

    public static int text_size_tablayout_secondary_label = 2131165698;

    public static int tab_layout_elevation = 2131165682;

    public static int margin_16 = 2131165426;
  }

  public static final class id {
    private id() {
    }

    public static int metadata_text = 2131362838;
    public static int divider = 2131362282;

    public static int chevron = 2131362122;
  }

  public static final class layout {
    private layout() {
    }

    public static int talsalio_preference = 2131558796;
    public static int talsalio_preference_category = 2131558797;
    public static int talsalio_preference_category_metadata = 2131558798;
    public static int talsalio_preference_static = 2131558801;
    public static int talsalio_preference_divider = 2131558800;
    public static int talsalio_preference_chevron = 2131558799;
  }

  public static final class style {
    private style() {
    }

    public static int App_Typography_Heading1 = 2132017167;
    public static int App_Typography_Heading2 = 2132017168;
    public static int App_Typography_Display1 = 2132017166;

    public static int App_Typography_Subtitle1 = 2132017171;

    public static int App_Typography_Navigation = 2132017169;

    public static int App_Typography_Body1 = 2132017162;
    public static int App_Typography_Body2 = 2132017163;

    public static int App_Typography_Subhead = 2132017170;

    public static int App_Typography_Button1 = 2132017164;
    public static int App_Typography_Button2 = 2132017165;

    public static int AppShapeAppearance_LargeComponent = 2132017177;
    public static int AppShapeAppearance_MediumComponent = 2132017178;
    public static int AppShapeAppearance_SmallComponent = 2132017179;

    public static int AppModalStyle_ShapeAppearance = 2132017176;
    public static int AppModalStyle = 2132017175;

    public static int AppBottomSheetDialogTheme = 2132017173;

    public static int AppEditTextField = 2132017174;

    public static int AppTextField = 2132017180;

    public static int TextInputTheme = 2132017680;

    public static int TextInputTheme_Profile = 2132017681;

    public static int AccountSwitcher = 2132017153;
    public static int AppTheme_BottomNavigation = 2132017182;
    public static int AppBarLayout_ThemeOverlay = 2132017172;
    public static int AppThemeOverlay_BottomAppBar = 2132017185;
    public static int AppToolbar_ThemeOverlay = 2132017186;
    public static int ThemeOverlay_App_Button_Black = 2132017763;
    public static int ThemeOverlay_App_Button_White = 2132017766;
    public static int ThemeOverlay_App_Button_Inverse = 2132017764;
    public static int ThemeOverlay_App_Button = 2132017762;
    public static int ThemeOverlay_App_Button_Secondary = 2132017765;

    public static int ThemeOverlay_App_MaterialAlertDialog = 2132017767;
    public static int MaterialAlertDialog_App = 2132017470;
    public static int MaterialAlertDialog_App_Body_Text = 2132017471;
    public static int MaterialAlertDialog_App_Title_Text = 2132017474;
    public static int MaterialAlertDialog_App_Button = 2132017472;
    public static int MaterialAlertDialog_App_CheckedItem = 2132017473;
    public static int ThemeOverlay_App_TextInputLayout = 2132017772;
    public static int ThemeOverlay_App_TextInputLayout_Filled = 2132017773;
    public static int ThemeOverlay_App_TextInputLayout_Outlined = 2132017774;
    public static int ThemeOverlay_App_TextButton = 2132017771;
    public static int ThemeOverlay_App_OutlinedButton = 2132017768;
    public static int TabBarTextAppearance = 2132017572;
    public static int TabBarTextAppearance_Secondary = 2132017575;
    public static int TabBarTextAppearance_Tertiary = 2132017576;
    public static int TabBarTextAppearance_QuickSchedule = 2132017574;
    public static int TabBarTextAppearance_Analyze = 2132017573;
    public static int ThemeOverlay_App_TabLayout = 2132017770;
    public static int ThemeOverlay_App_Snackbar = 2132017769;
    public static int BottomBarTextAppearance = 2132017407;
    public static int BottomSheet_Toolbar = 2132017409;
    public static int BottomSheet_AppBar = 2132017408;

    public static int TextInputLayoutHintAppearance = 2132017678;

    public static int TextInputLayoutHintAppearance_Serif = 2132017679;

    public static int PGAppTheme = 2132017485;

    public static int login_textbox_items = 2132018077;

    public static int Widget_AppBar = 2132017857;
    public static int Widget_App_Button_ContainerButton = 2132017828;
    public static int Widget_App_Button_ContainerButton_UploadCounterParent = 2132017830;
    public static int Widget_App_Button_ContainerButton_UploadCounter = 2132017829;
    public static int Widget_App_Button_TextButton = 2132017832;

    public static int Widget_App_Button_TextButton_Colored = 2132017833;
    public static int Widget_App_Button_OutlinedButton = 2132017831;

    public static int Widget_App_TextInputEditText = 2132017852;

    public static int Widget_App_TextInputLayout_Filled = 2132017853;
    public static int Widget_App_TextInputLayout_Outlined = 2132017854;
    public static int Widget_App_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132017855;
    public static int Widget_App_Toolbar = 2132017856;
    public static int Widget_App_PopupWindow = 2132017843;
    public static int Widget_App_Preference = 2132017844;
    public static int Widget_App_Preference_Divider = 2132017845;
    public static int Widget_App_PreferenceCategory = 2132017846;

    public static int Widget_App_PreferenceCategory_Divider = 2132017847;
    public static int Widget_App_TabLayout = 2132017851;
    public static int Widget_App_Snackbar = 2132017848;
    public static int Widget_App_Snackbar_Button = 2132017849;
    public static int Widget_App_Snackbar_Text = 2132017850;

    public static int Widget_App_BottomAppBar = 2132017827;
    public static int Widget_App_Chip_Entry = 2132017838;
    public static int Widget_App_Chip_Entry_Closeable = 2132017839;
    public static int Widget_App_Chip_Choice = 2132017837;
    public static int Widget_App_Chip_TextAppearance = 2132017840;
    public static int Widget_App_Card = 2132017834;
    public static int Widget_App_Card_Elevated = 2132017835;
    public static int Widget_App_Card_Outline = 2132017836;
    public static int Widget_App_Fab = 2132017841;
    public static int Widget_App_Fab_Extended = 2132017842;
    public static int Widget_AlertDialog = 2132017826;
    public static int Widget_TimePicker = 2132018068;
    public static int Widget_CalendarView = 2132017931;
    public static int Widget_CalendarView_Text = 2132017932;
  }

  public static final class array {
    private array() {
    }
    public static int com_google_android_gms_fonts_certs = 2130903040;
    public static int com_google_android_gms_fonts_certs_dev = 2130903041;
    public static int com_google_android_gms_fonts_certs_prod = 2130903042;
    public static int preloaded_fonts = 2130903050;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int rounded_surface_small = 2131231395;

    public static int ic_chevron_left = 2131231073;
  }

  public static final class font {
    private font() {
    }

    public static int franklin_gothic_book_regular = 2131296262;
    public static int franklin_gothic_heavy = 2131296265;
    public static int franklin_gothic_medium = 2131296266;
    public static int franklin_gothic_medium_italic = 2131296268;
    public static int franklin_gothic_demi = 2131296263;
    public static int franklin_gothic_regular = 2131296269;
    public static int franklin_gothic_demi_cound = 2131296264;
    public static int franklin_gothic_medium_cound = 2131296267;

    public static int libergrotesquefamily = 2131296276;
    public static int open_sans_bold = 2131296278;

    public static int open_sans_semibold = 2131296281;

    public static int whestley = 2131296290;
    public static int quartzgrotesque = 2131296283;
    public static int american_typewriter = 2131296256;
    public static int grandfather = 2131296273;
    public static int enrique = 2131296261;
    public static int boathouse = 2131296258;
    public static int rotrude = 2131296285;
    public static int kiona = 2131296275;
    public static int bison = 2131296257;
    public static int copenhagen = 2131296260;
    public static int hustle_script = 2131296274;
    public static int carrol = 2131296259;
    public static int petralina = 2131296282;
    public static int open_sans = 2131296277;
    public static int open_sans_light = 2131296280;
    public static int open_sans_italic = 2131296279;
    public static int times_new_roman = 2131296286;
    public static int times_new_roman_bold = 2131296287;
    public static int times_new_roman_italic = 2131296289;
    public static int times_new_roman_bold_italic = 2131296288;
    public static int freight_big_pro_bold = 2131296270;
    public static int freight_big_pro_italic_bold = 2131296271;
    public static int freight_big_pro_italic_semibold = 2131296272;
  }
}
