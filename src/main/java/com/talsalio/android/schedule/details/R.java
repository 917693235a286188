package com.talsalio.android.schedule.details;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_add = 2131230998;

        public static int ic_multi_white_24dp = 2131231217;
        public static int ic_multi_white_shadow_24dp = 2131231218;
        public static int ic_multi_white_shadow_48dp = 2131231219;

        public static int ic_video_black_24dp = 2131231313;
        public static int ic_video_white_24dp = 2131231316;
        public static int ic_video_white_shadow_24dp = 2131231317;
        public static int ic_video_white_shadow_48dp = 2131231318;
        private drawable() {
        }
    }

    public static final class id {
        public static int action_bar = 2131361859;
        public static int caption_card = 2131362079;
        public static int caption_contents = 2131362081;
        public static int caption_edit_overlay = 2131362084;
        public static int caption_title = 2131362088;
        public static int card = 2131362091;
        public static int complete_edit = 2131362172;
        public static int content = 2131362192;
        public static int divider_bottom = 2131362283;
        public static int divider_top = 2131362290;
        public static int image = 2131362553;
        public static int image_frame = 2131362572;
        public static int image_multi_icon = 2131362577;
        public static int image_schedule_thumbnail = 2131362592;
        public static int image_video_icon = 2131362597;
        public static int input_schedule_caption = 2131362633;
        public static int input_schedule_caption_overlay = 2131362634;
        public static int layout_remaining_counts = 2131362717;
        public static int layout_schedule_actions = 2131362720;
        public static int root = 2131363097;
        public static int scroller = 2131363138;
        public static int submit = 2131363286;

        public static int text_add_media = 2131363357;

        public static int text_character_count = 2131363371;
        public static int text_character_count_label = 2131363372;
        public static int text_hashtag_count = 2131363395;
        public static int text_hashtag_count_label = 2131363396;
        public static int text_label_remaining = 2131363415;
        public static int text_mention_count = 2131363429;
        public static int text_mention_count_label = 2131363430;
        public static int text_schedule_title = 2131363469;
        private id() {
        }
    }

    public static final class layout {
        public static int fragment_edit_schedule = 2131558617;
        public static int layout_caption_edit = 2131558699;
        public static int layout_caption_edit_full = 2131558700;
        public static int schedule_details_action_bar = 2131558824;
        public static int schedule_details_caption = 2131558825;
        public static int schedule_details_image = 2131558826;
        private layout() {
        }
    }

    public static final class menu {
        public static int caption_edit = 2131623940;
        private menu() {
        }
    }

    public static final class string {
        public static int done = 2131952101;
        public static int edit_facebook_caption_empty = 2131952148;
        public static int edit_facebook_post = 2131952149;
        public static int edit_ig_caption_empty = 2131952150;
        public static int edit_ig_post = 2131952151;
        public static int edit_twitter_caption_empty = 2131952162;
        public static int edit_twitter_post = 2131952163;
        public static int facebook_caption = 2131952312;
        public static int fb_limit_exceeded = 2131952322;
        public static int ig_limit_exceeded = 2131952411;

        public static int media_validation_image_aspect_ratio = 2131952580;
        public static int media_validation_image_unsupported = 2131952581;
        public static int media_validation_title = 2131952582;
        public static int media_validation_too_large_file_size = 2131952583;
        public static int media_validation_video_aspect_ratio = 2131952584;
        public static int media_validation_video_dimension = 2131952585;
        public static int media_validation_video_duration = 2131952586;
        public static int media_validation_video_unsupported = 2131952587;

        public static int new_feature_remove_hashtag_facebook_tooltip = 2131952680;
        public static int new_feature_remove_hashtag_tooltip = 2131952681;
        public static int new_feature_remove_hashtag_twitter_tooltip = 2131952682;

        public static int schedule_error_character_limit = 2131952995;
        public static int schedule_error_hashtag = 2131952999;
        public static int schedule_error_mention = 2131953001;
        public static int str_facebook = 2131953126;
        public static int str_instagram = 2131953132;
        public static int str_twitter = 2131953138;
        public static int twitter_caption = 2131953264;
        public static int twitter_limit_exceeded = 2131953266;
        public static int video_planner = 2131953334;
        private string() {
        }
    }
}
