/*
 * Concrete binding for a call card layout that keeps a CallerInfo config and a Boolean enabled
 * flag in step with the card's views. Setters store a value, set a bit in mDirtyFlags and request
 * a rebind. executeBindings then takes the bits under a lock and updates only what they cover: the
 * cover image and two name texts for config, and the visibility of a group and one text for
 * enabled. invalidateAll sets a third bit covering both, and the constructor calls it so the first
 * pass binds everything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

import app.model.CallerInfo;
import lib.common.binding.ImageLoader;

public class CallMatchBinding extends VideoCardBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views without binding expressions to array slots 5 through 9. Slots 0
     * through 4 hold the root and the views this class binds, which are found by their tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.audio_holder, 5);
        sViewsWithIds.put(R.id.preview, 6);
        sViewsWithIds.put(R.id.guide_wait, 7);
        sViewsWithIds.put(R.id.call_refuse, 8);
        sViewsWithIds.put(R.id.call_accept, 9);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView4;
    /** The camera preview under its id, as the incoming-call card reads it. */
    @NonNull
    public final android.view.TextureView preview;

    public CallMatchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 10 entries, one per
        // slot 0 through 9. The second constructor casts these by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CallMatchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches the absence of any updateRegistration call in this
        // class. Views reach the base constructor by slot: the Space from slot 5, the TextureView
        // from 6, the guideline from 7, and so on.
        super(bindingComponent, root, 0
                , (io.common.widget.shape.view.ShapedImageView) bindings[2]
                , (android.widget.Space) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.view.TextureView) bindings[6]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.group.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.preview = (android.view.TextureView) bindings[6];
        this.mboundView4.setTag(null);
        // setRootTag records this binding on the root view so DataBindingUtil can find it again
        // from that view.
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x4, so the first executeBindings runs both
        // the config branch and the enabled branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for all variables. The masks 0x5 and 0x6 in executeBindings both
            // include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, from a setter or from invalidateAll, means the views have not yet
            // received the latest values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the config variable, 25 the id of the enabled variable
        if (3 == variableId) {
            setConfig((CallerInfo) variable);
        } else if (25 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable CallerInfo Config) {
        this.config = Config;
        synchronized (this) {
            // Bit 0x1 selects the config branch in executeBindings. notifyPropertyChanged(3) then
            // tells this binding's observers that config changed, and requestRebind schedules the
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            // Bit 0x2 selects the enabled branch, and 25 is the same property id that setVariable
            // maps to enabled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so no field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside one lock means a setter that runs during a
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingNickNameText = null;
        CallerInfo Config = config;
        java.lang.String androidDatabindingUserHeader = null;
        int androidDatabindingBooleanToIntEnabledViewGONEViewVISIBLE = 0;
        java.lang.Boolean Enabled = enabled;
        int androidDatabindingBooleanToIntEnabledViewVISIBLEViewGONE = 0;
        boolean androidDatabindingSafeUnboxEnabled = false;

        // 0x5 is config (0x1) or all (0x4). A null config leaves the header and nick name null,
        // and those nulls are still passed to the image loader and setText below rather than
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                if (Config != null) {
                    // read config.userHeader
                    androidDatabindingUserHeader = Config.getUserHeader();
                    // read config.nickNameText
                    androidDatabindingNickNameText = Config.getNickNameText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(enabled)
                androidDatabindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(enabled) ? View.GONE : View.VISIBLE
                androidDatabindingBooleanToIntEnabledViewGONEViewVISIBLE = ((androidDatabindingSafeUnboxEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read safeUnbox(enabled) ? View.VISIBLE : View.GONE
                androidDatabindingBooleanToIntEnabledViewVISIBLEViewGONE = ((androidDatabindingSafeUnboxEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Hands the header value and the match_head_holder drawable, loaded with the cover
            // image's context, to ImageLoader.imageGlide. The same nick name then goes into both
            // titleText and mboundView4.
            ImageLoader.imageGlide(this.coverImage, androidDatabindingUserHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.match_head_holder), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidDatabindingNickNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidDatabindingNickNameText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility is applied only when bit 0x2 or 0x4 was set, so a config-only change
            // leaves it as it was.
            this.group.setVisibility(androidDatabindingBooleanToIntEnabledViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(androidDatabindingBooleanToIntEnabledViewVISIBLEViewGONE);
        }

    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
