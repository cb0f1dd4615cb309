// Stand-in for MagicIndicator's colour blend helper (not served here).
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    /** The colour a fraction (0 to 1) of the way from startValue to endValue, channel by channel. */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            result |= (Math.round(start + (end - start) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
