/*
 * Holds direct references to the views of an account-creation screen, together with a bindable
 * LoginViewModel. The views are a region picker, phone, code and password inputs, a send-code
 * control and a submit area. A concrete subclass passes the views into the constructor and
 * implements setViewModel. The view fields are final, so the references are fixed once
 * construction finishes.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginViewModel;

import com.dorravel.tumi.widget.AreaCheckView;
import com.dorravel.tumi.widget.SendCodeView;

import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ActivityCreateAccountBinding extends ViewDataBinding {

    @NonNull
    public final AreaCheckView areaCheckView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ShapedLinearLayout phoneContainer;

    @NonNull
    public final ShapedTextView areaCodeText;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ShapedLinearLayout passwordContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapedLinearLayout submitContainer;

    @NonNull
    public final SendCodeView sendCodeView;

    @NonNull
    public final TextView hintText;
    /**
     * Starts null; the abstract setViewModel is the entry point for giving the layout a model.
     */
    @Bindable
    public LoginViewModel mViewModel;

    public ActivityCreateAccountBinding(Object object, View view, int i,
            AreaCheckView areaCheckView, ImageView logoImage, EditText phoneInput,
            ShapedLinearLayout phoneContainer, ShapedTextView areaCodeText,
            EditText codeInput, EditText passwordInput,
            ShapedLinearLayout passwordContainer, TextView titleText,
            ShapedLinearLayout submitContainer, SendCodeView sendCodeView,
            TextView hintText) {
        // The superclass receives the binding component, the root view and the local field
        // observer count before any view field is assigned; each view argument is then stored as
        // passed.
        super(object, view, i);
        this.areaCheckView = areaCheckView;
        this.logoImage = logoImage;
        this.phoneInput = phoneInput;
        this.phoneContainer = phoneContainer;
        this.areaCodeText = areaCodeText;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.passwordContainer = passwordContainer;
        this.titleText = titleText;
        this.submitContainer = submitContainer;
        this.sendCodeView = sendCodeView;
        this.hintText = hintText;
    }

    /**
     * Accepts null, so callers may detach the model; the concrete subclass decides how the views
     * react to that.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
