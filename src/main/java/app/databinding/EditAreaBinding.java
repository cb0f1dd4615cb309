/*
 * Declares fourteen typed view references for a form layout with name and phone inputs, an
 * area-check widget, a submit button, spacers and shaped containers, plus a bindable
 * LoginViewModel. The constructor only stores the views it is given, in parameter order. The
 * binding logic and setItem belong to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.AreaCheckView;

import app.viewmodel.LoginViewModel;
import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

public  abstract class EditAreaBinding extends ViewDataBinding {
    @NonNull
    public final AreaCheckView areaCheck;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapedTextView submit;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final ShapedLinearLayout rowContainer;
    @NonNull
    public final ShapedFrameLayout card;
    @NonNull
    public final Space space1;
    @NonNull
    public final Space space2;
    @NonNull
    public final Space space3;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView action;
    /**
     * Starts as the Java default null until assigned.
     */
    @Bindable
    public LoginViewModel mItem;

    /**
     * Argument order must match the order the concrete subclass passes its views in; swapping two
     * parameters of the same type, such as the two EditTexts or the three Spaces, compiles but
     * binds the wrong views.
     */
    public EditAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,  AreaCheckView areaCheck,  ImageView icon,  TextView title,  TextView subtitle,  ShapedTextView submit,  EditText nameInput,  EditText phoneInput,  ShapedLinearLayout rowContainer,  ShapedFrameLayout card,  Space space1,  Space space2,  Space space3,  TextView hint,  TextView action) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaCheck = areaCheck;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.submit = submit;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.rowContainer = rowContainer;
        this.card = card;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.hint = hint;
        this.action = action;
    }

    /**
     * Nullable, so the bound view model can be cleared.
     */
    public abstract void setItem(@Nullable LoginViewModel item);
}
