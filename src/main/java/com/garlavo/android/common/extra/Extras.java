package com.garlavo.android.common.extra;

public class Extras {

    /**
     * The name of the Intent extra for a key constant, such as
     * com.garlavo.android.CONSTANT$K$GAME_STATS.STATS_ID: distinct for each constant.
     */
    public static String key(final Enum<?> key) {
        return key.getDeclaringClass().getName() + "." + key.name();
    }
}
