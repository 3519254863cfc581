package com.td.pack;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int td_item_checked = 0x7f04046d;
        public static final int td_item_name = 0x7f04046e;
    }

    public static final class bool {
        private bool() {}

        public static final int td_crash_enable_job_service = 0x7f050006;
        public static final int td_crash_enable_legacy_service = 0x7f050007;
    }

    public static final class color {
        private color() {}

        public static final int td_black = 0x7f060258;
        public static final int td_black_45 = 0x7f060259;
        public static final int td_black_50 = 0x7f06025a;
        public static final int td_black_60 = 0x7f06025b;
        public static final int td_blue = 0x7f06025c;
        public static final int td_divider_grey = 0x7f06025d;
        public static final int td_video_black = 0x7f06025e;
        public static final int td_video_grey = 0x7f06025f;
        public static final int td_white = 0x7f060260;
    }

    public static final class drawable {
        private drawable() {}

        public static final int td_bg_all_2 = 0x7f080480;
        public static final int td_bg_all_50 = 0x7f080481;
        public static final int td_bg_blue_all_3 = 0x7f080482;
        public static final int td_bg_blue_all_4 = 0x7f080483;
        public static final int td_bg_blue_all_50 = 0x7f080484;
        public static final int td_bg_tl_br_2 = 0x7f080485;
        public static final int td_bg_tr_bl_2 = 0x7f080486;
        public static final int td_bg_white_all_6 = 0x7f080487;
        public static final int td_icon_block = 0x7f080488;
        public static final int td_icon_close = 0x7f080489;
        public static final int td_icon_close_black = 0x7f08048a;
        public static final int td_icon_close_with_bg = 0x7f08048b;
        public static final int td_icon_feedback = 0x7f08048c;
        public static final int td_icon_feedback_checked = 0x7f08048d;
        public static final int td_icon_feedback_unchecked = 0x7f08048e;
        public static final int td_icon_volume_off = 0x7f08048f;
        public static final int td_icon_volume_on = 0x7f080490;
        public static final int td_img_ad_logo = 0x7f080491;
        public static final int td_img_ad_logo_with_bg = 0x7f080492;
    }

    public static final class id {
        private id() {}

        public static final int td_btn_close_native_template = 0x7f0a05ff;
        public static final int td_btn_cta_native_template = 0x7f0a0600;
        public static final int td_btn_dislike_cancel = 0x7f0a0601;
        public static final int td_btn_dislike_confirm = 0x7f0a0602;
        public static final int td_btn_endcard_state_1_play = 0x7f0a0603;
        public static final int td_btn_endcard_state_2_play = 0x7f0a0604;
        public static final int td_btn_feedback_privacy_policy = 0x7f0a0605;
        public static final int td_btn_feedback_submit = 0x7f0a0606;
        public static final int td_btn_inter_img_close = 0x7f0a0607;
        public static final int td_btn_inter_img_feedback = 0x7f0a0608;
        public static final int td_btn_splash_feedback = 0x7f0a0609;
        public static final int td_btn_splash_skip = 0x7f0a060a;
        public static final int td_btn_video_banner = 0x7f0a060b;
        public static final int td_btn_video_close = 0x7f0a060c;
        public static final int td_btn_video_feedback = 0x7f0a060d;
        public static final int td_btn_video_mute = 0x7f0a060e;
        public static final int td_container_inter_img = 0x7f0a060f;
        public static final int td_container_inter_img_buttons = 0x7f0a0610;
        public static final int td_container_media_native_template = 0x7f0a0611;
        public static final int td_container_video = 0x7f0a0612;
        public static final int td_container_video_buttons = 0x7f0a0613;
        public static final int td_endcard_container = 0x7f0a0614;
        public static final int td_exo_content_frame = 0x7f0a0615;
        public static final int td_feedback_container = 0x7f0a0616;
        public static final int td_glide_custom_view_target_tag = 0x7f0a0617;
        public static final int td_item_feedback_fraud = 0x7f0a0618;
        public static final int td_item_feedback_misleading = 0x7f0a0619;
        public static final int td_item_feedback_not_playing = 0x7f0a061a;
        public static final int td_item_feedback_sound_problems = 0x7f0a061b;
        public static final int td_iv_endcard_close = 0x7f0a061c;
        public static final int td_iv_endcard_state_1 = 0x7f0a061d;
        public static final int td_iv_endcard_state_1_close = 0x7f0a061e;
        public static final int td_iv_endcard_state_2 = 0x7f0a061f;
        public static final int td_iv_endcard_state_2_close = 0x7f0a0620;
        public static final int td_iv_endcard_state_2_icon = 0x7f0a0621;
        public static final int td_iv_endcard_state_2_main = 0x7f0a0622;
        public static final int td_iv_icon_native_template = 0x7f0a0623;
        public static final int td_iv_item_feedback_check = 0x7f0a0624;
        public static final int td_iv_splash_main = 0x7f0a0625;
        public static final int td_iv_video_background = 0x7f0a0626;
        public static final int td_iv_video_banner_icon = 0x7f0a0627;
        public static final int td_ll_video_banner = 0x7f0a0628;
        public static final int td_sv_video = 0x7f0a0629;
        public static final int td_tv_desc_native_template = 0x7f0a062a;
        public static final int td_tv_endcard_state_2_title = 0x7f0a062b;
        public static final int td_tv_inter_img_skip = 0x7f0a062c;
        public static final int td_tv_item_feedback = 0x7f0a062d;
        public static final int td_tv_title_native_template = 0x7f0a062e;
        public static final int td_tv_video_banner_desc = 0x7f0a062f;
        public static final int td_tv_video_banner_title = 0x7f0a0630;
        public static final int td_tv_video_skip = 0x7f0a0631;
    }

    public static final class layout {
        private layout() {}

        public static final int td_activity_common_video = 0x7f0d01e1;
        public static final int td_activity_inter_img = 0x7f0d01e2;
        public static final int td_dialog_feedback = 0x7f0d01e3;
        public static final int td_endcard = 0x7f0d01e4;
        public static final int td_endcard_state_1 = 0x7f0d01e5;
        public static final int td_endcard_state_2 = 0x7f0d01e6;
        public static final int td_item_feedback = 0x7f0d01e7;
        public static final int td_native_dislike = 0x7f0d01e8;
        public static final int td_native_template = 0x7f0d01e9;
        public static final int td_splash_land = 0x7f0d01ea;
    }

    public static final class string {
        private string() {}

        public static final int td_cancel = 0x7f130382;
        public static final int td_feedback = 0x7f130383;
        public static final int td_fraud = 0x7f130384;
        public static final int td_misleading = 0x7f130385;
        public static final int td_not_playing = 0x7f130386;
        public static final int td_play = 0x7f130387;
        public static final int td_play_now = 0x7f130388;
        public static final int td_privacy_policy = 0x7f130389;
        public static final int td_skip = 0x7f13038a;
        public static final int td_skip_after_seconds = 0x7f13038b;
        public static final int td_skip_with_seconds = 0x7f13038c;
        public static final int td_sound_problems = 0x7f13038d;
        public static final int td_stop_showing_this_ad = 0x7f13038e;
        public static final int td_submit = 0x7f13038f;
        public static final int td_submit_success = 0x7f130390;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] TDFeedbackItemView = new int[] {
            0x7f04046d,
            0x7f04046e
        };
        public static final int TDFeedbackItemView_td_item_checked = 0;
        public static final int TDFeedbackItemView_td_item_name = 1;
    }
}
