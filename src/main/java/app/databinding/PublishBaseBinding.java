/*
 * Abstract binding holding eleven final view references: two EditTexts, two shaped frame
 * containers, a RecyclerView, two Guidelines, three TextViews and a shaped submit text. It
 * declares no bindable variables. A subclass therefore only finds the views, passes them to the
 * constructor and implements the abstract binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PublishBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText contactInput;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout photoContainer;
    @NonNull
    public final android.widget.EditText contentInput;
    @NonNull
    public final TextView countView;
    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing
     * itself.
     */
    @NonNull
    public final Guideline guideStart;
    @NonNull
    public final Guideline guideEnd;
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout infoContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photoList;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView submitButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Several parameters share a type: two EditTexts, two ShapedFrameLayouts, two Guidelines and
     * three TextViews. The compiler therefore cannot catch a subclass that passes them in the
     * wrong order.
     */
    public PublishBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.EditText contactInput, final io.common.widget.shape.view.ShapedFrameLayout photoContainer
        , final android.widget.EditText contentInput, final TextView countView, final Guideline guideStart
        , final Guideline guideEnd, final io.common.widget.shape.view.ShapedFrameLayout infoContainer
        , final androidx.recyclerview.widget.RecyclerView photoList, final io.common.widget.shape.view.ShapedTextView submitButton
        , final TextView titleView, final TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactInput = contactInput;
        this.photoContainer = photoContainer;
        this.contentInput = contentInput;
        this.countView = countView;
        this.guideStart = guideStart;
        this.guideEnd = guideEnd;
        this.infoContainer = infoContainer;
        this.photoList = photoList;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
