/*
 * Declares the views of a friend-request row (avatar, label, title, subtitle, barrier) and a
 * bindable FriendRequest; a concrete subclass implements setInfo and passes the views to the
 * constructor. The constructor's parameter order (title, barrier, subtitle, avatar, label) differs
 * from the field order, so callers must pass views positionally in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.FriendRequest;

public abstract class AdapterFriendRequestBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final io.common.widget.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView subtitleText;
    @NonNull
    public final io.common.widget.shape.view.ShapedTextView titleText;
    // variables
    @Bindable
    public FriendRequest info;

    public AdapterFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedTextView titleText
        , androidx.constraintlayout.widget.Barrier barrier
        , io.common.widget.shape.view.ShapedTextView subtitleText
        , io.common.widget.CircleImageView avatar
        , android.widget.TextView labelText
        ) {
        // The base class only receives the component, root and local field count; every view
        // reference is kept in this class's fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.avatar = avatar;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    /**
     * Accepts null per its annotation; each concrete subclass supplies the implementation, and the
     * info field stays null until something assigns it.
     */
    public abstract void setInfo(@Nullable FriendRequest Info);
}
