package android.support.b;

public final class R {

    public static final class attr {

        /**
         * The arrays in styleable repeat these values; for example, fontStyle=2130968810 is
         * FontFamilyFont[4], which matches FontFamilyFont_fontStyle=4.
         */
        public static final int coordinatorLayoutStyle = 2130968750;

        public static final int font = 2130968801;

        public static final int fontProviderAuthority = 2130968804;

        public static final int fontProviderCerts = 2130968805;

        public static final int fontProviderFetchStrategy = 2130968806;

        public static final int fontProviderFetchTimeout = 2130968807;

        public static final int fontProviderPackage = 2130968808;

        public static final int fontProviderQuery = 2130968809;

        public static final int fontStyle = 2130968810;

        public static final int fontWeight = 2130968811;

        public static final int keylines = 2130968843;

        public static final int layout_anchor = 2130968850;

        public static final int layout_anchorGravity = 2130968851;

        public static final int layout_behavior = 2130968852;

        public static final int layout_dodgeInsetEdges = 2130968896;

        public static final int layout_insetEdge = 2130968905;

        public static final int layout_keyline = 2130968906;

        public static final int statusBarBackground = 2130969022;
    }

    public static final class styleable {

        /**
         * keylines (2130968843) sits at index 0 and statusBarBackground (2130969022) at 1,
         * matching the two index constants below.
         */
        public static final int[] CoordinatorLayout={2130968843,2130969022};

        /**
         * Index 0 holds 16842931, and indices 1 to 6 hold the layout_* values from attr in the same
         * order as their index constants.
         */
        public static final int[] CoordinatorLayout_Layout={16842931,2130968850,2130968851,2130968852,2130968896,2130968905,2130968906};

        /**
         * Identical to the FontFamily array in android.support.a.R.styleable.
         */
        public static final int[] FontFamily={2130968804,2130968805,2130968806,2130968807,2130968808,2130968809};

        public static final int[] FontFamilyFont={16844082,16844083,16844095,2130968801,2130968810,2130968811};

        /**
         * These are positions in CoordinatorLayout_Layout; for example, layout_behavior=3 selects
         * 2130968852.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity=0;

        public static final int CoordinatorLayout_Layout_layout_anchor=1;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity=2;

        public static final int CoordinatorLayout_Layout_layout_behavior=3;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges=4;

        public static final int CoordinatorLayout_Layout_layout_insetEdge=5;

        public static final int CoordinatorLayout_Layout_layout_keyline=6;

        public static final int CoordinatorLayout_keylines=0;

        public static final int CoordinatorLayout_statusBarBackground=1;

        public static final int FontFamilyFont_android_font=0;

        public static final int FontFamilyFont_android_fontStyle=2;

        public static final int FontFamilyFont_android_fontWeight=1;

        public static final int FontFamilyFont_font=3;

        public static final int FontFamilyFont_fontStyle=4;

        public static final int FontFamilyFont_fontWeight=5;

        public static final int FontFamily_fontProviderAuthority=0;

        public static final int FontFamily_fontProviderCerts=1;

        public static final int FontFamily_fontProviderFetchStrategy=2;

        public static final int FontFamily_fontProviderFetchTimeout=3;

        public static final int FontFamily_fontProviderPackage=4;

        public static final int FontFamily_fontProviderQuery=5;
    }

    /**
     * Plain int constants, one per style name, each value distinct.
     */
    public static final class style {

        public static final int TextAppearance_Compat_Notification=2131755258;

        public static final int TextAppearance_Compat_Notification_Info=2131755259;

        public static final int TextAppearance_Compat_Notification_Line2=2131755261;

        public static final int TextAppearance_Compat_Notification_Time=2131755264;

        public static final int TextAppearance_Compat_Notification_Title=2131755266;

        public static final int Widget_Compat_NotificationActionContainer=2131755400;

        public static final int Widget_Compat_NotificationActionText=2131755401;

        public static final int Widget_Support_CoordinatorLayout=2131755415;
    }
}
