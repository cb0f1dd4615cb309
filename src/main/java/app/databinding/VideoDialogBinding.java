/*
 * Holds the views of a video dialog. The cancel and submit images, a bottom Guideline and a
 * VideoView go to the superclass, and the ConstraintLayout root stays here. setVariable accepts
 * three ids and stores them into the fields position, playing and duration, without setting flags
 * or requesting a rebind. executeBindings only clears the 0x8 bit that invalidateAll sets, so no
 * pass writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.dorravel.tumi.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialogBinding extends VideoPlayerBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All four children are found by id. The root alone is found by tag in slot 0, so only its
        // tag is reset.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.guide_bottom, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    public VideoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public VideoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Guideline) bindings[2]
            , (ImageView) bindings[4]
            , (VideoView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction this is the only bit ever set, since the setters below set
                // none.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 30, 19 and 29 go to the three setters below. Each cast throws ClassCastException
            // when the value has another type, and any other id returns false.
            if (30 == variableId) {
                setVideoIndex((Integer) variable);
            }
            else if (19 == variableId) {
                setCancelable((Boolean) variable);
            }
            else if (29 == variableId) {
                setGuideOffset((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVideoIndex(@Nullable Integer VideoIndex) {
        // Stores only; no flag, notification or rebind follows, and executeBindings reads none of
        // these three fields.
        this.position = VideoIndex;
    }
    public void setCancelable(@Nullable Boolean Cancelable) {
        this.playing = Cancelable;
    }
    public void setGuideOffset(@Nullable Integer GuideOffset) {
        this.duration = GuideOffset;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
