/*
 * Wraps the inflated conversation layout, a LinearLayout root with seven child views, in a binding
 * that evaluates no expressions. mapBindings locates the children by id and places each in the
 * slot that sViewsWithIds gives it. The private constructor casts slots 1 to 7 in the base class's
 * parameter order and keeps slot 0 as rootLayout. Construction ends with invalidateAll, which sets
 * the one dirty bit and requests a pass; executeBindings then only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorravel.tumi.chat.panel.EmotionPanel;
import com.dorravel.tumi.chat.panel.GiftPanel;
import com.dorravel.tumi.chat.panel.InputPanel;
import com.dorravel.tumi.chat.panel.VoicePanel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.R;

/**
 * Binds no variables: the chat screen, its message list over the input, emotion, gift and voice panels.
 */
public class FragmentConversationBinding extends ChatInputBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here decide which array element each view lands in, and the constructor
        // reads the views back by the same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_panel, 1);
        sViewsWithIds.put(R.id.emotion_panel, 2);
        sViewsWithIds.put(R.id.gift_panel, 3);
        sViewsWithIds.put(R.id.panel_container, 4);
        sViewsWithIds.put(R.id.fragment_content, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.voice_panel, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flags
    public long mDirtyFlags = -1L;

    public FragmentConversationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root at index 0 and the seven ids mapped to indexes 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares under that id, or construction
        // throws ClassCastException; slots 4 and 5 are plain LinearLayout and FrameLayout
        // containers.
        super(bindingComponent, root, 0
            , (InputPanel) bindings[1]
            , (EmotionPanel) bindings[2]
            , (GiftPanel) bindings[3]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (VoicePanel) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // flag change made on another thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
