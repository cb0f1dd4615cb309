/*
 * Binds the profile screen from one User view model. setVariable routes id 45 to setViewModel,
 * which stores the user, raises bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2
 * and is called once by the constructor. executeBindings takes a snapshot of the mask under the
 * lock, derives texts, drawables and a visibility from the user, and writes them to the tagged
 * views. It loads contentLayout's background image only on a full invalidation. mapBindings fills
 * 31 slots: the tagged views go in 0 to 6 and the id-mapped views in 7 to 30.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;

import app.session.User;
import app.session.UserSession;
import lib.common.binding.ImageLoader;
import lib.common.util.Logger;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public class FragmentMineBindingImpl extends MineBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Untagged views are found by resource id and placed in slots 7 to 30. Each slot must
        // match the cast the constructor applies to that index.
        sViewsWithIds.put(R.id.bg, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.space_name, 9);
        sViewsWithIds.put(R.id.copy, 10);
        sViewsWithIds.put(io.agora.R.id.barrier, 11);
        sViewsWithIds.put(R.id.line_vertical, 12);
        sViewsWithIds.put(R.id.layer_follow, 13);
        sViewsWithIds.put(R.id.follow_text, 14);
        sViewsWithIds.put(R.id.follow, 15);
        sViewsWithIds.put(R.id.layer_fans, 16);
        sViewsWithIds.put(R.id.fans_text, 17);
        sViewsWithIds.put(R.id.fans, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.bottom_start, 20);
        sViewsWithIds.put(R.id.bottom_end, 21);
        sViewsWithIds.put(R.id.flow, 22);
        sViewsWithIds.put(R.id.history, 23);
        sViewsWithIds.put(R.id.verify, 24);
        sViewsWithIds.put(R.id.score, 25);
        sViewsWithIds.put(R.id.customer, 26);
        sViewsWithIds.put(R.id.vip, 27);
        sViewsWithIds.put(R.id.diamonds, 28);
        sViewsWithIds.put(R.id.edit, 29);
        sViewsWithIds.put(R.id.setting, 30);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bit 0x1 marks a new view model and 0x2 marks a full invalidation. The initial -1 covers
     * everything until the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RTextView) bindings[4], (Barrier) bindings[11], (ImageView) bindings[7]
                , (Guideline) bindings[21], (Guideline) bindings[20], (ImageView) bindings[10]
                , (ImageView) bindings[26], (ImageView) bindings[28], (ImageView) bindings[29], (TextView) bindings[18]
                , (TextView) bindings[17], (Flow) bindings[22], (TextView) bindings[15], (TextView) bindings[14]
                , (ShapedImageView) bindings[1], (ImageView) bindings[23], (TextView) bindings[5]
                , (Layer) bindings[16], (Layer) bindings[13], (View) bindings[19]
                , (View) bindings[12], (RTextView) bindings[2], (ImageView) bindings[25]
                , (ImageView) bindings[30], (Space) bindings[8], (Space) bindings[9]
                , (ImageView) bindings[24], (ImageView) bindings[27], (ImageView) bindings[3]
        );
        this.closeButton.setTag(null);
        this.shapedAvatar.setTag(null);
        this.hintText.setTag(null);
        // Only slots 0 and 6 are kept here, as rootLayout and contentLayout. Every other slot goes
        // to the base constructor above.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.moreImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast means a value that is not a User throws ClassCastException. Any other id
        // returns false.
        if (45 == variableId) {
            setViewModel((User) variable);
            return true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable User ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one lock lets a setViewModel call made during binding raise bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBooleanInvertInt0 = 0, viewModelStringEmptyMoreText0 = 0;
        String viewModelAgeString0 = null, viewModelUserHeaderString0 = null, viewModelNickNameString0 = null, viewModelUserIdString0 = null;
        Drawable viewModelSexIsPaidValueModelDrawableGender0 = null, viewModelIsNotZeroTypeModelDrawableVerified0 = null;
        User viewModel = this.mViewModel;

        // 0x3 means either a new user or a full invalidation, and either one recomputes every
        // value derived from the user.
        long dirtyLocalFlags = dirtyFlags & 0x3L;
        if (dirtyLocalFlags != 0) {
            String viewModelVipString0 = null, viewModelPlayerType0 = null, viewModelSexIsPaidValue0 = null;
            // With a null user every string stays null. TextUtils.isEmpty(null) is true, so
            // moreImage becomes GONE, and string concatenation makes the ID line read "ID:null".
            if (viewModel != null) {
                viewModelAgeString0 = viewModel.getAge();
                viewModelVipString0 = viewModel.getVip();
                viewModelPlayerType0 = viewModel.getPlayerType();
                viewModelUserHeaderString0 = viewModel.getUserHeader();
                viewModelNickNameString0 = viewModel.getNickName();
                viewModelSexIsPaidValue0 = viewModel.getSex();
                viewModelUserIdString0 = viewModel.getUserId();
            }

            boolean moreTextStringEmptyOrNull = TextUtils.isEmpty(viewModelVipString0);
            boolean playerTypeVerify = UserSession.isNotZeroType(viewModelPlayerType0);
            // The sex string goes through isPaidValue, and the result becomes 1 or 0 for the
            // drawable choice and for the selection flag below.
            int viewModelBooleanInt0 = UserSession.isPaidValue(viewModelSexIsPaidValue0) ? 1 : 0;
            if ((dirtyLocalFlags & 0x3L) != 0) {
                if (moreTextStringEmptyOrNull) {
                    // The chosen branch is recorded in the local copy: 0x8 for an empty vip string
                    // and 0x4 otherwise. The pairs 0x40/0x80 and 0x10/0x20 below do the same for
                    // the player-type and sex checks.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyLocalFlags & 0x3L) != 0) {
                if (playerTypeVerify) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyLocalFlags & 0x3L) != 0) {
                if (viewModelBooleanInt0 != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // An empty or null vip string hides moreImage as GONE, taking no layout space. Any
            // non-empty value shows it.
            viewModelStringEmptyMoreText0 = moreTextStringEmptyOrNull ? View.GONE : View.VISIBLE;

            viewModelIsNotZeroTypeModelDrawableVerified0 = null;
            // Only a player type that passes isNotZeroType gets the verified icon. Otherwise null
            // is passed to setDrawable for actionButton.
            if (playerTypeVerify) {
                viewModelIsNotZeroTypeModelDrawableVerified0 = AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.icon_verified);
            }
            // home_male is chosen when isPaidValue is true, and sex_female_vertical otherwise.
            viewModelSexIsPaidValueModelDrawableGender0 = AppCompatResources.getDrawable(this.closeButton.getContext(),
                    viewModelBooleanInt0 != 0 ? R.drawable.home_male : R.drawable.sex_female_vertical);

            // XOR with 1 swaps 0 and 1, so closeButton is selected exactly when isPaidValue was
            // false: 1 gives 0 (not selected) and 0 gives 1 (selected).
            viewModelBooleanInvertInt0 = viewModelBooleanInt0 ^ 1;
        }

        if ((dirtyLocalFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.closeButton, viewModelAgeString0);
            ViewBindingAdapters.setDrawable(this.closeButton, viewModelSexIsPaidValueModelDrawableGender0);
            ViewBindingAdapters.setSelected(this.closeButton, viewModelBooleanInvertInt0 != 0);
            ImageLoader.loadImage(shapedAvatar, viewModelUserHeaderString0,
                    AppCompatResources.getDrawable(this.shapedAvatar.getContext(), R.drawable.fill_info_header_place),
                    null);
            // The ID line is "ID:" followed by the user id, so an id of 1024 shows as "ID:1024".
            String id = "ID:" + viewModelUserIdString0;
            String viewModelNewLineString = id;
            TextViewBindingAdapter.setText(this.hintText, viewModelNewLineString);
            TextViewBindingAdapter.setText(this.actionButton, viewModelNickNameString0);
            ViewBindingAdapters.setDrawable(this.actionButton, viewModelIsNotZeroTypeModelDrawableVerified0);
            this.moreImage.setVisibility(viewModelStringEmptyMoreText0);
        }
        // Only invalidateAll sets bit 0x2, so a new view model alone never reloads the background.
        // The URL joins Logger.getHost() to Logger.getPath(9).
        if ((dirtyLocalFlags & 0x2L) != 0) {
            ImageLoader.loadBackground(contentLayout, Logger.getHost() + Logger.getPath(9));
        }
    }
}
