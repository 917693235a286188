package am.planogr.planogram;

// Resource identifiers for string, style, styleable and xml resources.
public final class R {

    public static final class xml {
        public static int app_tracker = 2132148225;
        public static int fragment_more_profile_scene = 2132148227;
        public static int network_security_config = 2132148232;
        public static int provider_paths = 2132148234;
        public static int remote_config_defaults = 2132148235;
        public static int settings = 2132148236;
        private xml() {}
    }

    public static final class string {
        public static int settings_talsalio_logout = 2131953044;
        public static int settings_talsalio_notifications = 2131953045;
        public static int settings_talsalio_theme = 2131953046;
        public static int settings_subscription_custom = 2131953047;
        public static int settings_subscription_duo = 2131953048;
        public static int settings_subscription_free = 2131953049;
        public static int settings_subscription_growth = 2131953050;
        public static int settings_subscription_manage = 2131953051;
        public static int settings_subscription_next_cycle = 2131953052;
        public static int settings_subscription_personal = 2131953053;
        public static int settings_subscription_professional = 2131953054;
        public static int settings_subscription_profiles_one_unlimited_uploads = 2131953055;
        public static int settings_subscription_profiles_one_upload_per_month = 2131953056;
        public static int settings_subscription_profiles_or_with_icons = 2131953057;
        public static int settings_subscription_profiles_social_profiles = 2131953058;
        public static int settings_subscription_profiles_unlimited_uploads = 2131953059;
        public static int settings_subscription_profiles_uploads_month = 2131953060;
        public static int settings_subscription_profiles_with_icons = 2131953061;
        public static int settings_subscription_social_set_with_icons = 2131953062;
        public static int settings_subscription_solo = 2131953063;
        public static int settings_subscription_starter = 2131953064;
        public static int settings_subscription_upgrade_now = 2131953065;
        public static int setup_ig_autopost = 2131953066;
        public static int setup_ig_autopost_activate = 2131953067;
        public static int setup_ig_autopost_activate_on_complete = 2131953068;
        public static int setup_ig_autopost_facebook_login = 2131953069;
        public static int setup_ig_autopost_link_creator_or_business = 2131953070;
        public static int setup_ig_autopost_link_facebook = 2131953071;
        public static int setup_ig_autopost_note = 2131953072;
        public static int setup_ig_autopost_see_how = 2131953073;
        public static int setup_ig_autopost_steps_to_complet = 2131953074;
        public static int setup_ig_autopost_story_activate = 2131953075;
        public static int setup_ig_professional_activate_on_complete = 2131953076;
        public static int setup_igp_analytics_to_complet = 2131953077;
        public static int setup_igp_tagging_to_complet = 2131953078;
        public static int setup_tagging_to_complet = 2131953079;
        public static int setup_twitter_autopost_reminder_only = 2131953080;
        public static int share = 2131953081;
        public static int share_image = 2131953082;
        public static int share_to = 2131953083;
        public static int share_to_feed = 2131953084;
        public static int share_video = 2131953085;
        public static int shorts = 2131953086;
        public static int show_me = 2131953087;
        public static int social_set = 2131953088;
        public static int social_sets = 2131953089;
        public static int sound = 2131953090;
        public static int sound_keywords = 2131953091;
        public static int sound_url = 2131953092;
        public static int split = 2131953093;
        public static int splitting = 2131953094;
        public static int start_date = 2131953095;
        public static int status_scheduled = 2131953097;
        public static int status_unscheduled = 2131953098;
        public static int stock_photo_empty_message = 2131953099;
        public static int store_billed_monthly = 2131953105;
        public static int store_billed_yearly = 2131953106;
        public static int store_error_ig_account_limit = 2131953107;
        public static int store_error_no_access = 2131953108;
        public static int store_error_unable_to_launch = 2131953109;
        public static int store_plan_upgrade_success = 2131953110;
        public static int stories_delete_error = 2131953111;
        public static int stories_delete_message = 2131953112;
        public static int stories_deleting_progress = 2131953113;
        public static int stories_edit = 2131953114;
        public static int stories_empty_message = 2131953115;
        public static int stories_loading_error = 2131953116;
        public static int stories_loading_progress = 2131953117;
        public static int stories_merge_message = 2131953118;
        public static int stories_move_to_collection_message = 2131953119;
        public static int stories_move_to_draft_message = 2131953120;
        public static int stories_title = 2131953121;
        public static int str_already_enrolled = 2131953122;
        public static int str_already_enrolled_info = 2131953123;
        public static int str_count_me_in = 2131953124;
        public static int str_disallow_future_date = 2131953125;
        public static int str_fb_re_auth_account = 2131953127;
        public static int str_fb_re_auth_now = 2131953128;
        public static int str_grid = 2131953129;
        public static int str_in_development = 2131953130;
        public static int str_in_development_info = 2131953131;
        public static int str_no_thanks = 2131953133;
        public static int str_not_sure_yet = 2131953134;
        public static int str_opt_in_info = 2131953135;
        public static int str_opted_in_info = 2131953136;
        public static int str_story = 2131953137;
        public static int str_upload_count_reset_date = 2131953139;
        public static int str_upload_count_reset_date_new = 2131953140;
        public static int str_upload_grid_remaining_count = 2131953141;
        public static int str_upload_pins_remaining_count = 2131953142;
        public static int str_upload_remaining_count = 2131953143;
        public static int str_upload_stories_remaining_count = 2131953144;
        public static int str_upload_tiktok_remaining_count = 2131953145;
        public static int str_upload_upgrade = 2131953146;
        public static int str_upload_used = 2131953147;
        public static int str_upload_used_failed_info = 2131953148;
        public static int sub_domain = 2131953149;
        public static int success = 2131953150;
        public static int successfully_deleted_note = 2131953151;
        public static int successfully_deleted_post = 2131953152;
        public static int swap = 2131953154;
        public static int swap_media = 2131953155;
        public static int swap_snack_message = 2131953156;
        public static int swipe_left = 2131953157;
        public static int switched_to_user = 2131953158;
        public static int switching_accounts = 2131953159;
        public static int tag_group_applied = 2131953161;
        public static int tag_group_count_over_limit_error = 2131953162;
        public static int tag_group_count_remaining_helper = 2131953163;
        public static int tag_group_failed_to_load = 2131953164;
        public static int tag_group_name_max_length = 2131953165;
        public static int tag_groups = 2131953166;
        public static int tag_instead = 2131953167;
        public static int tag_limit_reached = 2131953168;
        public static int tag_product = 2131953169;
        public static int tag_products = 2131953170;
        public static int tag_video_carousel_unavailable = 2131953171;
        public static int tagging_location_not_allowed_message_story = 2131953172;
        public static int tagging_locations_not_allowed_message_grid_carousel = 2131953173;
        public static int tagging_locations_not_allowed_message_video = 2131953174;
        public static int tagging_max_ig_shop_carousel_tags_error = 2131953175;
        public static int tagging_max_ig_shop_tags_error = 2131953176;
        public static int tagging_max_tags_error = 2131953177;
        public static int tagging_shop_upgrade_error = 2131953178;
        public static int tagging_tap_photo = 2131953179;
        public static int tagging_unavailable = 2131953180;
        public static int tagging_users_not_allowed_message_grid_carousel = 2131953181;
        public static int tagging_users_not_allowed_message_story = 2131953182;
        public static int tagging_users_not_allowed_message_video = 2131953183;
        public static int take_over = 2131953184;
        public static int tap_group_to_apply_tags = 2131953185;
        public static int tap_here = 2131953186;
        public static int tap_photos_to_tag = 2131953187;
        public static int tap_to_make_social_sets = 2131953188;
        public static int terms_of_service = 2131953190;
        public static int test_error_user = 2131953191;
        public static int test_user_id = 2131953192;
        public static int text_empty_analyze = 2131953193;
        public static int tiktok = 2131953194;
        public static int tiktok_autopost_dimension = 2131953195;
        public static int tiktok_autopost_duration = 2131953196;
        public static int tiktok_autopost_format = 2131953197;
        public static int tiktok_autopost_framerate = 2131953198;
        public static int tiktok_autopost_size = 2131953199;
        public static int tiktok_autopost_sound_url_not_posting = 2131953200;
        public static int tiktok_autopost_video_required = 2131953201;
        public static int tiktok_copy_and_continue_current_posting = 2131953202;
        public static int tiktok_not_installed = 2131953204;
        public static int tiktok_sound_url = 2131953218;
        public static int tiktok_unsupported_version = 2131953219;
        public static int time_to_post = 2131953220;
        public static int title_app_review = 2131953221;
        public static int title_dialog_fb_permissions = 2131953222;
        public static int title_import_content = 2131953223;
        public static int title_tag_user = 2131953224;
        public static int to_collection = 2131953225;
        public static int to_draft = 2131953226;
        public static int to_grid = 2131953227;
        public static int to_stories = 2131953228;
        public static int toast_app_update_cancelled = 2131953229;
        public static int toast_app_update_failed = 2131953230;
        public static int toast_app_update_updated = 2131953231;
        public static int too_many_tags_for_group = 2131953232;
        public static int too_many_tags_for_group_title = 2131953233;
        public static int tooltip_choose_source = 2131953234;
        public static int tooltip_collections = 2131953235;
        public static int tooltip_collections_stories = 2131953236;
        public static int tooltip_drafts = 2131953237;
        public static int tooltip_drafts_stories = 2131953238;
        public static int tooltip_grid_add = 2131953239;
        public static int tooltip_grid_drag_drop = 2131953240;
        public static int tooltip_grid_schedule = 2131953241;
        public static int tooltip_upload = 2131953243;
        public static int total_of_your_last_100_pins = 2131953244;
        public static int try_again = 2131953245;
        public static int try_later = 2131953246;
        public static int tutorial_description = 2131953247;
        public static int tutorial_drag_and_drop_header = 2131953248;
        public static int tutorial_drag_and_drop_main_text = 2131953249;
        public static int tutorial_more_features_header = 2131953250;
        public static int tutorial_more_features_main_text = 2131953251;
        public static int tutorial_more_features_secondary_text = 2131953252;
        public static int tutorial_title = 2131953253;
        public static int tutorial_welcome_secondary_mobile_app = 2131953254;
        public static int tutorial_welcome_secondary_text = 2131953255;
        public static int tutorial_welcome_secondary_web_dashboard = 2131953256;
        public static int tutorial_workflow_header = 2131953257;
        public static int tutorial_workflow_main_text = 2131953258;
        public static int tutorial_workflow_secondary_text = 2131953259;
        public static int twitter_attachment_limit = 2131953260;
        public static int twitter_auth_needed_message = 2131953261;
        public static int twitter_auth_status_changed = 2131953262;
        public static int twitter_auto_post_upgrade_message = 2131953263;
        public static int twitter_caption_limit = 2131953265;
        public static int twitter_re_authentication_needed = 2131953267;
        public static int unable_to_create_video_planner = 2131953268;
        public static int unable_to_delete_tag_group = 2131953269;
        public static int unable_to_load_schedule_asset_message = 2131953270;
        public static int unable_to_save_caption_template = 2131953271;
        public static int undo = 2131953272;
        public static int unlink = 2131953273;
        public static int unlink_choice = 2131953274;
        public static int unlink_igp_choice_warning = 2131953275;
        public static int unlink_scp_choice_warning = 2131953276;
        public static int unlink_warning_message = 2131953277;
        public static int unlinked = 2131953278;
        public static int unlinking = 2131953279;
        public static int unscheduled = 2131953280;
        public static int update = 2131953281;
        public static int update_and_post_now = 2131953282;
        public static int update_email = 2131953283;
        public static int update_plan = 2131953284;
        public static int update_plan_flow = 2131953285;
        public static int update_subscription = 2131953286;
        public static int updating = 2131953287;
        public static int upgrade = 2131953288;
        public static int upgrade_description = 2131953289;
        public static int upgrade_now = 2131953290;
        public static int upgrade_req_modal_message = 2131953291;
        public static int upgrade_req_modal_title = 2131953292;
        public static int upgrade_to_paid = 2131953293;
        public static int upgrade_to_plan_accross_channels = 2131953294;
        public static int upgrade_to_premium = 2131953295;
        public static int upload_failed = 2131953296;
        public static int upload_successful = 2131953297;
        public static int uploading = 2131953298;
        public static int url = 2131953299;
        public static int use = 2131953300;
        public static int use_another_ig_account = 2131953301;
        public static int use_without_linking = 2131953302;
        public static int used_hashtag_counts = 2131953303;
        public static int user = 2131953304;
        public static int user_permission_needed = 2131953305;
        public static int user_tag_add = 2131953306;
        public static int user_tag_add_user_name = 2131953307;
        public static int user_tag_edit = 2131953308;
        public static int user_tag_group_placeholder = 2131953309;
        public static int user_tag_invalid_characters = 2131953310;
        public static int user_tag_limit_reached = 2131953311;
        public static int user_tag_name_description = 2131953312;
        public static int user_tag_name_max_count = 2131953313;
        public static int user_tag_name_placeholder = 2131953314;
        public static int user_tag_restriction_helper_text = 2131953315;
        public static int user_tag_tag_users = 2131953316;
        public static int user_tag_tap_photo = 2131953317;
        public static int user_tag_tap_plus = 2131953318;
        public static int user_tagging_groups_help = 2131953319;
        public static int users = 2131953320;
        public static int validating_username = 2131953323;
        public static int verify_instagram_account = 2131953325;
        public static int verify_instagram_enable_autopost = 2131953326;
        public static int verify_now = 2131953327;
        public static int video_auto_post_info_url = 2131953329;
        public static int video_icon = 2131953330;
        public static int video_length_max_limit_reached = 2131953331;
        public static int video_min_length_limit = 2131953332;
        public static int video_not_supported = 2131953333;
        public static int video_planner = 2131953334;
        public static int video_planner_name_field_label = 2131953335;
        public static int video_planner_name_field_placeholder = 2131953336;
        public static int video_still_processing = 2131953337;
        public static int video_still_processing_local = 2131953338;
        public static int view_on_amazon = 2131953339;
        public static int visibility = 2131953340;
        public static int visit_talsalio_site_to_add_account = 2131953341;
        public static int warning = 2131953342;
        public static int web_dashboard_support_only = 2131953343;
        public static int web_ig_link_failed_message = 2131953344;
        public static int web_ig_link_failed_title = 2131953345;
        public static int web_ig_link_logged_in_message = 2131953346;
        public static int web_ig_link_logged_in_title = 2131953347;
        public static int web_industry_link_message = 2131953348;
        public static int web_industry_link_message_second = 2131953349;
        public static int web_industry_link_title = 2131953350;
        public static int web_url = 2131953351;
        public static int week = 2131953352;
        public static int weeks = 2131953353;
        public static int welcome = 2131953354;
        public static int yes = 2131953355;
        public static int youtube_shorts_published = 2131953356;
        private string() {}
    }

