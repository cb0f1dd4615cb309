/*
 * Abstract data-binding holder for a form screen with a title bar, title and hint texts, name and
 * email inputs, a country picker, a send-code view and a confirm button, laid out with guidelines,
 * dividers and spacers. The constructor keeps each of the fourteen views in a final field. No
 * bindable variable or setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorravel.tumi.widget.AreaCheckView;
import com.dorravel.tumi.widget.SendCodeView;
import com.dorravel.tumi.widget.TitleBar;

import io.common.widget.shape.view.ShapedTextView;

public abstract class TitleFormBinding extends ViewDataBinding {
  @NonNull
  public final AreaCheckView areaCheck;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ShapedTextView confirmButton;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  /**
   * Typed as a plain View, so callers get only View methods on both dividers without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final SendCodeView sendCodeButton;

  @NonNull
  public final Space leftSpacer;

  @NonNull
  public final Space rightSpacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Same-typed parameters (two Guidelines, two Views, two EditTexts, two Spaces, two TextViews)
   * mean a swapped argument compiles but binds the wrong view, so callers must keep this order.
   */
  public TitleFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaCheckView areaCheck, EditText nameInput, ShapedTextView confirmButton, Guideline startGuide,
      Guideline endGuide, View dividerTop, View dividerBottom, EditText emailInput,
      SendCodeView sendCodeButton, Space leftSpacer, Space rightSpacer, TextView titleText,
      TextView hintText, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCheck = areaCheck;
    this.nameInput = nameInput;
    this.confirmButton = confirmButton;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.emailInput = emailInput;
    this.sendCodeButton = sendCodeButton;
    this.leftSpacer = leftSpacer;
    this.rightSpacer = rightSpacer;
    this.titleText = titleText;
    this.hintText = hintText;
    this.titleBar = titleBar;
  }
}
