/*
 * Binds the create-account screen's three text inputs two ways to the observable string fields of
 * a LoginViewModel: phoneInput to getCode(), codeInput to getPassword() and passwordInput to
 * getAreaCode(). Model-side changes arrive through onFieldChange, which sets a bit in dirtyFlags
 * and returns true so the base class schedules executeBindings. That method snapshots and clears
 * the bits, re-reads only the affected fields and pushes their text into the views. User-side
 * edits go through the three InverseBindingListener fields, which executeBindings attaches as text
 * watchers on a full invalidation and which write each edit back into the matching field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;

/**
 * Dirty bits used throughout: 0x1 is the area-code field (slot 0), 0x2 the view model (slot 1),
 * 0x4 the code field (slot 2), 0x8 the password field (slot 3) and 0x10 a full invalidation. The
 * masks 0x13, 0x16 and 0x1a each combine one field bit with the view-model and full-invalidation
 * bits.
 */
public class ActivityCreateAccountBindingImpl extends ActivityCreateAccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Maps the ids of views that carry no binding expression to slots 4 to 12 of the bindings
        // array. Slots 0 to 3 are left to the root and the three inputs, which mapBindings finds
        // by their binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.back, 4);
        viewIdMap.put(io.agora.R.id.title, 5);
        viewIdMap.put(R.id.phone_container, 6);
        viewIdMap.put(R.id.area_view, 7);
        viewIdMap.put(R.id.code_container, 8);
        viewIdMap.put(R.id.send_code, 9);
        viewIdMap.put(R.id.pwd_container, 10);
        viewIdMap.put(R.id.policy, 11);
        viewIdMap.put(R.id.login, 12);
    }
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Runs on each text change of phoneInput. It reads the current text and stores it into
     * viewModel.getCode(); if the view model or that field is null, the edit is dropped without
     * error.
     */
    public InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCode()
            String code = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelGetCode = null;
            // viewModel
            app.viewmodel.LoginViewModel viewModel = ActivityCreateAccountBindingImpl.this.mViewModel;
            // viewModel.getCode() != null
            boolean viewModelGetCodeJavaLangObjectNull = false;



            // The view model can be absent here because the first full pass installs this watcher
            // whether or not mViewModel has been set yet.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetCode = viewModel.getCode();

                viewModelGetCodeJavaLangObjectNull = (viewModelGetCode) != (null);
                if (viewModelGetCodeJavaLangObjectNull) {

                    viewModelGetCode.set((String) (code));
                }
            }
        }
    };
    /**
     * Same pattern for codeInput, whose text goes into viewModel.getPassword().
     */
    public InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            String password = TextViewBindingAdapter.getTextString(codeInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword()
            androidx.databinding.ObservableField<java.lang.String> viewModelGetPassword = null;
            // viewModel
            app.viewmodel.LoginViewModel viewModel = ActivityCreateAccountBindingImpl.this.mViewModel;
            // viewModel.getPassword() != null
            boolean viewModelGetPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetPassword = viewModel.getPassword();

                viewModelGetPasswordJavaLangObjectNull = (viewModelGetPassword) != (null);
                if (viewModelGetPasswordJavaLangObjectNull) {

                    viewModelGetPassword.set((String) (password));
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput, whose text goes into viewModel.getAreaCode().
     */
    public InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAreaCode()
            String areaCode = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAreaCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelGetAreaCode = null;
            // viewModel
            app.viewmodel.LoginViewModel viewModel = ActivityCreateAccountBindingImpl.this.mViewModel;
            // viewModel.getAreaCode() != null
            boolean viewModelGetAreaCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelGetAreaCode = viewModel.getAreaCode();

                viewModelGetAreaCodeJavaLangObjectNull = (viewModelGetAreaCode) != (null);
                if (viewModelGetAreaCodeJavaLangObjectNull) {

                    viewModelGetAreaCode.set((String) (areaCode));
                }
            }
        }
    };
    /**
     * Pending-change bits. The value -1 lasts only until the constructor's invalidateAll replaces
     * it with 0x10. Every access is under synchronized(this), so bits set by setters and field
     * callbacks are not lost while executeBindings clears them.
     */
    public long dirtyFlags = -1L;
    public ActivityCreateAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 13-slot array of the layout's views, located through binding tags
        // and viewIdMap, and hands it to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    public ActivityCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding uses, matching the local field ids
        // 0 to 3 passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 4
            , (com.dorravel.tumi.widget.AreaCheckView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[8]
            , (io.common.widget.shape.view.ShapedTextView) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (io.common.widget.shape.view.ShapedLinearLayout) bindings[10]
            , (com.dorravel.tumi.widget.SendCodeView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags are only needed for the lookup in mapBindings, so they are cleared once
        // the views are held in fields.
        this.phoneInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which fills the inputs from the model and attaches the
        // three watchers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. The value 0x10 alone already satisfies every mask in
                // executeBindings, so a full pass rebinds all three texts and reinstalls the
                // watchers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x10 right after construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the view-model variable id, the same id passed to notifyPropertyChanged. Any other
        // id leaves the binding untouched and returns false.
        if (28 == variableId) {
            setViewModel((app.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.LoginViewModel ViewModel) {
        // Slot 1 observes the view-model object itself, so a change it reports later sets 0x2
        // through onChangeViewModel. updateRegistration drops the observer on whichever model held
        // the slot before.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read all three fields from the new model, since each
            // field mask includes it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. Slot 0 is the field from
        // getAreaCode(), 1 the view model, 2 the field from getCode() and 3 the field from
        // getPassword().
        switch (localFieldId) {
            case 0 :
                return onChangePasswordField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((app.viewmodel.LoginViewModel) object, fieldId);
            case 2 :
                return onChangePhoneField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCodeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // For an unknown slot, returning false tells the base class that no rebind is needed.
        return false;
    }
    public final boolean onChangePasswordField(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Only field id 0 counts as a change; any other property id reported by the observable
        // returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // Same rule as the field handlers. A whole-model change sets 0x2, which in turn re-reads
        // every field.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneField(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCodeField(androidx.databinding.ObservableField<java.lang.String> ViewModelAreaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set while the views are being written stay in
        // the field and trigger another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAreaCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAreaCode = null;
        java.lang.String viewModelCodeGet = null;
        app.viewmodel.LoginViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        // 0x1f covers every bit, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change to the area-code field alone gives 0x1. The mask 0x13 matches,
            // 0x16 and 0x1a do not, so only passwordInput gets new text.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read viewModel.areaCode
                    viewModelAreaCode = null;
                if (viewModel != null) {
                    // read viewModel.getAreaCode()
                    viewModelAreaCode = viewModel.getAreaCode();
                }
                // Re-registers slot 0 on each pass through this branch, so the field the model
                // currently returns is the one observed. A null field clears the observation.
                updateRegistration(0, viewModelAreaCode);


                // A null model or null field leaves the value null for the setText below.
                if (viewModelAreaCode != null) {
                    // read viewModel.areaCode.get()
                    viewModelAreaCodeGet = viewModelAreaCode.get();
                }
            }
            // Same read and re-registration for the code field in slot 2; its value feeds
            // phoneInput.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.code
                    viewModelCode = null;
                if (viewModel != null) {
                    // read viewModel.getCode()
                    viewModelCode = viewModel.getCode();
                }
                updateRegistration(2, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // Same read and re-registration for the password field in slot 3; its value feeds
            // codeInput.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.password
                    viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(3, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // The data-binding setText adapter returns early when the view already shows equal text.
        // This keeps a value that came back from the watcher from rewriting the same text into the
        // input.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelCodeGet);
        }
        // Only a full invalidation attaches the watchers. They stay on the views afterwards, so
        // model-only updates skip this step.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
        }
        // Runs when the password field or the model changed, or on a full pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, (java.lang.CharSequence)viewModelPasswordGet);
        }
        // Runs when the area-code field or the model changed, or on a full pass.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelAreaCodeGet);
        }
    }
}
