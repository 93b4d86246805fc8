package com.bralerex.wheelview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int WheelStyle = 0x7f040020;
        public static final int wheel_atmosphericEnabled = 0x7f040713;
        public static final int wheel_curtainColor = 0x7f040714;
        public static final int wheel_curtainCorner = 0x7f040715;
        public static final int wheel_curtainEnabled = 0x7f040716;
        public static final int wheel_curtainRadius = 0x7f040717;
        public static final int wheel_curvedEnabled = 0x7f040718;
        public static final int wheel_curvedIndicatorSpace = 0x7f040719;
        public static final int wheel_curvedMaxAngle = 0x7f04071a;
        public static final int wheel_cyclicEnabled = 0x7f04071b;
        public static final int wheel_indicatorColor = 0x7f040721;
        public static final int wheel_indicatorEnabled = 0x7f040722;
        public static final int wheel_indicatorSize = 0x7f040723;
        public static final int wheel_itemSpace = 0x7f040725;
        public static final int wheel_itemTextAlign = 0x7f040726;
        public static final int wheel_itemTextBoldSelected = 0x7f040727;
        public static final int wheel_itemTextColor = 0x7f040728;
        public static final int wheel_itemTextColorSelected = 0x7f040729;
        public static final int wheel_itemTextSize = 0x7f04072a;
        public static final int wheel_itemTextSizeSelected = 0x7f04072b;
        public static final int wheel_maxWidthText = 0x7f04072e;
        public static final int wheel_sameWidthEnabled = 0x7f040732;
        public static final int wheel_visibleItemCount = 0x7f040738;
    }

    public static final class id {
        private id() {}

        public static final int all = 0x7f0a00c0;
        public static final int bottom = 0x7f0a0199;
        public static final int center = 0x7f0a0250;
        public static final int left = 0x7f0a08fb;
        public static final int none = 0x7f0a0b37;
        public static final int right = 0x7f0a0dbe;
        public static final int top = 0x7f0a0fe7;
    }

    public static final class style {
        private style() {}

        public static final int WheelDefault = 0x7f140389;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] WheelView = { 0x7f0400f9, 0x7f04016d, 0x7f040170, 0x7f040357, 0x7f04036f, 0x7f0403fb, 0x7f0403fc, 0x7f040430, 0x7f0404de, 0x7f0404df, 0x7f0404e0, 0x7f040587, 0x7f040588, 0x7f0406f5, 0x7f040713, 0x7f040714, 0x7f040715, 0x7f040716, 0x7f040717, 0x7f040718, 0x7f040719, 0x7f04071a, 0x7f04071b, 0x7f040721, 0x7f040722, 0x7f040723, 0x7f040725, 0x7f040726, 0x7f040727, 0x7f040728, 0x7f040729, 0x7f04072a, 0x7f04072b, 0x7f04072e, 0x7f040732, 0x7f040738 };
        public static final int WheelView_callButtonColor = 0;
        public static final int WheelView_circleBackgroundColor = 1;
        public static final int WheelView_circleStrokeColor = 2;
        public static final int WheelView_isEnable = 3;
        public static final int WheelView_itemNumber = 4;
        public static final int WheelView_lineColor = 5;
        public static final int WheelView_lineHeight = 6;
        public static final int WheelView_maskHeight = 7;
        public static final int WheelView_noEmpty = 8;
        public static final int WheelView_normalTextColor = 9;
        public static final int WheelView_normalTextSize = 10;
        public static final int WheelView_selectedTextColor = 11;
        public static final int WheelView_selectedTextSize = 12;
        public static final int WheelView_unitHeight = 13;
        public static final int WheelView_wheel_atmosphericEnabled = 14;
        public static final int WheelView_wheel_curtainColor = 15;
        public static final int WheelView_wheel_curtainCorner = 16;
        public static final int WheelView_wheel_curtainEnabled = 17;
        public static final int WheelView_wheel_curtainRadius = 18;
        public static final int WheelView_wheel_curvedEnabled = 19;
        public static final int WheelView_wheel_curvedIndicatorSpace = 20;
        public static final int WheelView_wheel_curvedMaxAngle = 21;
        public static final int WheelView_wheel_cyclicEnabled = 22;
        public static final int WheelView_wheel_indicatorColor = 23;
        public static final int WheelView_wheel_indicatorEnabled = 24;
        public static final int WheelView_wheel_indicatorSize = 25;
        public static final int WheelView_wheel_itemSpace = 26;
        public static final int WheelView_wheel_itemTextAlign = 27;
        public static final int WheelView_wheel_itemTextBoldSelected = 28;
        public static final int WheelView_wheel_itemTextColor = 29;
        public static final int WheelView_wheel_itemTextColorSelected = 30;
        public static final int WheelView_wheel_itemTextSize = 31;
        public static final int WheelView_wheel_itemTextSizeSelected = 32;
        public static final int WheelView_wheel_maxWidthText = 33;
        public static final int WheelView_wheel_sameWidthEnabled = 34;
        public static final int WheelView_wheel_visibleItemCount = 35;
    }
}