    public static final class styleable {
        public static int AnalyzeTooltipTextView_subtitle = 0;
        public static int AnalyzeTooltipTextView_tooltip = 1;
        public static int AnalyzeTooltipTextView_tooltipTitle = 2;
        public static int[] AnalyzeTooltipTextView = {
            2130969620, 2130969746, 2130969752
        };
        public static int AnchorPointBottomSheetBehavior_behavior_anchorPoint = 0;
        public static int AnchorPointBottomSheetBehavior_behavior_anchorPointPercent = 1;
        public static int AnchorPointBottomSheetBehavior_behavior_defaultState = 2;
        public static int AnchorPointBottomSheetBehavior_behavior_expandSwipeTo = 3;
        public static int AnchorPointBottomSheetBehavior_behavior_locked = 4;
        public static int AnchorPointBottomSheetBehavior_behavior_peekHeightPercent = 5;
        public static int[] AnchorPointBottomSheetBehavior = {
            2130968669, 2130968670, 2130968673, 2130968675, 2130968680, 2130968683
        };
        public static int BezierHeader_bezierBackgroundColor = 0;
        public static int BezierHeader_bezierForegroundColor = 1;
        public static int BezierHeader_endHeight = 2;
        public static int[] BezierHeader = {
            2130968686, 2130968687, 2130969001
        };
        public static int BoardAnalyzeMetricView_boardTooltip = 0;
        public static int BoardAnalyzeMetricView_boardTooltipTitle = 1;
        public static int BoardAnalyzeMetricView_metricIcon = 2;
        public static int BoardAnalyzeMetricView_metricName = 3;
        public static int BoardAnalyzeMetricView_showingComparison = 4;
        public static int[] BoardAnalyzeMetricView = {
            2130968688, 2130968689, 2130969339, 2130969340, 2130969563
        };
        public static int CenteringRecyclerView_ignoreIfCompletelyVisible = 0;
        public static int CenteringRecyclerView_ignoreIfVisible = 1;
        public static int[] CenteringRecyclerView = {
            2130969134, 2130969135
        };
        public static int ImageCroppingLayout_android_src = 0;
        public static int[] ImageCroppingLayout = {
            16843033
        };
        public static int LockableScrollView_scrollEnabled = 0;
        public static int[] LockableScrollView = {
            2130969495
        };
        public static int QuickScheduleCarouselView_forGrid = 0;
        public static int[] QuickScheduleCarouselView = {
            2130969093
        };
        public static int SplitGridView_columns = 0;
        public static int SplitGridView_rows = 1;
        public static int SplitGridView_split_grid_color = 2;
        public static int SplitGridView_split_grid_opacity = 3;
        public static int SplitGridView_split_grid_thickness = 4;
        public static int[] SplitGridView = {
            2130968817, 2130969488, 2130969595, 2130969596, 2130969597
        };
        public static int TagView_percentX = 0;
        public static int TagView_percentY = 1;
        public static int TagView_tagColor = 2;
        public static int TagView_tagNumber = 3;
        public static int TagView_touchPadding = 4;
        public static int[] TagView = {
            2130969424, 2130969425, 2130969668, 2130969669, 2130969757
        };
        public static int TaggingLayout_testSrc = 0;
        public static int[] TaggingLayout = {
            2130969675
        };
        public static int UserTagView_backgroundColor = 0;
        public static int UserTagView_padding = 1;
        public static int UserTagView_text = 2;
        public static int UserTagView_textColor = 3;
        public static int UserTagView_x = 4;
        public static int UserTagView_y = 5;
        public static int[] UserTagView = {
            2130968650, 2130969402, 2130969676, 2130969700, 2130969815, 2130969816
        };
        public static int WidgetHeaderToolTipView_title = 0;
        public static int WidgetHeaderToolTipView_tooltipMessage = 1;
        public static int[] WidgetHeaderToolTipView = {
            2130969729, 2130969749
        };
        private styleable() {}
    }

    public static final class style {
        public static int AccountCheckSelectionItem = 2132017152;
        public static int AppTheme = 2132017181;
        public static int AppTheme_NoActionBar = 2132017183;
        public static int AppTheme_NoActionBar_Translucent = 2132017184;
        public static int CalendarNote = 2132017410;
        public static int CalendarNote_TextInput = 2132017411;
        public static int CalendarNote_TextInput_Hint = 2132017412;
        public static int CalendarSettingsSwitch = 2132017413;
        public static int DialogWithAnimationDimBackground = 2132017418;
        public static int ProgressBar_UploadCountProgress = 2132017531;
        public static int SplashTheme = 2132017571;
        public static int Theme_AppCompat_Transparent_NoActionBar = 2132017704;
        public static int WebActivityTheme = 2132017824;
        public static int calendar_cell_event_row = 2132018069;
        public static int login_block_items = 2132018076;
        public static int plano_grid = 2132018078;
        public static int plano_header_title = 2132018079;
        public static int schedule_view_separator = 2132018080;
        private style() {}
    }

}
