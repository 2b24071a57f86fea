package com.ixvotec.libcmplayadtestforunity;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}
        public static final int activity_main=2131296284;
    }

    public static final class string {
        private string() {}
        public static final int app_name=2131427367;
        public static final int fail_load_interstitial_ad=2131427369;
        public static final int fail_load_reward_video_ad=2131427370;
        public static final int load_interstitial_ad=2131427372;
        public static final int load_reward_video_ad=2131427373;
        public static final int loading_interstitial_ad=2131427374;
        public static final int loading_reward_video_ad=2131427375;
        public static final int show_interstitial_ad=2131427390;
        public static final int show_reward_video_ad=2131427391;
    }

    public static final class id {
        private id() {}
        public static final int adMobView=2131165188;
        public static final int et_set_admob_app_id=2131165232;
        public static final int et_set_admob_banner_ad_unit_id=2131165233;
        public static final int et_set_admob_interstitial_ad_unit_id=2131165234;
        public static final int et_set_admob_rw_ad_unit_id=2131165235;
        public static final int interstitial_ad=2131165253;
        public static final int lan_layout=2131165258;
        public static final int request_interstitial_ad=2131165330;
        public static final int request_video_ad=2131165331;
        public static final int reward_video_ad=2131165332;
        public static final int set_ad_id=2131165351;
        public static final int show_mediation_test_suite=2131165356;
    }
}
