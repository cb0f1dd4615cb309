/*
 * Abstract binding with no view references, only one bindable Friend variable whose setter a
 * subclass implements. The constructor just forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.model.Friend;

public abstract class ItemUserBinding extends androidx.databinding.ViewDataBinding {

    /* render variables */
    @Bindable
    public Friend mUserInfo;

    public abstract void setUserInfo(@Nullable Friend userInfo);

    public ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
