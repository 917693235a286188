package com.talsalio.android.domain;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int fake_pexel_results = 2131886081;
        public static int fake_unsplash_results = 2131886082;
        private raw() {
        }
    }
}
