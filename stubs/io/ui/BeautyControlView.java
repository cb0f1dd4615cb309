// Stand-in for the FaceUnity demo's beauty panel io.ui.BeautyControlView: a plain, empty view that
// keeps the renderer it controls.
package io.ui;

import android.content.Context;
import android.widget.FrameLayout;

import io.FURenderer;

public class BeautyControlView extends FrameLayout {
    private FURenderer renderer;

    public BeautyControlView(Context context) {
        super(context);
    }

    public void setOnFUControlListener(FURenderer renderer) {
        this.renderer = renderer;
    }
}
