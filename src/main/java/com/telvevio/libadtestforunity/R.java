package com.telvevio.libadtestforunity;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int et_set_iron_app_id = 0x7f070034;
        public static final int et_set_iron_banner_ad_unit_id = 0x7f070035;
        public static final int et_set_iron_interstitial_ad_unit_id = 0x7f070036;
        public static final int et_set_iron_rw_ad_unit_id = 0x7f070037;
        public static final int interstitial_ad = 0x7f070045;
        public static final int ironView = 0x7f070047;
        public static final int lan_layout = 0x7f07004a;
        public static final int request_interstitial_ad = 0x7f070092;
        public static final int request_video_ad = 0x7f070093;
        public static final int reward_video_ad = 0x7f070094;
        public static final int set_ad_id = 0x7f0700a7;
        public static final int show_mediation_test_suite = 0x7f0700ac;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_main = 0x7f09001c;
    }

    public static final class string {
        public static final int fail_load_interstitial_ad = 0x7f0b0029;
        public static final int fail_load_reward_video_ad = 0x7f0b002a;
        public static final int app_name = 0x7f0b0027;
        public static final int loading_interstitial_ad = 0x7f0b002e;
        public static final int loading_reward_video_ad = 0x7f0b002f;
        private string() {
        }
        public static final int load_interstitial_ad = 0x7f0b002c;
        public static final int load_reward_video_ad = 0x7f0b002d;
        public static final int show_interstitial_ad = 0x7f0b003e;
        public static final int show_reward_video_ad = 0x7f0b003f;
    }
}
