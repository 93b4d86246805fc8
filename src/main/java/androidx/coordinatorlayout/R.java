package androidx.coordinatorlayout;

public final class R {

    private R() {
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2132018448;

        private style() {
        }
    }

    public static final class id {
        public static final int bottom = 2131362201;
        public static final int end = 2131362951;
        public static final int left = 2131364091;
        public static final int none = 2131364663;
        public static final int right = 2131365310;
        public static final int start = 2131365633;
        public static final int top = 2131365863;

        private id() {
        }
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle;
        public static final int keylines = 2130969491;
        public static final int layout_anchor = 2130969508;
        public static final int layout_anchorGravity = 2130969509;
        public static final int layout_behavior = 2130969510;
        public static final int layout_dodgeInsetEdges = 2130969559;
        public static final int layout_insetEdge = 2130969572;
        public static final int layout_keyline = 2130969573;
        public static final int statusBarBackground = 2130970088;

        private attr() {
        }

        static {
            coordinatorLayoutStyle = 2130969074;
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = {2130969491, 2130970088};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130969508, 2130969509, 2130969510, 2130969559, 2130969572, 2130969573};

        private styleable() {
        }
    }
}
