package am.planogr.planogram;

/** Application resource IDs. */
public final class R {
  public static final class id {
    private id() {}

    public static int text_last_val_followers = 2131363420;

    public static int text_last_val_likes = 2131363421;

    public static int text_last_val_likes_per_post = 2131363422;

    public static int text_last_val_posts = 2131363423;

    public static int text_likes = 2131363424;

    public static int text_likes_amount = 2131363425;

    public static int text_location_address = 2131363426;

    public static int text_location_name = 2131363427;

    public static int text_maybe_later = 2131363428;

    public static int text_mention_count = 2131363429;

    public static int text_message = 2131363431;

    public static int text_move_to_grid = 2131363432;

    public static int text_name = 2131363433;

    public static int text_no_content_description = 2131363434;

    public static int text_no_content_title = 2131363435;

    public static int text_no_data = 2131363436;

    public static int text_no_history = 2131363437;

    public static int text_overview = 2131363438;

    public static int text_plan_duo_dot = 2131363439;

    public static int text_plan_duo_label = 2131363440;

    public static int text_plan_free_dot = 2131363441;

    public static int text_plan_free_label = 2131363442;

    public static int text_plan_remaining_days = 2131363443;

    public static int text_plan_solo_dot = 2131363444;

    public static int text_plan_solo_label = 2131363445;

    public static int text_plan_squad_dot = 2131363446;

    public static int text_plan_squad_label = 2131363447;

    public static int text_plan_team_dot = 2131363448;

    public static int text_plan_team_label = 2131363449;

    public static int text_post_caption = 2131363450;

    public static int text_post_date = 2131363451;

    public static int text_preview_title = 2131363452;

    public static int text_previous = 2131363453;

    public static int text_previous_date = 2131363454;

    public static int text_previous_val_comments = 2131363455;

    public static int text_previous_val_comments_per_post = 2131363456;

    public static int text_previous_val_followers = 2131363457;

    public static int text_previous_val_likes = 2131363458;

    public static int text_previous_val_likes_per_post = 2131363459;

    public static int text_previous_val_posts = 2131363460;

    public static int text_price_filter_count = 2131363461;

    public static int text_product_advertiser = 2131363462;

    public static int text_product_brand = 2131363463;

    public static int text_product_commission = 2131363464;

    public static int text_product_description = 2131363465;

    public static int text_product_name = 2131363466;

    public static int text_product_price = 2131363467;

    public static int text_product_sku = 2131363468;

    public static int text_schedule_title = 2131363469;

    public static int text_search = 2131363470;

    public static int text_selected_account = 2131363471;

    public static int text_share_to_feed_error = 2131363472;

    public static int text_status = 2131363473;

    public static int text_store_contact_support = 2131363474;

    public static int text_store_plan_description = 2131363475;

    public static int text_store_plan_title = 2131363476;

    public static int text_story_caption = 2131363477;

    public static int text_story_date = 2131363478;

    public static int text_story_status = 2131363479;

    public static int text_terms_create_account = 2131363480;

    public static int text_terms_post_ig = 2131363481;

    public static int text_title = 2131363482;

    public static int text_top_commented = 2131363483;

    public static int text_top_liked = 2131363484;

    public static int text_upgrade_content = 2131363485;

    public static int text_upload = 2131363486;

    public static int text_username = 2131363487;

    public static int text_username_abbreviation = 2131363488;

    public static int text_view = 2131363489;

    public static int text_view_message = 2131363490;

    public static int text_welcome = 2131363491;

    public static int textinput_counter = 2131363492;

    public static int three = 2131363499;

    public static int three_third_divider = 2131363500;

    public static int three_third_plus_chart = 2131363501;

    public static int tick = 2131363503;

    public static int time = 2131363512;

    public static int time_barrier = 2131363513;

    public static int time_frames = 2131363514;

    public static int time_label = 2131363515;

    public static int time_picker = 2131363516;

    public static int timeframe = 2131363517;

    public static int tip_message = 2131363518;

    public static int tip_title = 2131363519;

    public static int title = 2131363520;

    public static int title_entry = 2131363522;

    public static int title_input_layout = 2131363523;

    public static int title_label = 2131363524;

    public static int toggle = 2131363526;

    public static int toggle_recommendations = 2131363527;

    public static int toolbar = 2131363528;

    public static int toolbar_actions = 2131363529;

