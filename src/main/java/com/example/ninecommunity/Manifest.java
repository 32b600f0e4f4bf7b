/*
 * Holds two permission name strings as constants in a nested permission class, so code can refer
 * to them without repeating the literals.
 */
package com.example.ninecommunity;

public final class Manifest {
    public static final class permission {
        /**
         * baidu location permission
         */
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="com.example.ninecommunity.permission.JPUSH_MESSAGE";
    }
}
