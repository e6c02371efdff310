/*
 * Returns a new effect on each call. VibrationEffect exists only from API level 26, so callers
 * must check the device version first.
 */
package vibration;

import android.os.VibrationEffect;

/**
 * The short buzz that confirms a copy: one 120 ms pulse at the default strength, the same length
 * as the fallback on devices without VibrationEffect.
 */
public final class VibrationPattern {
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(120L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
