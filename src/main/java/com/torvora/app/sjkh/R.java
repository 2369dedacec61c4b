package com.torvora.app.sjkh;

public final class R {

    public static final class anim {
        public static final int fade = 2130968576;
        public static final int hold = 2130968577;
    }

    public static final class array {
        public static final int crh_img_source = 2131034112;
    }

    public static final class attr {
        public static final int abstractWheelViewStyle = 2130771979;
        public static final int isAllVisible = 2130771969;
        public static final int isCyclic = 2130771976;
        public static final int itemOffsetPercent = 2130771970;
        public static final int itemsDimmedAlpha = 2130771975;
        public static final int itemsPadding = 2130771971;
        public static final int selectionDivider = 2130771974;
        public static final int selectionDividerActiveAlpha = 2130771973;
        public static final int selectionDividerDimmedAlpha = 2130771972;
        public static final int selectionDividerHeight = 2130771977;
        public static final int selectionDividerWidth = 2130771978;
        public static final int visibleItems = 2130771968;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int crh_end = 2130837505;
        public static final int crh_rec_start = 2130837506;
        public static final int crh_restart = 2130837507;
        public static final int crh_start = 2130837508;
        public static final int crh_time_bg = 2130837509;
        public static final int crh_upload = 2130837510;
        public static final int crh_use = 2130837511;
        public static final int crh_vdieo_bj = 2130837512;
        public static final int crh_video_goback = 2130837513;
        public static final int crh_video_left = 2130837514;
        public static final int crh_video_overturn = 2130837515;
        public static final int crh_video_play = 2130837516;
        public static final int crh_video_prompt = 2130837517;
        public static final int crh_video_rigth = 2130837518;
        public static final int crh_videostart_prompt = 2130837519;
        public static final int icon = 2130837520;
        public static final int switchvideo = 2130837521;
    }

    public static final class id {
        public static final int botom_nav = 2131296270;
        public static final int cameraMsg = 2131296262;
        public static final int cancel = 2131296264;
        public static final int chronometer1 = 2131296279;
        public static final int imageView_back = 2131296258;
        public static final int imageView_overturn = 2131296271;
        public static final int imageView_start = 2131296273;
        public static final int imageView_timebg = 2131296276;
        public static final int imageView_use = 2131296259;
        public static final int imageView_video_prompt = 2131296274;
        public static final int imageView_video_prompt2 = 2131296278;
        public static final int kView = 2131296261;
        public static final int recordPlayIv = 2131296257;
        public static final int sView = 2131296260;
        public static final int show = 2131296265;
        public static final int show_view = 2131296267;
        public static final int surfaceView1 = 2131296281;
        public static final int surfaceView_anychat = 2131296266;
        public static final int take = 2131296263;
        public static final int textView_link = 2131296280;
        public static final int textView_reRecord = 2131296272;
        public static final int textView_timenum = 2131296277;
        public static final int timeview = 2131296275;
        public static final int top_nav = 2131296268;
        public static final int videoView_preview = 2131296256;
        public static final int wheelText1 = 2131296269;
    }

    public static final class layout {
        public static final int activity_video_preview = 2130903040;
        public static final int camera_main = 2130903041;
        public static final int preview_pic = 2130903042;
        public static final int svideo_activity_anychat = 2130903043;
        public static final int svideo_activity_main = 2130903044;
    }

    public static final class string {
        public static final int crh_app_name = 2131165184;
        public static final int crh_channel_shorturl = 2131165191;
        public static final int crh_cookie_path = 2131165188;
        public static final int crh_server_domain = 2131165185;
        public static final int crh_server_url = 2131165186;
        public static final int crh_upload_url = 2131165187;
        public static final int crh_video_server_ip = 2131165189;
        public static final int crh_video_server_port = 2131165190;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class styleable {
        public static final int[] AbstractWheelView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_isCyclic = 8;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_visibleItems = 0;
        public static final int[] WheelHorizontalView = {2130771978};
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int[] WheelVerticalView = {2130771977};
        public static final int WheelVerticalView_selectionDividerHeight = 0;
    }
}
