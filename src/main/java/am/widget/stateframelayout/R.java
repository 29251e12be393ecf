package am.widget.stateframelayout;

public final class R {
    public static final class attr {
        public static final int sflAlwaysDrawChild = 0x7f010269;
        public static final int sflEmptyDrawable = 0x7f01026d;
        public static final int sflEmptyLayout = 0x7f010270;
        public static final int sflErrorDrawable = 0x7f01026c;
        public static final int sflErrorLayout = 0x7f01026f;
        public static final int sflLayout_state = 0x7f010271;
        public static final int sflLoadingDrawable = 0x7f01026b;
        public static final int sflLoadingLayout = 0x7f01026e;
        public static final int sflState = 0x7f01026a;
        public static final int sllAlwaysDrawChild = 0x7f010272;
        public static final int sllEmptyDrawable = 0x7f010276;
        public static final int sllEmptyLayout = 0x7f010279;
        public static final int sllErrorDrawable = 0x7f010275;
        public static final int sllErrorLayout = 0x7f010278;
        public static final int sllLayout_state = 0x7f01027a;
        public static final int sllLoadingDrawable = 0x7f010274;
        public static final int sllLoadingLayout = 0x7f010277;
        public static final int sllState = 0x7f010273;
        public static final int srlAlwaysDrawChild = 0x7f01027b;
        public static final int srlEmptyDrawable = 0x7f01027f;
        public static final int srlEmptyLayout = 0x7f010282;
        public static final int srlErrorDrawable = 0x7f01027e;
        public static final int srlErrorLayout = 0x7f010281;
        public static final int srlLayout_state = 0x7f010283;
        public static final int srlLoadingDrawable = 0x7f01027d;
        public static final int srlLoadingLayout = 0x7f010280;
        public static final int srlState = 0x7f01027c;
    }

    public static final class styleable {
        public static final int[] StateFrameLayout = { 0x7f010269, 0x7f01026a, 0x7f01026b, 0x7f01026c, 0x7f01026d, 0x7f01026e, 0x7f01026f, 0x7f010270 };
        public static final int StateFrameLayout_sflAlwaysDrawChild = 0;
        public static final int StateFrameLayout_sflEmptyDrawable = 4;
        public static final int StateFrameLayout_sflEmptyLayout = 7;
        public static final int StateFrameLayout_sflErrorDrawable = 3;
        public static final int StateFrameLayout_sflErrorLayout = 6;
        public static final int StateFrameLayout_sflLoadingDrawable = 2;
        public static final int StateFrameLayout_sflLoadingLayout = 5;
        public static final int StateFrameLayout_sflState = 1;
        public static final int[] StateFrameLayout_Layout = { 0x7f010271 };
        public static final int StateFrameLayout_Layout_sflLayout_state = 0;
        public static final int[] StateLinearLayout = { 0x7f010272, 0x7f010273, 0x7f010274, 0x7f010275, 0x7f010276, 0x7f010277, 0x7f010278, 0x7f010279 };
        public static final int StateLinearLayout_sllAlwaysDrawChild = 0;
        public static final int StateLinearLayout_sllEmptyDrawable = 4;
        public static final int StateLinearLayout_sllEmptyLayout = 7;
        public static final int StateLinearLayout_sllErrorDrawable = 3;
        public static final int StateLinearLayout_sllErrorLayout = 6;
        public static final int StateLinearLayout_sllLoadingDrawable = 2;
        public static final int StateLinearLayout_sllLoadingLayout = 5;
        public static final int StateLinearLayout_sllState = 1;
        public static final int[] StateLinearLayout_Layout = { 0x7f01027a };
        public static final int StateLinearLayout_Layout_sllLayout_state = 0;
        public static final int[] StateRelativeLayout = { 0x7f01027b, 0x7f01027c, 0x7f01027d, 0x7f01027e, 0x7f01027f, 0x7f010280, 0x7f010281, 0x7f010282 };
        public static final int StateRelativeLayout_srlAlwaysDrawChild = 0;
        public static final int StateRelativeLayout_srlEmptyDrawable = 4;
        public static final int StateRelativeLayout_srlEmptyLayout = 7;
        public static final int StateRelativeLayout_srlErrorDrawable = 3;
        public static final int StateRelativeLayout_srlErrorLayout = 6;
        public static final int StateRelativeLayout_srlLoadingDrawable = 2;
        public static final int StateRelativeLayout_srlLoadingLayout = 5;
        public static final int StateRelativeLayout_srlState = 1;
        public static final int[] StateRelativeLayout_Layout = { 0x7f010283 };
        public static final int StateRelativeLayout_Layout_srlLayout_state = 0;
    }

    public static final class id {
        public static final int empty = 0x7f0f0097;
        public static final int error = 0x7f0f0098;
        public static final int loading = 0x7f0f0099;
        public static final int normal = 0x7f0f0046;
    }
}
