package com.github.ixlefen.runtimepermissionshelper;

/**
 * AUTO-GENERATED FILE.  DO NOT MODIFY.
 * <p>
 * This class was automatically generated from the
 * resource data. It should not be modified by hand.
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131820624;

        private string() {}
    }
}
