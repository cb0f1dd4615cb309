/*
 * Shows recording progress on the video-record screen as a formatted time text plus the maximum of
 * a progress bar. setCurrentDuration (variable 30) stores its value in mTotalDuration and marks
 * 0x1. setMaxDuration (variable 29) stores its value in mCurrentPosition and marks 0x2, and
 * invalidateAll marks 0x4. executeBindings then rewrites the text when any bit is set, but updates
 * the bar maximum only when 0x2 or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;

public class RecordBinding extends ActivityVideoRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 3 to 6 hold views with no binding expression; slots 0 to 2 are the root,
        // loadingBar and timeText.
        viewIdMap.put(R.id.preview, 3);
        viewIdMap.put(R.id.stateBar, 4);
        viewIdMap.put(R.id.close, 5);
        viewIdMap.put(R.id.record, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public RecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public RecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.opengl.GLSurfaceView) bindings[3]
            , (io.common.widget.roundview.RCheckBox) bindings[6]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (io.common.widget.StateBarView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the 0x7 and 0x6 masks, so the first pass sets both the
                // text and the bar maximum.
                dirtyFlags = 0x4L;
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
        // Two variable ids are accepted; any other returns false and changes nothing.
        if (30 == variableId) {
            setCurrentDuration((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setMaxDuration((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMaxDuration(@Nullable java.lang.Integer MaxDuration) {
        // The maximum is stored in mCurrentPosition. executeBindings reads that field as
        // currentPosition, both for the second text argument and for the bar maximum.
        this.mCurrentPosition = MaxDuration;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setCurrentDuration(@Nullable java.lang.Integer CurrentDuration) {
        // The current duration is stored in mTotalDuration, which executeBindings reads as
        // totalDuration for the first text argument.
        this.mTotalDuration = CurrentDuration;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer totalDuration = this.mTotalDuration;
        java.lang.String recordTimeTip = null;
        java.lang.Integer currentPosition = this.mCurrentPosition;
        int maxProgress = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // read safeUnbox(totalDuration)
                int totalDurationUnboxed = ViewDataBinding.safeUnbox(totalDuration);
                // read safeUnbox(currentPosition)
                int currentPositionUnboxed = ViewDataBinding.safeUnbox(currentPosition);


                // Example: a current duration of 3 and a maximum of 15 format record_time_tip with
                // the strings 3 and 15, in that order.
                recordTimeTip = com.blankj.utilcode.util.StringUtils.getString(R.string.record_time_tip, String.valueOf(totalDurationUnboxed), String.valueOf(currentPositionUnboxed));

            // Example: a maximum of 15 gives a bar maximum of 15000. The product is an int, so it
            // wraps for maximums above 2147483.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read safeUnbox(currentPosition) * 1000
                    maxProgress = ViewDataBinding.safeUnbox(Integer.valueOf(currentPositionUnboxed * 1000));
            }
        }
        // Skipped when only the current duration changed (0x1), since the maximum depends only on
        // the value from setMaxDuration.
        if ((dirtyFlags & 0x6L) != 0) {

            this.loadingBar.setMax(maxProgress);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, recordTimeTip);
        }
    }
}
