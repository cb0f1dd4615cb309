/*
 * Ties the wheel picker dialog layout to a binding that has no data variables. The constructor
 * maps cancel, confirm and wheel_picker by id into slots 1 to 3, with the root FrameLayout in slot
 * 0. executeBindings only clears the dirty flag because there is nothing to write into the views.
 * hasPendingBindings is true from invalidateAll until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorravel.tumi.R;

public class DialogAgeBindingImpl extends WheelPickerBinding {
    @Nullable
    public static final IncludedLayouts includes=null;


    @Nullable
    public static final android.util.SparseIntArray viewIds=new SparseIntArray();

    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;
    static {
        viewIds.put(R.id.cancel ,1);
        viewIds.put(R.id.confirm ,2);
        viewIds.put(R.id.wheel_picker ,3);



    }

    
    

    public DialogAgeBindingImpl(DataBindingComponent bindingComponent,View rootView,Object[] binds) {
        super(bindingComponent, rootView, 0,(TextView) binds[1],(TextView) binds[2],(WheelPicker) binds[3]);
        this.rootLayout=(FrameLayout) binds[0];
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    public DialogAgeBindingImpl(@Nullable DataBindingComponent bindingComponent ,@NonNull View root) {
        // The slot count 4 covers the root plus the three views mapped by id.
        this(bindingComponent ,root ,ViewDataBinding.mapBindings(bindingComponent ,root ,4 ,includes ,viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags=0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is read only by hasPendingBindings; executeBindings never tests it.
            dirtyFlags=1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i ,Object obj ,int field) {
        return false;
    }

    @Override
    public boolean setVariable(int id,@Nullable Object data) {
        // Returns true for every id, so any variable appears accepted even though nothing is
        // stored.
        return true;
    }
}
