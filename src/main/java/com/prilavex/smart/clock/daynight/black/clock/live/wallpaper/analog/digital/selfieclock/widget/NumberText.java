package com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget;

/** Text of a number for the timer's labels. */
public final class NumberText {
    /** prefix followed by the number, e.g. withPrefix(7, "0") = "07". */
    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }
}
