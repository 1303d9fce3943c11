package com.android.minhvu.verticalseekbar.play;

/** Set by the splash at each start; the emulator shows its tutorial when it is set and clears it. */
public class CheckEmulator {
    /**
     * Static, so it lasts until the process ends, and starts false.
     */
    public static boolean checkStart;
}
