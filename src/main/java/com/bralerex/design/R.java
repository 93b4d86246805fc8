package com.bralerex.design;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] BCButton;
        public static final int BCButton_button_text_style = 0;
        public static final int BCButton_color_type = 1;
        public static final int BCButton_corner_radius = 2;
        public static final int BCButton_shape = 3;
        public static final int BCButton_style = 4;
        public static final int BCButton_textSize = 5;
        public static final int[] BCCheckBox;
        public static final int BCCheckBox_checked = 0;
        public static final int[] BCListItemCard;
        public static final int BCListItemCard_card_background_color = 0;
        public static final int BCListItemCard_card_corner_radius = 1;
        public static final int BCListItemCard_card_end_icon_src = 2;
        public static final int BCListItemCard_card_padding_bottom = 3;
        public static final int BCListItemCard_card_padding_left = 4;
        public static final int BCListItemCard_card_padding_right = 5;
        public static final int BCListItemCard_card_padding_top = 6;
        public static final int BCListItemCard_card_start_icon_src = 7;
        public static final int BCListItemCard_card_start_text = 8;
        public static final int[] BCLoadingButton;
        public static final int BCLoadingButton_text = 0;
        public static final int BCLoadingButton_textColor = 1;
        public static final int[] ExpandedAppTopBar;
        public static final int ExpandedAppTopBar_icon = 0;
        public static final int ExpandedAppTopBar_title = 1;

        static {
            BCButton = new int[]{2130968824, 2130969045, 2130969088, 2130969999, 2130970093, 2130970218};
            BCCheckBox = new int[]{2130968909};
            BCListItemCard = new int[]{2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887,
                    2130968888, 2130968889, 2130968890};
            BCLoadingButton = new int[]{2130970154, 2130970198};
            ExpandedAppTopBar = new int[]{2130969397, 2130970273};
        }
    }

    public static final class style {
        private style() {
        }

        public static final int p1 = 2132018456;
        public static final int p1_b = 2132018457;
        public static final int p2 = 2132018458;
        public static final int p2_b = 2132018459;
        public static final int p3 = 2132018460;
        public static final int p3_b = 2132018461;
        public static final int p4 = 2132018462;
        public static final int p4_b = 2132018463;
        public static final int p5 = 2132018464;
        public static final int p5_b = 2132018465;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_bc = 2131558649;

        public static final int item_battery_mode = 2131558926;

        public static final int item_hdd = 2131558950;

        public static final int view_storage_item = 2131559520;
    }

    public static final class id {
        private id() {
        }

        public static final int bland = 2131362189;

        public static final int bold = 2131362198;

        public static final int cbSelect = 2131362383;

        public static final int clItem = 2131362454;

        public static final int divider = 2131362783;

        public static final int error = 2131362965;

        public static final int fill = 2131363082;

        public static final int italic = 2131363506;

        public static final int itemStorage = 2131363573;

        public static final int ivSelect = 2131363839;

        public static final int ivStorageType = 2131363864;

        public static final int normal = 2131364668;

        public static final int oval = 2131364750;

        public static final int pbDeviceStorage = 2131364788;

        public static final int rectangle = 2131365150;

        public static final int stroke = 2131365680;

        public static final int tvButton = 2131365947;

        public static final int tvDesc = 2131365986;

        public static final int tvRecommend = 2131366163;

        public static final int tvSlot = 2131366221;

        public static final int tvStorageName = 2131366233;

        public static final int tvStorageSpace = 2131366234;

        public static final int tvTitle = 2131366257;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int rect_solid_g2_0_23p5 = 2131233274;

        public static final int selector_card_background_corners12 = 2131233618;

        public static final int selector_card_background_corners12_dark = 2131233619;

        public static final int shape_c2_corners12 = 2131233779;

        public static final int shape_g1n_hover_corners12 = 2131233797;

        public static final int shape_g2n_a80_corners12 = 2131233798;
    }

    public static final class attr {
        private attr() {
        }

        public static final int button_text_style = 2130968824;

        public static final int card_background_color = 2130968882;

        public static final int card_corner_radius = 2130968883;

        public static final int card_end_icon_src = 2130968884;

        public static final int card_padding_bottom = 2130968885;

        public static final int card_padding_left = 2130968886;

        public static final int card_padding_right = 2130968887;

        public static final int card_padding_top = 2130968888;

        public static final int card_start_icon_src = 2130968889;

        public static final int card_start_text = 2130968890;

        public static final int checked = 2130968909;

        public static final int color_type = 2130969045;

        public static final int corner_radius = 2130969088;

        public static final int icon = 2130969397;

        public static final int shape = 2130969999;

        public static final int style = 2130970093;

        public static final int text = 2130970154;

        public static final int textColor = 2130970198;

        public static final int textSize = 2130970218;

        public static final int title = 2130970273;
    }
}
