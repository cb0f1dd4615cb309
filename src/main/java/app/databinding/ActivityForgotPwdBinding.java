/*
 * Connects the password reset form to a LoginViewModel in both directions. From view to model, one
 * TextWatcher per input writes each finished edit into the matching ObservableField. The watcher
 * looks that field up afresh through field on every edit, so a view model set later still receives
 * edits. From model to view, setViewModel raises a dirty bit and executeBindings copies the
 * model's current strings into the inputs. Both paths depend on field's index order 0, 1, 2
 * pairing each input with its model field.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginViewModel;

import com.dorravel.tumi.R;
import com.dorravel.tumi.widget.AreaCheckView;
import com.dorravel.tumi.widget.SendCodeView;

import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

/**
 * The forgotten password screen. The three inputs write through to the view model: the phone
 * number (phone) into areaCode, the verification code (phoneInput, id code) into code and the new
 * password (codeInput, id password) into password, the fields LoginViewModel.updatePassword reads.
 * passwordInput is the phone number field again.
 */
public class ActivityForgotPwdBinding extends LoginFormBinding {
    /**
     * Null because no included layouts exist.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Twelve slots: 0 for the root and 1 to 11 from these ids. The constructor's casts must match
     * these numbers; for example, id phone is slot 3 and is cast to EditText both for the base
     * class and for the phone field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_view, 1);
        sViewsWithIds.put(R.id.clear, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.code_container, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.code, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.pwd_container, 8);
        sViewsWithIds.put(R.id.phone_container, 9);
        sViewsWithIds.put(R.id.send_code, 10);
        sViewsWithIds.put(R.id.tip, 11);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /** The phone number under its id, as the screen reads it. */
    @NonNull
    public final EditText phone;
    // dirty flags: 0x1 viewModel, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ActivityForgotPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 covers slots 0 to 11, the highest being tip at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots in its own parameter order, not array order, so slot 6 (id
        // code) comes third. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AreaCheckView) bindings[1]
            , (ImageView) bindings[2]
            , (EditText) bindings[6]
            , (ShapedLinearLayout) bindings[4]
            , (ShapedTextView) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[3]
            , (ShapedLinearLayout) bindings[8]
            , (ShapedLinearLayout) bindings[9]
            , (SendCodeView) bindings[10]
            , (TextView) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phone = (EditText) bindings[3];
        // The watchers are added at construction, before any view model exists. Each one resolves
        // its target on every edit, so edits made while the view model is null are dropped rather
        // than queued.
        this.phone.addTextChangedListener(writeTo(0));
        this.phoneInput.addTextChangedListener(writeTo(1));
        this.codeInput.addTextChangedListener(writeTo(2));
        setRootTag(root);
        invalidateAll();
    }

    /** 0 phone number, 1 verification code, 2 password; a null view model drops the edit. */
    private ObservableField<String> field(int which) {
        // Reads the view model once into a local, so the null check and the getter call see the
        // same instance.
        LoginViewModel model = this.viewModel;
        if (model == null) {
            return null;
        }
        // Any index other than 0 or 1 falls through to the password field.
        return which == 0 ? model.getAreaCode() : which == 1 ? model.getCode() : model.getPassword();
    }

    private TextWatcher writeTo(final int which) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged is the only callback that acts, so the model receives the whole
                // text after each edit. For example, typing a fourth digit into the code field
                // sets code to all four digits.
                ObservableField<String> target = field(which);
                if (target != null) {
                    target.set(s.toString());
                }
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. executeBindings tests it together with the viewModel bit
            // 0x1 through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 50 is the id of viewModel in the mapper's property table.
        if (50 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 50 that setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs for a full rebind or a new view model, but only once a view model is set. With none
        // set, the inputs keep whatever text they hold.
        if ((dirtyFlags & 0x3L) != 0 && this.viewModel != null) {
            // Values the view model already holds are shown; the watchers keep it in step after.
            EditText[] inputs = {this.phone, this.phoneInput, this.codeInput};
            for (int i = 0; i < inputs.length; i++) {
                String value = field(i).get();
                // A null model value leaves its input untouched, and equal text is not rewritten.
                // When setText does run, its watcher writes the same string back into the field.
                if (value != null && !value.contentEquals(inputs[i].getText())) {
                    inputs[i].setText(value);
                }
            }
        }
    }
}