    public static int toolbar_title = 2131363530;

    public static int tooltip = 2131363531;

    public static int tooltip_target = 2131363534;

    public static int top_container = 2131363537;

    public static int top_gender_label = 2131363538;

    public static int top_gender_percent = 2131363539;

    public static int top_posts_recycler = 2131363540;

    public static int topbar = 2131363542;

    public static int topbar_shadow = 2131363543;

    public static int total_audience = 2131363544;

    public static int total_clicks = 2131363545;

    public static int total_engaged = 2131363546;

    public static int total_impressions = 2131363547;

    public static int total_pins = 2131363548;

    public static int total_saves = 2131363549;

    public static int tvMessage = 2131363560;

    public static int twitter_auto_post_switch = 2131363564;

    public static int twitter_auto_post_text = 2131363565;

    public static int twitter_icon = 2131363566;

    public static int twitter_logo = 2131363567;

    public static int twitter_unlink_hint_chevron = 2131363568;

    public static int two = 2131363569;

    public static int two_third = 2131363570;

    public static int two_third_divider = 2131363571;

    public static int two_third_plus_chart = 2131363572;

    public static int txt_location_info = 2131363573;

    public static int txt_tag_info = 2131363574;

    public static int under_color_line = 2131363576;

    public static int under_note_line = 2131363577;

    public static int under_repeat_interval = 2131363578;

    public static int unlink = 2131363584;

    public static int up_navigation = 2131363587;

    public static int upgrade = 2131363588;

    public static int upgrade_shimmer = 2131363589;

    public static int upgrade_title = 2131363590;

    public static int uploadCarousel = 2131363591;

    public static int uploadContainer = 2131363592;

    public static int uploadCountInfo = 2131363593;

    public static int uploadCountInfo_shimmer = 2131363594;

    public static int uploadDetailsContainer = 2131363595;

    public static int uploadDetailsContainer_shimmer = 2131363596;

    public static int uploadPost = 2131363597;

    public static int upload_count_progress = 2131363598;

    public static int upload_count_progress_shimmer = 2131363599;

    public static int upload_cover_text = 2131363600;

    public static int upload_used_text = 2131363601;

    public static int upload_used_text_shimmer = 2131363602;

    public static int user_entry = 2131363604;

    public static int user_label = 2131363605;

    public static int user_name_container = 2131363606;

    public static int user_search = 2131363607;

    public static int user_tagging_navigation = 2131363608;

    public static int username = 2131363609;

    public static int username_barrier = 2131363610;

    public static int verified_badge = 2131363611;

    public static int video_and_divider = 2131363614;

    public static int video_drag_and_drop = 2131363616;

    public static int video_icon = 2131363617;

    public static int video_info_switch = 2131363618;

    public static int video_platform_schedule_list = 2131363619;

    public static int video_preview = 2131363620;

    public static int video_review_status = 2131363621;

    public static int video_view_thumbnail = 2131363622;

    public static int video_views = 2131363623;

    public static int view_main_pager = 2131363626;

    public static int view_pager = 2131363628;

    public static int view_preview_shape = 2131363629;

    public static int view_splitter_toggle = 2131363630;

    public static int warnings_count_info = 2131363637;

    public static int warnings_info_content = 2131363638;

    public static int wave = 2131363639;

    public static int web = 2131363640;

    public static int webview = 2131363641;

    public static int week_days = 2131363642;

    public static int why_fb = 2131363644;

    public static int widgets = 2131363646;

    public static int widgets_group = 2131363647;

    public static int women_filter = 2131363650;

    public static int workspace_header = 2131363651;
  }
  public static final class integer {
    private integer() {}

    public static int profile_avatar_raw_dp = 2131427364;
  }
  public static final class layout {
    private layout() {}

    public static int account_info_item = 2131558428;

    public static int account_sheet_list_item = 2131558429;

    public static int account_type_auth_info = 2131558430;

    public static int activity_auth_info = 2131558431;

    public static int activity_bookmark_detail = 2131558432;

    public static int activity_bookmarks = 2131558433;

    public static int activity_calendar_event_funnel = 2131558434;

    public static int activity_calendar_settings = 2131558435;

    public static int activity_caption_template = 2131558436;

    public static int activity_caption_template_list = 2131558437;

    public static int activity_cropping = 2131558438;

    public static int activity_custom_tab_activity = 2131558439;

