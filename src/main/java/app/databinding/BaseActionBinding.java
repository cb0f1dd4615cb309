/*
 * Abstract binding base that holds an action row's views: an avatar and a close icon, name, time
 * and count texts, a rounded action button and a shaped submit button. A subclass resolves these
 * views and passes them in. The constructor stores each one in a final field after ViewDataBinding
 * is initialised with the given local field count, so the references cannot be swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class BaseActionBinding
    extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RTextView actionButton;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ShapedTextView submitButton;

    public BaseActionBinding(Object _bindingComponent, View _root,
                             int _localFieldCount
        , ImageView avatar, TextView nameText, ImageView closeIcon
        , RTextView actionButton, TextView timeText, TextView countText
        , ShapedTextView submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.timeText = timeText;
        this.countText = countText;
        this.submitButton = submitButton;
    }

}
