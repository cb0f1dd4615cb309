/*
 * Holds two avatar views, a plain ImageView and a CircleImageView, plus a bindable CallRecord
 * user. setUser is abstract, so how the record reaches either view is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.CallRecord;
import io.common.widget.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final CircleImageView circleAvatar;
    @Bindable
    public CallRecord user;

    public AvatarBinding(Object component, View root, int localFieldCount, ImageView avatar, CircleImageView circleAvatar) {
        super(component, root, localFieldCount);
        this.avatar = avatar;
        this.circleAvatar = circleAvatar;
    }

    public abstract void setUser(@Nullable CallRecord user);
}
