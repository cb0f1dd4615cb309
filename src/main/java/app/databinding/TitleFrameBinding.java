/*
 * Abstract binding holding a FrameLayout, three TextViews and a title bar as final fields assigned
 * once by the constructor; it declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleFrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameContent;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final com.dorravel.tumi.widget.TitleBar titleBar;
    /**
     * The three TextView parameters share a type, so only argument order decides which view
     * becomes captionView, hintView or countView.
     */
    public TitleFrameBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final android.widget.FrameLayout frameContent, final TextView captionView, final TextView hintView
        , final TextView countView, final com.dorravel.tumi.widget.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContent = frameContent;
        this.captionView = captionView;
        this.hintView = hintView;
        this.countView = countView;
        this.titleBar = titleBar;
    }
}
