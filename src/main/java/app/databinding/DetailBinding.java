/*
 * Gives typed, final access to seven views of one layout: two ShapedTextView buttons, two icons, a
 * divider and two texts. It binds no data, and the constructor only stores what it is handed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedTextView;

public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final ShapedTextView primaryButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShapedTextView secondaryButton;

    /**
     * Order matters because several views share a type. Swapping primaryButton with
     * secondaryButton, leftIcon with rightIcon, or titleText with subtitleText still compiles but
     * points each field at the other view.
     */
    public DetailBinding(Object component, View root, int localFieldCount,
            ShapedTextView primaryButton,
            ImageView leftIcon,
            ImageView rightIcon,
            View divider,
            TextView titleText,
            TextView subtitleText,
            ShapedTextView secondaryButton) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
    }
}