    public static int activity_discover = 2131558440;

    public static int activity_discover_shimmer = 2131558441;

    public static int activity_drafts = 2131558442;

    public static int activity_edit_profile = 2131558443;

    public static int activity_edit_schedule = 2131558444;

    public static int activity_editor = 2131558445;

    public static int activity_education_for_igp = 2131558446;

    public static int activity_fragment_wrapper = 2131558447;

    public static int activity_import_multi_preview = 2131558448;

    public static int activity_instagram_import = 2131558449;

    public static int activity_instagram_import_reels = 2131558450;

    public static int activity_location_search = 2131558452;

    public static int activity_login = 2131558453;

    public static int activity_main = 2131558454;

    public static int activity_manual_post_result = 2131558455;

    public static int activity_multi_post = 2131558456;

    public static int activity_multi_preview = 2131558457;

    public static int activity_notification_settings = 2131558458;

    public static int activity_pinterest_board_selection = 2131558459;

    public static int activity_pinterest_scheduling = 2131558460;

    public static int activity_placeholder_creation = 2131558461;

    public static int activity_plans = 2131558462;

    public static int activity_platform_schedule_detail = 2131558463;

    public static int activity_post = 2131558464;

    public static int activity_preview = 2131558465;

    public static int activity_product_categories = 2131558466;

    public static int activity_product_filter = 2131558467;

    public static int activity_product_search = 2131558468;

    public static int activity_quick_schedule_create = 2131558469;

    public static int activity_schedule_comment = 2131558470;

    public static int activity_schedule_detail = 2131558471;

    public static int activity_stock_photo = 2131558472;

    public static int activity_stories = 2131558473;

    public static int activity_stripe = 2131558474;

    public static int activity_tag_users = 2131558475;

    public static int activity_tagging = 2131558476;

    public static int activity_test = 2131558477;

    public static int activity_tutorial = 2131558479;

    public static int activity_upgrade_plan_layout = 2131558480;

    public static int activity_upgrade_plan_twitter = 2131558481;

    public static int activity_user_search = 2131558482;

    public static int activity_user_tagging_groups = 2131558483;

    public static int activity_video = 2131558484;

    public static int activity_web = 2131558485;

    public static int activity_web_notoolbar = 2131558486;

    public static int adapter_calendar_grid_cell = 2131558487;

    public static int adapter_dummy_entry = 2131558488;

    public static int add_account_item = 2131558489;

    public static int agnostic_grid_cell = 2131558490;

    public static int alert_dialog_create_board = 2131558491;

    public static int analyze_blocker = 2131558492;

    public static int analyze_board_metric_row = 2131558493;

    public static int analyze_board_selection_sheet = 2131558494;

    public static int analyze_ig_audience_follower_activity = 2131558495;

    public static int analyze_ig_audience_follower_ages = 2131558496;

    public static int analyze_ig_audience_follower_delta = 2131558497;

    public static int analyze_ig_audience_follower_genders = 2131558498;

    public static int analyze_ig_audience_follower_locations = 2131558499;

    public static int analyze_pins_selection_sheet = 2131558500;

    public static int analyze_selection_sheet_item = 2131558501;

    public static int analyze_tooltip_textview = 2131558502;

    public static int analyze_widget_header_tooltip = 2131558503;

    public static int auto_post_experiment_layout = 2131558504;

    public static int button_bar = 2131558508;

    public static int calendar_day_layout = 2131558509;

    public static int calendar_list_item = 2131558510;

    public static int calendar_list_item_mini = 2131558511;

    public static int calendar_list_item_note = 2131558512;

    public static int calendar_list_item_note_content = 2131558513;

    public static int calendar_list_item_schedule = 2131558514;

    public static int calendar_list_slide_actions = 2131558515;

    public static int calendar_note_color_option = 2131558516;

    public static int calendar_note_repeat_interval_selection = 2131558517;

    public static int calendar_setting = 2131558518;

    public static int calendar_setting_option = 2131558519;

    public static int calendar_setting_region = 2131558520;

    public static int common_dialog_progress = 2131558532;

    public static int day_of_week_selection = 2131558537;

    public static int day_of_week_tab = 2131558538;

    public static int dialog_account_check = 2131558554;

    public static int dialog_analytics_tooltip = 2131558555;

    public static int dialog_business_required_for_feature = 2131558556;

