/*
 * Gives typed access to a video screen's views: cover image, GLSurfaceView, favourite check box,
 * loading bar, time text and status bar. It also carries two bindable Integer values for the
 * current position and the total duration. The constructor stores each view once, after the base
 * binding is initialised.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RCheckBox;

public abstract class ActivityVideoRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final GLSurfaceView videoView;

    @NonNull
    public final RCheckBox favoriteCheck;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final StateBarView statusBar;
    /**
     * These are boxed Integers, so both position and duration stay null until assigned; code
     * reading them must handle null before unboxing.
     */
    @Bindable
    public Integer mCurrentPosition;

    @Bindable
    public Integer mTotalDuration;

    public ActivityVideoRecordBinding(Object object, View view, int i,
            ImageView coverImage, GLSurfaceView videoView,
            RCheckBox favoriteCheck, ContentLoadingProgressBar loadingBar,
            TextView timeText, StateBarView statusBar) {
        super(object, view, i);
        this.coverImage = coverImage;
        this.videoView = videoView;
        this.favoriteCheck = favoriteCheck;
        this.loadingBar = loadingBar;
        this.timeText = timeText;
        this.statusBar = statusBar;
    }

}
