/*
 * Abstract holder for a score screen's seven views, each assigned once in the constructor from
 * views that a concrete subclass finds in the inflated layout. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorravel.tumi.widget.TitleBar;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class ActivityScoreBinding extends androidx.databinding.ViewDataBinding {

    /* view binding */
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView tipView;
    @NonNull
    public final android.widget.TextView userScore;
    @NonNull
    public final android.widget.TextView exchangeText;
    @NonNull
    public final android.widget.TextView usesText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final io.common.widget.roundview.RTextView actionButton;
    @NonNull
    public final android.widget.ImageView iconView;

    /**
     * Parameters are matched by position. Several share a type (userScore, exchangeText and
     * usesText are all TextView), so swapping two of them still compiles but attaches a field to
     * the wrong view. The fields are final, so these assignments are the only ones.
     */
    public ActivityScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapedTextView tipView
        , TextView userScore
        , TextView exchangeText
        , TextView usesText
        , TitleBar titleBar
        , RTextView actionButton
        , ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipView = tipView;
        this.userScore = userScore;
        this.exchangeText = exchangeText;
        this.usesText = usesText;
        this.titleBar = titleBar;
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

}
