// Stand-in for the SVGA player's playback callback (not served here).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
