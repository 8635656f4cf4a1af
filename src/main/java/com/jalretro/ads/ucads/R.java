package com.jalretro.ads.ucads;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int native_ad_contaner = 2131296348;

        private layout() {
        }
    }

    public static final class id {
        public static final int btn_app_click = 2131165251;
        public static final int iv_ad_logo = 2131165292;
        public static final int iv_app_icon = 2131165293;
        public static final int iv_app_img = 2131165294;
        public static final int rl_ad_container = 2131165527;
        public static final int tv_app_desc = 2131165810;
        public static final int tv_app_score = 2131165815;
        public static final int tv_app_title = 2131165816;

        private id() {
        }
    }
}