    public static int dialog_empty_grid_load = 2131558557;

    public static int dialog_fragment_modal_bottom_sheet = 2131558558;

    public static int dialog_instagram_account_selector = 2131558559;

    public static int dialog_navigation_bottom_sheet = 2131558560;

    public static int dialog_new_feature = 2131558561;

    public static int dialog_pinterest_pin = 2131558562;

    public static int dialog_product_preview = 2131558563;

    public static int dialog_simple_list_bottom_sheet = 2131558564;

    public static int dialog_text_input = 2131558565;

    public static int dialog_with_checkbox = 2131558566;

    public static int discover_auth_layout = 2131558567;

    public static int discover_tags_list_item_shimmer = 2131558568;

    public static int edit_calendar_note = 2131558570;

    public static int editor_launcher_bottom_sheet = 2131558571;

    public static int error_case = 2131558572;

    public static int fragment_account_selection_content = 2131558587;

    public static int fragment_analyze = 2131558588;

    public static int fragment_analyze_agnostic = 2131558589;

    public static int fragment_analyze_ig_audience = 2131558590;

    public static int fragment_analyze_ig_engagement = 2131558591;

    public static int fragment_analyze_ig_posts = 2131558592;

    public static int fragment_analyze_ig_stories = 2131558593;

    public static int fragment_analyze_pinterest_boards = 2131558594;

    public static int fragment_analyze_pinterest_overview = 2131558595;

    public static int fragment_analyze_pinterest_pins = 2131558596;

    public static int fragment_analyze_shimmer = 2131558597;

    public static int fragment_auto_post_publish_now_bottom_sheet = 2131558598;

    public static int fragment_bookmark_content = 2131558599;

    public static int fragment_calendar = 2131558600;

    public static int fragment_calendar_events = 2131558601;

    public static int fragment_calendar_posted = 2131558602;

    public static int fragment_calendar_settings_options = 2131558603;

    public static int fragment_calendar_settings_region = 2131558604;

    public static int fragment_calendar_settings_regions = 2131558605;

    public static int fragment_calendar_settings_week_days = 2131558606;

    public static int fragment_change_email = 2131558607;

    public static int fragment_change_password = 2131558608;

    public static int fragment_comments = 2131558609;

    public static int fragment_comments_list = 2131558610;

    public static int fragment_compose_content = 2131558611;

    public static int fragment_date_range_picker = 2131558612;

    public static int fragment_date_range_selection_sheet = 2131558613;

    public static int fragment_draft_detail = 2131558614;

    public static int fragment_drafts = 2131558615;

    public static int fragment_edit_profile = 2131558616;

    public static int fragment_edit_user_tag_group = 2131558618;

    public static int fragment_hashtag_group_sheet = 2131558619;

    public static int fragment_home_fake = 2131558620;

    public static int fragment_host = 2131558621;

    public static int fragment_instagram_media_detail_dialog = 2131558622;

    public static int fragment_more = 2131558623;

    public static int fragment_more_profile = 2131558624;

    public static int fragment_note_details_sheet = 2131558625;

    public static int fragment_plan_details = 2131558626;

    public static int fragment_plano_grid = 2131558627;

    public static int fragment_platform_schedule_selection_content = 2131558628;

    public static int fragment_profile_feed = 2131558629;

    public static int fragment_profile_feed_shimmer = 2131558630;

    public static int fragment_profile_feed_shimmer_card = 2131558631;

    public static int fragment_profile_feed_shimmer_comment_card = 2131558632;

    public static int fragment_profile_settings = 2131558633;

    public static int fragment_reels_drag_drop = 2131558634;

    public static int fragment_reels_link_resolver = 2131558635;

    public static int fragment_schedule_sheet = 2131558636;

    public static int fragment_sheet_discover_auth_layout = 2131558637;

    public static int fragment_simple_bottom_sheet_list = 2131558638;

    public static int fragment_stories_grid = 2131558639;

    public static int fragment_tutorial_drag_and_drop = 2131558640;

    public static int fragment_tutorial_more_features = 2131558641;

    public static int fragment_tutorial_welcome = 2131558642;

    public static int fragment_tutorial_workflow = 2131558643;

    public static int fragment_user_tagging_groups = 2131558644;

    public static int fragment_usertag_sheet = 2131558645;

    public static int fragment_webview = 2131558646;

