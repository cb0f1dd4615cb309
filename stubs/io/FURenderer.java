// Stand-in for the FaceUnity renderer io.FURenderer: no beauty rendering and no face tracking (the
// camera stand-in has no frames).
package io;

import android.content.Context;

public class FURenderer {

    public static void initFURenderer(Context context) {
    }

    /** The number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }
}
