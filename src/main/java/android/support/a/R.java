package android.support.a;

/**
 * The nested classes hold only static int constants and int arrays.
 */
public final class R {

    /**
     * Each value in this class is distinct.
     */
    public static final class id {

        public static final int action_container=2131296270;

        public static final int action_divider=2131296272;

        public static final int action_image=2131296273;

        public static final int action_text=2131296279;

        public static final int actions=2131296280;

        public static final int async=2131296297;

        public static final int blocking=2131296328;

        public static final int chronometer=2131296375;

        public static final int forever=2131296457;

        public static final int icon=2131296480;

        public static final int icon_group=2131296481;

        public static final int info=2131296488;

        public static final int italic=2131296497;

        public static final int line1=2131296506;

        public static final int line3=2131296507;

        public static final int normal=2131296574;

        public static final int notification_background=2131296575;

        public static final int notification_main_column=2131296576;

        public static final int notification_main_column_container=2131296577;

        public static final int right_icon=2131296603;

        public static final int right_side=2131296604;

        public static final int tag_transition_group=2131296670;

        public static final int text=2131296673;

        public static final int text2=2131296675;

        public static final int time=2131296690;

        public static final int title=2131296691;
    }

    public static final class styleable {

        /**
         * Each FontFamily_* index below selects an entry here; for example,
         * FontFamily_fontProviderQuery=5 picks 2130968809.
         */
        public static final int[] FontFamily={2130968804,2130968805,2130968806,2130968807,2130968808,2130968809};

        /**
         * The indices follow array order, not name order: android_fontWeight=1 picks 16844083 and
         * android_fontStyle=2 picks 16844095.
         */
        public static final int[] FontFamilyFont={16844082,16844083,16844095,2130968801,2130968810,2130968811};

        /**
         * An index and its array must change together, or a lookup reads the wrong slot.
         */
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
}
