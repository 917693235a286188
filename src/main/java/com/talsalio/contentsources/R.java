package com.talsalio.contentsources;

public final class R {
    private R() {
    }

    public static final class string {
        public static int photo_discovery_search_pexel = 2131952741;
        public static int photo_discovery_search_unsplash = 2131952742;
        public static int stock_photo_error_limit_reached = 2131953100;
        public static int stock_photo_error_load_media = 2131953101;
        public static int stock_photo_no_results = 2131953102;
        public static int stock_photo_no_results_search = 2131953103;
        public static int stock_photo_none_selected = 2131953104;
        public static int tooltip_unsplash_message = 2131953242;

        private string() {
        }
    }
}