    public static int grid_image_meta_container = 2131558647;

    public static int grid_selected_layout = 2131558648;

    public static int ig_auth_login_header = 2131558649;

    public static int image_preview = 2131558652;

    public static int item_account = 2131558654;

    public static int item_account_empty = 2131558655;

    public static int item_aspect_ratio = 2131558656;

    public static int item_aspect_ratio_static = 2131558657;

    public static int item_calendar = 2131558658;

    public static int item_caption_template = 2131558659;

    public static int item_comments_list = 2131558660;

    public static int item_comments_post = 2131558661;

    public static int item_component_location = 2131558662;

    public static int item_component_schedule_date = 2131558663;

    public static int item_draft = 2131558664;

    public static int item_draft_item = 2131558665;

    public static int item_draft_story = 2131558666;

    public static int item_editor_add = 2131558667;

    public static int item_editor_add_multi = 2131558668;

    public static int item_editor_grid = 2131558669;

    public static int item_editor_launcher = 2131558670;

    public static int item_editor_list = 2131558671;

    public static int item_filter = 2131558672;

    public static int item_grid = 2131558673;

    public static int item_ig_media = 2131558674;

    public static int item_ig_media_squared = 2131558675;

    public static int item_location_result = 2131558676;

    public static int item_more = 2131558677;

    public static int item_more_header = 2131558678;

    public static int item_nested_product = 2131558679;

    public static int item_placeholder_color = 2131558680;

    public static int item_product_catalog = 2131558681;

    public static int item_product_category = 2131558682;

    public static int item_product_grid = 2131558683;

    public static int item_product_list = 2131558684;

    public static int item_recent_search = 2131558685;

    public static int item_schedule_asset = 2131558686;

    public static int item_search_term = 2131558687;

    public static int item_select_instagram_account = 2131558688;

    public static int item_stories_grid = 2131558689;

    public static int item_stories_list = 2131558690;

    public static int item_story_preview = 2131558691;

    public static int item_top_post = 2131558692;

    public static int item_top_posts_header = 2131558693;

    public static int item_user_list = 2131558694;

    public static int layout_announcement_view = 2131558695;

    public static int layout_broken_token_embedded = 2131558697;

    public static int layout_broken_token_snackbar = 2131558698;

    public static int layout_feed_alert_card = 2131558701;

    public static int layout_feed_comment_card = 2131558702;

    public static int layout_feed_knowledge_card = 2131558703;

    public static int layout_feed_knowledge_child_single_card = 2131558704;

    public static int layout_feed_single_card = 2131558705;

    public static int layout_grid_missing_footer = 2131558706;

    public static int layout_header_upload_count = 2131558707;

    public static int layout_header_upload_count_new = 2131558708;

    public static int layout_header_upload_count_shimmer = 2131558709;

    public static int layout_link_account_snackbar = 2131558710;

    public static int layout_toolbar_store = 2131558715;

    public static int list_item = 2131558716;

    public static int notification_channel_item = 2131558775;

    public static int personal_to_business_item = 2131558789;

    public static int pin_metric = 2131558790;

    public static int pin_metric_container = 2131558791;

    public static int pinterest_board_cell = 2131558792;

    public static int pinterest_board_toolbar = 2131558793;

    public static int pinterest_pin_url_toolbar = 2131558794;

    public static int plan_visualization = 2131558795;

    public static int talsalio_subscription_preference = 2131558802;

    public static int qs_carousel_cell = 2131558819;

    public static int qs_carousel_view = 2131558820;

    public static int qs_edit_host_reauth_required = 2131558821;

    public static int qs_edit_no_best_times = 2131558822;

    public static int ready_share_tab_fragment = 2131558823;

    public static int schedule_edit_field_overlay = 2131558827;

    public static int schedule_post_toolbar = 2131558828;

    public static int simple_bottom_sheet_item = 2131558832;

    public static int single_item_selection_layout = 2131558833;

    public static int social_calendar = 2131558834;

    public static int tag_group_item = 2131558836;

    public static int tag_group_list_header = 2131558837;

    public static int text_view_item = 2131558848;

    public static int toolbar_close_button_right_side = 2131558857;

    public static int twitter_options_header = 2131558859;

    public static int upload_cover_photo_layout = 2131558860;

    public static int view_native_alert = 2131558861;

    public static int workspace_header = 2131558862;
  }
}
