package com.google.android.gms.ads.impl;

public final class R {

    /**
     * Resource id constants; the values are fixed integers and must not be edited by hand.
     */
    public static final class string {

        public static final int  s1 = 2131689646;
        public static final int  s2  = 2131689647;
        public static final int  s3  = 2131689648;
        public static final int  s4  = 2131689649;
        public static final int  s5  = 2131689650;
        public static final int  s6  = 2131689651;
        public static final int  s7  = 2131689652;

    }
}
