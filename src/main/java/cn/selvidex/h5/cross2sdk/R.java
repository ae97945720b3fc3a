package cn.selvidex.h5.cross2sdk;

public final class R {
    public static final class attr {
        public static final int backgroundBarColor = 2130968626;
        public static final int backgroundColor = 2130968627;
        public static final int backgroundHeight = 2130968628;
        public static final int leftIvSrc = 2130968845;
        public static final int rightIvSrc = 2130968926;
        public static final int titleTvColor = 2130969021;
        public static final int titleTvName = 2130969022;
    }

    public static final class color {
        public static final int white = 2131099823;
        public static final int black = 2131099693;
    }

    public static final class dimen {
        public static final int WheelItemSpace = 2131165184;
        public static final int WheelPadding = 2131165185;
        public static final int WheelTextSize = 2131165186;
        public static final int activity_horizontal_margin = 2131165261;
        public static final int activity_vertical_margin = 2131165262;
        public static final int app_size = 2131165264;
        public static final int app_size_20 = 2131165265;
        public static final int big_textsize = 2131165271;
        public static final int bottom_bar_height = 2131165272;
        public static final int bottom_tab_font_size = 2131165277;
        public static final int bottom_tab_padding_drawable = 2131165278;
        public static final int bottom_tab_padding_up = 2131165279;
        public static final int calendat_height = 2131165280;
        public static final int collect_listitem_textsize2 = 2131165284;
        public static final int collect_listitem_textsize3 = 2131165285;
        public static final int collect_listitem_textsize4 = 2131165286;
        public static final int collection_list_name_tv = 2131165287;
        public static final int editText_clearIcon_size = 2131165354;
        public static final int fab_margin = 2131165355;
        public static final int fund_listitem_textsize1 = 2131165377;
        public static final int fund_listitem_textsize4 = 2131165378;
        public static final int fund_listitem_textsize6 = 2131165379;
        public static final int fund_listitem_textsize7 = 2131165380;
        public static final int fundnotice_margin = 2131165381;
        public static final int gv_item_height = 2131165382;
        public static final int header_bar_height = 2131165384;
        public static final int header_icon_height = 2131165385;
        public static final int header_icon_width = 2131165386;
        public static final int header_title_textsize = 2131165387;
        public static final int height_top_bar = 2131165388;
        public static final int huge = 2131165396;
        public static final int large = 2131165404;
        public static final int layout_margin_left = 2131165405;
        public static final int medium_13 = 2131165407;
        public static final int medium_14 = 2131165408;
        public static final int medium_15 = 2131165409;
        public static final int medium_16 = 2131165410;
        public static final int medium_17 = 2131165411;
        public static final int medium_spacing = 2131165412;
        public static final int navigationbar_height = 2131165413;
        public static final int normal = 2131165414;
        public static final int normal_spacing = 2131165415;
        public static final int pickerview_textsize = 2131165431;
        public static final int pickerview_topbar_btn_textsize = 2131165432;
        public static final int pickerview_topbar_height = 2131165433;
        public static final int pickerview_topbar_paddingleft = 2131165434;
        public static final int pickerview_topbar_paddingright = 2131165435;
        public static final int pickerview_topbar_title_textsize = 2131165436;
        public static final int reg_item_height = 2131165437;
        public static final int reg_item_left_image_height = 2131165438;
        public static final int reg_item_left_image_width = 2131165439;
        public static final int reg_item_right_image_height = 2131165440;
        public static final int reg_item_right_image_width = 2131165441;
        public static final int small = 2131165460;
        public static final int small_10 = 2131165461;
        public static final int small_spacing = 2131165462;
        public static final int title_backicomarginleft = 2131165465;
        public static final int title_backiconheight = 2131165466;
        public static final int title_backiconmarginbottom = 2131165467;
        public static final int title_backiconmarginright = 2131165468;
        public static final int title_backiconmargintop = 2131165469;
        public static final int title_backiconwidth = 2131165470;
        public static final int title_backtextsize = 2131165471;
        public static final int title_titleheight = 2131165473;
        public static final int title_titletextsize = 2131165474;
        public static final int tv_text_size_large = 2131165483;
        public static final int tv_text_size_larger = 2131165484;
        public static final int tv_text_size_min = 2131165485;
        public static final int tv_text_size_small = 2131165486;
        public static final int tv_top_bottom_margin = 2131165487;
    }

    public static final class drawable {
        public static final int jiazai1 = 2131230867;
        public static final int jiazai10 = 2131230868;
        public static final int jiazai11 = 2131230869;
        public static final int jiazai12 = 2131230870;
        public static final int jiazai2 = 2131230871;
        public static final int jiazai3 = 2131230872;
        public static final int jiazai4 = 2131230873;
        public static final int jiazai5 = 2131230874;
        public static final int jiazai6 = 2131230875;
        public static final int jiazai7 = 2131230876;
        public static final int jiazai8 = 2131230877;
        public static final int jiazai9 = 2131230878;
        public static final int loading = 2131230904;
    }

    public static final class id {
        public static final int header = 2131296543;
        public static final int header_left = 2131296544;
        public static final int header_left_iv = 2131296545;
        public static final int header_right = 2131296546;
        public static final int header_right_iv = 2131296547;
        public static final int jiazai = 2131296585;
        public static final int rl_header = 2131296758;
        public static final int title = 2131296855;
        public static final int web_h5 = 2131296936;
    }

    public static final class layout {
        public static final int activity_h5_load = 2131427375;
        public static final int dialog_load = 2131427446;
        public static final int header = 2131427467;
    }

    public static final class mipmap {
        public static final int error = 2131558417;
        public static final int header_close = 2131558423;
    }

    public static final class string {
        public static final int app_name = 2131689520;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131755193;
    }

    public static final class styleable {
        public static final int[] Header = {
                2130968626, 2130968627, 2130968628, 2130968845,
                2130968926, 2130969021, 2130969022
        };
        public static final int Header_backgroundBarColor = 0;
        public static final int Header_backgroundColor = 1;
        public static final int Header_backgroundHeight = 2;
        public static final int Header_leftIvSrc = 3;
        public static final int Header_rightIvSrc = 4;
        public static final int Header_titleTvColor = 5;
        public static final int Header_titleTvName = 6;
    }
}
