/*
 * Holds seventeen views of one layout as final fields. They are text labels, LoadingView and
 * SwitchView pairs for name, phone, email, push and save, a save button, and two FrameLayout
 * containers. No variables are bound; the constructor only copies the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.LoadingView;
import io.common.widget.SwitchView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LoadingView nameLoading;
    @NonNull
    public final SwitchView nameSwitch;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final FrameLayout phoneContainer;
    @NonNull
    public final LoadingView phoneLoading;
    @NonNull
    public final SwitchView phoneSwitch;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final LoadingView emailLoading;
    @NonNull
    public final SwitchView emailSwitch;
    @NonNull
    public final LoadingView pushLoading;
    @NonNull
    public final SwitchView pushSwitch;
    @NonNull
    public final ShapedTextView saveButton;
    @NonNull
    public final LoadingView saveLoading;
    @NonNull
    public final SwitchView saveSwitch;
    @NonNull
    public final FrameLayout footerContainer;

    /**
     * Parameters are positional and many share a type: four TextViews, five LoadingViews, five
     * SwitchViews and two FrameLayouts. A caller that swaps two of the same type still compiles
     * but points the fields at each other's views.
     */
    public SettingsBinding(Object component, View root, int localFieldCount,
            TextView nameText,
            TextView infoText,
            LoadingView nameLoading,
            SwitchView nameSwitch,
            TextView phoneText,
            FrameLayout phoneContainer,
            LoadingView phoneLoading,
            SwitchView phoneSwitch,
            TextView emailText,
            LoadingView emailLoading,
            SwitchView emailSwitch,
            LoadingView pushLoading,
            SwitchView pushSwitch,
            ShapedTextView saveButton,
            LoadingView saveLoading,
            SwitchView saveSwitch,
            FrameLayout footerContainer) {
        // Every field is final and set once here. The NonNull marks are annotations only, and the
        // constructor does not check its arguments.
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.infoText = infoText;
        this.nameLoading = nameLoading;
        this.nameSwitch = nameSwitch;
        this.phoneText = phoneText;
        this.phoneContainer = phoneContainer;
        this.phoneLoading = phoneLoading;
        this.phoneSwitch = phoneSwitch;
        this.emailText = emailText;
        this.emailLoading = emailLoading;
        this.emailSwitch = emailSwitch;
        this.pushLoading = pushLoading;
        this.pushSwitch = pushSwitch;
        this.saveButton = saveButton;
        this.saveLoading = saveLoading;
        this.saveSwitch = saveSwitch;
        this.footerContainer = footerContainer;
    }
}
