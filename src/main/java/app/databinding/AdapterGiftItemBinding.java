/*
 * Holds an action button and an icon for one gift item, plus two bindable values, item and
 * checked. Their setters are abstract, so a subclass decides how a change reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Gift;
import io.common.widget.roundview.RTextView;

public abstract class AdapterGiftItemBinding extends ViewDataBinding {
    @NonNull
    public final RTextView actionButton;
    @NonNull
    public final ImageView iconView;
    @Bindable
    public Gift item;
    @Bindable
    public Boolean checked;

    public AdapterGiftItemBinding(Object component, View root, int localFieldCount, RTextView actionButton, ImageView iconView) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

    /**
     * Either setter may receive null; checked is a boxed Boolean, so null stays distinct from
     * false.
     */
    public abstract void setItem(@Nullable Gift item);

    public abstract void setChecked(@Nullable Boolean checked);
}
