// Stand-in for the SVGA player's parsed animation (not served here): the stand-in does not decode
// SVGA's frames; it plays a fixed-length animation (frames at fps).
package com.opensource.svgaplayer;

public final class SVGAVideoEntity {
    final int frames;
    final int fps;

    SVGAVideoEntity() {
        this.fps = 20;
        this.frames = 40;
    }
}
