/*
 * Binds a login screen with two two-way text fields tied to a LoginViewModel: nameInput shows and
 * writes back the model's password field, and phoneInput does the same with its area code field.
 * Three observer slots are kept: slot 0 for the area code ObservableField, slot 1 for the model
 * and slot 2 for the password field, and onFieldChange maps a change in each to its dirty bit.
 * setItem registers the model, marks it dirty and requests a rebind. executeBindings re-registers
 * the current fields, pushes their values into the inputs and, on the first pass only, attaches
 * the listeners that copy typed text back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.LoginViewModel;

import com.dorravel.tumi.R;
import com.dorravel.tumi.widget.AreaCheckView;

import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

public class LoginFragmentBinding extends EditAreaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 14 are located by id; slot 0 is the root, and slots 1 and 2, the two inputs,
        // are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        // The title id comes from the io.agora R class, while the others come from the app's own
        // R.
        sViewsWithIds.put(io.agora.R.id.title, 4);
        sViewsWithIds.put(R.id.phone_container, 5);
        sViewsWithIds.put(R.id.area_view, 6);
        sViewsWithIds.put(R.id.space1, 7);
        sViewsWithIds.put(R.id.pwd_container, 8);
        sViewsWithIds.put(R.id.forgot_pwd, 9);
        sViewsWithIds.put(R.id.space2, 10);
        sViewsWithIds.put(R.id.login, 11);
        sViewsWithIds.put(R.id.space3, 12);
        sViewsWithIds.put(R.id.text1, 13);
        sViewsWithIds.put(R.id.create, 14);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // Writes the text of nameInput back into item.getPassword()
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String constantValueGetDataToString = TextViewBindingAdapter.getTextString(nameInput);
            LoginViewModel item = LoginFragmentBinding.this.mItem;
            boolean itemJavaLangObjectNull = false;
            ObservableField<String> itemPassword = null;
            boolean itemPasswordJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemPassword = item.getPassword();

                itemPasswordJavaLangObjectNull = (itemPassword) != (null);
                if (itemPasswordJavaLangObjectNull) {
                    itemPassword.set(constantValueGetDataToString);
                }
            }
        }
    };
    // Writes the text of phoneInput back into item.getAreaCode()
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String constantValueGetDataToString = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel item = LoginFragmentBinding.this.mItem;
            boolean itemJavaLangObjectNull = false;
            ObservableField<String> itemAreaCode = null;
            boolean itemAreaCodeJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemAreaCode = item.getAreaCode();

                itemAreaCodeJavaLangObjectNull = (itemAreaCode) != (null);
                if (itemAreaCodeJavaLangObjectNull) {
                    itemAreaCode.set(constantValueGetDataToString);
                }
            }
        }
    };

    // Dirty bits: 0x1 area code, 0x2 item, 0x4 password, 0x8 initial bind
    public long mDirtyFlags = -1L;

    public LoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observer slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (AreaCheckView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (ShapedTextView) bindings[11]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (ShapedLinearLayout) bindings[5]
            , (ShapedFrameLayout) bindings[8]
            , (Space) bindings[7]
            , (Space) bindings[10]
            , (Space) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks the first full bind and is the only bit that makes executeBindings
                // attach the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LoginViewModel Item) {
        // Registering slot 1 stops observing any previous model and starts observing this one, so
        // its property changes reach onChangeItem.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library that the change affects this layout so it schedules a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAreaCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItem((LoginViewModel) object, fieldId);
            case 2 :
                return onChangeItemPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(LoginViewModel Item, int fieldId) {
        // fieldId 0 is the all-properties id, so only a whole-object change on the model marks it
        // dirty; a change to a single named property returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemPassword(ObservableField<String> ItemPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemAreaCode(ObservableField<String> ItemAreaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemAreaCodeGet = null;
        String itemPasswordGet = null;
        LoginViewModel item = mItem;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is area code (0x1), model (0x2) or first bind (0x8); 0xe is password (0x4),
            // model or first bind. Example: with only 0x4 set, nameInput is refreshed and
            // phoneInput is left alone.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<String> itemAreaCode = null;
                if (item != null) {
                    itemAreaCode = item.getAreaCode();
                }
                // Re-registering slot 0 moves the observer to the current model's area code field,
                // or drops it when that field is null.
                updateRegistration(0, itemAreaCode);

                if (itemAreaCode != null) {
                    itemAreaCodeGet = itemAreaCode.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> itemPassword = null;
                if (item != null) {
                    itemPassword = item.getPassword();
                }
                updateRegistration(2, itemPassword);

                if (itemPassword != null) {
                    itemPasswordGet = itemPassword.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // text the listener has just written back does not loop round and reset the input.
            TextViewBindingAdapter.setText(this.nameInput, itemPasswordGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // On the first pass nameInput's text is set just above, before its watcher is
            // attached, so that initial value is not copied back into the model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, passwordListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, itemAreaCodeGet);
        }
    }
}
