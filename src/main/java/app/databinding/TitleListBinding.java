/*
 * Binds a layout with a title bar and a RecyclerView but no variables, so its rebind cycle only
 * raises and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.widget.TitleBar;

import io.agora.R;

public class TitleListBinding extends ListBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id table sends the title to slot 1 and the list to slot 2. Slot 0, the root
    // LinearLayout, is found by its layout tag instead.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.dorravel.tumi.R.id.recyclerView, 2);
  }

  @NonNull
  public final LinearLayout container;

  public long mDirtyFlags = -1L;

  public TitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The list and the title bar go to the superclass. Only the root container is kept here, and
    // it is the one view whose tag is cleared.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TitleBar) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings resets it.
      mDirtyFlags = 1L;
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
    // Returns true for every id without storing a value, since the class has no variable fields.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
