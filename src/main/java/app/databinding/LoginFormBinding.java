/*
 * Abstract data-binding holder for a login form. It holds phone, code and password inputs with
 * their containers, a country picker, a clear icon, a send-code view, a submit button and an error
 * text. The constructor stores each view in a final field. The one bindable variable, a
 * LoginViewModel, has an abstract setter that a concrete subclass implements.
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

public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final AreaCheckView areaCheck;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ShapedLinearLayout codeContainer;

  @NonNull
  public final ShapedTextView submitButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ShapedLinearLayout passwordContainer;

  @NonNull
  public final ShapedLinearLayout phoneContainer;

  @NonNull
  public final SendCodeView sendCodeButton;

  @NonNull
  public final TextView errorText;

  /**
   * Stays null until a view model is assigned; the setter's annotation allows null as well.
   */
  @Bindable
  public LoginViewModel viewModel;

  /**
   * Three EditText and three ShapedLinearLayout parameters share types, so a swapped argument
   * still compiles but binds the wrong view to a field; callers must keep this exact order.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaCheckView areaCheck, ImageView clearIcon, EditText phoneInput,
      ShapedLinearLayout codeContainer, ShapedTextView submitButton, EditText codeInput,
      EditText passwordInput, ShapedLinearLayout passwordContainer,
      ShapedLinearLayout phoneContainer, SendCodeView sendCodeButton, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCheck = areaCheck;
    this.clearIcon = clearIcon;
    this.phoneInput = phoneInput;
    this.codeContainer = codeContainer;
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.passwordContainer = passwordContainer;
    this.phoneContainer = phoneContainer;
    this.sendCodeButton = sendCodeButton;
    this.errorText = errorText;
  }

  /**
   * Abstract so the concrete binding decides what storing a new view model, or null, does to the
   * views.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
