/*
 * Binds an image pager screen with no data variables. The back button and the ViewPager2 are
 * located by id into slots 1 and 2, and the root LinearLayout fills slot 0. executeBindings only
 * clears the dirty flag that invalidateAll set from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorravel.tumi.R;

public class PagerBinding extends ImagePagerBinding {

    public static final android.util.SparseIntArray viewIds2=new SparseIntArray();
    @Nullable
   public  static final IncludedLayouts includes=null;

    public long dirtyFlags = -1L;


    @NonNull
    public final LinearLayout rootLayout;

    
    

    public PagerBinding(DataBindingComponent bindingComponent,View rootView,Object[] binds) {
        super(bindingComponent, rootView, 0,(ImageView) binds[1],(ViewPager2) binds[2]);
        this.rootLayout=(LinearLayout) binds[0];
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    static {
        viewIds2.put(R.id.back ,1);
        viewIds2.put(R.id.viewPager ,2);



    }

    public PagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 matches the root plus back and viewPager.
        this(bindingComponent ,root,ViewDataBinding.mapBindings(bindingComponent ,root ,3 ,includes ,viewIds2));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags=0L;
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
            // Bit 1 only makes hasPendingBindings report true until the next pass.
            dirtyFlags=1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i ,Object o ,int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i ,@Nullable Object o) {
        // Any id is reported as accepted, although nothing is stored.
        return true;
    }
}
