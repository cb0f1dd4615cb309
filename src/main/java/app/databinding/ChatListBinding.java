/*
 * Concrete binding for a searchable list layout that passes text from its search input to an
 * AreaViewModel. The constructor maps the views, wraps this binding in one callback adapter and
 * invalidates, and the first executeBindings attaches that callback to the search input through
 * ImageLoader.inputListener. Each callback then calls search on whichever view model the binding
 * holds at that moment. The view model is also registered for change notifications, which only
 * mark a dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

import app.callback.IndexedCallbackAdapter;
import app.viewmodel.AreaViewModel;
import common.util.TextCallback;
import lib.common.binding.ImageLoader;

public class ChatListBinding extends ContactListBinding implements IndexedCallbackAdapter.IndexedCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(io.agora.R.id.content, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.side_view, 6);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final TextCallback mCallback1;

    public ChatListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: 0 is the root LinearLayout, 1 is the search EditText, and 2
        // through 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChatListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 provides one observer slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (io.common.widget.WaveSideBarView) bindings[6]
                , (com.dorravel.tumi.widget.TitleBar) bindings[2]
        );
        this.searchInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedCallbackAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void onIndexedText(int sourceId, CharSequence text) {
        AreaViewModel viewModel = this.viewModel;
        if (viewModel != null && text != null) {
            text.toString();
            viewModel.search(text.toString());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means all, and it is the only bit executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 50 is the id of the viewModel variable
        if (50 == variableId) {
            setViewModel((AreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AreaViewModel ViewModel) {
        // Registers the model in observer slot 0 before storing it. Its notifications come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed. executeBindings has no branch on it,
            // because the callback reads the view model itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((AreaViewModel) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(AreaViewModel ViewModel, int fieldId) {
        // field id 0 means that all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed. Any other field id
            // returns false and triggers none.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll, so the listener is attached on the first pass and on
            // any later full invalidation, but not on each view model change.
            ImageLoader.inputListener(this.searchInput, mCallback1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
