/*
 * Declares, for the Data Binding library, a container, an action button and three bindable
 * variables: a Filter, an enabled flag and a User. A concrete subclass must implement the three
 * setters. The constructor only stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatSettingsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @Bindable
    public app.model.Filter mDataModel;
    /**
     * Boxed, so null is a possible value apart from true and false.
     */
    @Bindable
    public java.lang.Boolean mEnabled;
    @Bindable
    public app.session.User mPlayerModel;

    public ChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView actionButton
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
    }
    public abstract void setDataModel(@Nullable app.model.Filter DataModel);
    public abstract void setPlayerModel(@Nullable app.session.User PlayerModel);
    public abstract void setEnabled(@Nullable java.lang.Boolean Enabled);
    /**
     * Assigned in the constructor together with container, though declared after the setters.
     */
    @NonNull
    public final io.common.widget.roundview.RTextView actionButton;
}
