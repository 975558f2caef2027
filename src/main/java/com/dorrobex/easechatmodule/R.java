package com.dorrobex.easechatmodule;

public final class R {

    public static final class attr {
        public static final int fontProviderAuthority = 2130771968;
        public static final int fontProviderCerts = 2130771971;
        public static final int fontProviderFetchStrategy = 2130771972;
        public static final int fontProviderFetchTimeout = 2130771973;
        public static final int fontProviderPackage = 2130771969;
        public static final int fontProviderQuery = 2130771970;
        public static final int fontStyle = 2130771974;
        public static final int fontWeight = 2130771976;
        public static final int font = 2130771975;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131165184;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131296256;
        public static final int notification_icon_bg_color = 2131296257;
        public static final int notification_material_background_media_default_color = 2131296258;
        public static final int primary_text_default_material_dark = 2131296259;
        public static final int ripple_material_light = 2131296260;
        public static final int secondary_text_default_material_dark = 2131296261;
        public static final int secondary_text_default_material_light = 2131296262;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230724;
        public static final int compat_button_inset_vertical_material = 2131230725;
        public static final int compat_button_padding_horizontal_material = 2131230726;
        public static final int compat_button_padding_vertical_material = 2131230727;
        public static final int compat_control_corner_material = 2131230728;
        public static final int notification_action_icon_size = 2131230729;
        public static final int notification_action_text_size = 2131230730;
        public static final int notification_big_circle_margin = 2131230731;
        public static final int notification_content_margin_start = 2131230721;
        public static final int notification_large_icon_height = 2131230732;
        public static final int notification_large_icon_width = 2131230733;
        public static final int notification_main_column_padding_top = 2131230722;
        public static final int notification_media_narrow_margin = 2131230723;
        public static final int notification_right_icon_size = 2131230734;
        public static final int notification_right_side_padding_top = 2131230720;
        public static final int notification_small_icon_background_padding = 2131230735;
        public static final int notification_small_icon_size_as_large = 2131230736;
        public static final int notification_subtext_size = 2131230737;
        public static final int notification_top_pad = 2131230738;
        public static final int notification_top_pad_large_text = 2131230739;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837566;
        public static final int notification_bg = 2130837567;
        public static final int notification_bg_low = 2130837568;
        public static final int notification_bg_low_normal = 2130837569;
        public static final int notification_bg_low_pressed = 2130837570;
        public static final int notification_bg_normal = 2130837571;
        public static final int notification_bg_normal_pressed = 2130837572;
        public static final int notification_icon_background = 2130837573;
        public static final int notification_template_icon_bg = 2130837583;
        public static final int notification_template_icon_low_bg = 2130837584;
        public static final int notification_tile_bg = 2130837574;
        public static final int notify_panel_notification_icon_bg = 2130837575;
    }

    public static final class id {
        public static final int action0 = 2131427444;
        public static final int action_container = 2131427441;
        public static final int action_divider = 2131427448;
        public static final int action_image = 2131427442;
        public static final int action_text = 2131427443;
        public static final int actions = 2131427457;
        public static final int async = 2131427333;
        public static final int blocking = 2131427334;
        public static final int cancel_action = 2131427445;
        public static final int chronometer = 2131427453;
        public static final int em_bigview_TextView = 2131427409;
        public static final int em_bigview_imageView = 2131427408;
        public static final int em_notification_content = 2131427407;
        public static final int em_notification_date = 2131427404;
        public static final int em_notification_icon = 2131427403;
        public static final int em_notification_style = 2131427405;
        public static final int em_notification_title = 2131427406;
        public static final int end_padder = 2131427460;
        public static final int forever = 2131427335;
        public static final int icon = 2131427455;
        public static final int icon_group = 2131427458;
        public static final int info = 2131427454;
        public static final int italic = 2131427336;
        public static final int line1 = 2131427328;
        public static final int line3 = 2131427329;
        public static final int media_actions = 2131427447;
        public static final int normal = 2131427337;
        public static final int notification_background = 2131427456;
        public static final int notification_main_column = 2131427450;
        public static final int notification_main_column_container = 2131427449;
        public static final int right_icon = 2131427459;
        public static final int right_side = 2131427451;
        public static final int status_bar_latest_event_content = 2131427446;
        public static final int text = 2131427330;
        public static final int text2 = 2131427331;
        public static final int time = 2131427452;
        public static final int title = 2131427332;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492864;
        public static final int status_bar_notification_info_maxnum = 2131492865;
    }

    public static final class layout {
        public static final int em_simple_notification = 2130903063;
        public static final int notification_action = 2130903077;
        public static final int notification_action_tombstone = 2130903078;
        public static final int notification_media_action = 2130903079;
        public static final int notification_media_cancel_action = 2130903080;
        public static final int notification_template_big_media = 2130903081;
        public static final int notification_template_big_media_custom = 2130903082;
        public static final int notification_template_big_media_narrow = 2130903083;
        public static final int notification_template_big_media_narrow_custom = 2130903084;
        public static final int notification_template_custom_big = 2130903085;
        public static final int notification_template_icon_group = 2130903086;
        public static final int notification_template_lines_media = 2130903087;
        public static final int notification_template_media = 2130903088;
        public static final int notification_template_media_custom = 2130903089;
        public static final int notification_template_part_chronometer = 2130903090;
        public static final int notification_template_part_time = 2130903091;
    }

    public static final class raw {
        public static final int keep = 2131034112;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099648;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361792;
        public static final int TextAppearance_Compat_Notification_Info = 2131361793;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361794;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131361807;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131361808;
        public static final int TextAppearance_Compat_Notification_Media = 2131361795;
        public static final int TextAppearance_Compat_Notification_Time = 2131361796;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361797;
        public static final int TextAppearance_Compat_Notification_Title = 2131361798;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361799;
        public static final int Widget_Compat_NotificationActionContainer = 2131361800;
        public static final int Widget_Compat_NotificationActionText = 2131361801;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = new int[]{2130771974, 2130771975, 2130771976};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
