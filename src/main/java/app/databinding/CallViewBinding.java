/*
 * Binds two strings to a card. setTitle sets bit 2 and setSubtitle sets bit 1, each under the
 * lock, then each requests a rebind. executeBindings loads the title into avatarImage as an image
 * URL and puts the subtitle into the caption. Bit 4 is the full rebind that invalidateAll sets
 * from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public class CallViewBinding extends IconCardBinding {
    @Nullable
    public static final IncludedLayouts includes=null;

    /**
     * Only media_container, next, call and close are located by id, into slots 3 to 6; the root
     * and slots 1 and 2 come from view tags.
     */
    @Nullable
    public static final SparseIntArray viewIds=new SparseIntArray();
    public long dirtyFlags = -1L;

    
    @NonNull
    public final RConstraintLayout rootLayout;

    public CallViewBinding(DataBindingComponent bindingComponent,View rootView,Object[] binds) {
        super(bindingComponent, rootView, 0,(ImageView) binds[5],(ImageView) binds[6],(ShapedImageView) binds[1],(ShapedFrameLayout) binds[3],(TextView) binds[2],(ImageView) binds[4]);
        this.avatarImage.setTag(null);
        this.rootLayout=(RConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    static {

        viewIds.put(R.id.media_container ,3);






        viewIds.put(R.id.next ,4);
        viewIds.put(R.id.call ,5);
        viewIds.put(R.id.close ,6);
    }

    public CallViewBinding(@Nullable DataBindingComponent bindingComponent ,@NonNull View root) {
        this(bindingComponent ,root ,ViewDataBinding.mapBindings(bindingComponent ,root ,7
                ,includes ,viewIds));
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title=title;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle=subtitle;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long prevFlag;
        // Reading and clearing the flags under the same lock the setters use means no bit set by a
        // setter is dropped.
        synchronized(this) {
            prevFlag = this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        String capVal=subtitle;


        
        String avatarUrl=title;


        // Mask 6 covers the title bit and the full-rebind bit. After setTitle alone, 2 & 6 = 2
        // reloads the image, while 2 & 5 = 0 leaves the caption untouched.
        long flag = prevFlag & 6L;
        if (flag!=0L) {
            ImageLoader.load(avatarImage ,avatarUrl ,null ,null);
        }
        flag=prevFlag & 5L;


        if (flag!=0L) {
            TextViewBindingAdapter.setText(caption ,capVal);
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
            // Bit 4 matches both masks in executeBindings, so the next pass writes both the image
            // and the caption.
            dirtyFlags=4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i ,Object obj ,int field) {
        return false;
    }

    @Override
    public boolean setVariable(int id ,@Nullable Object data) {
        // Ids 32 and 13 are the ids the setters notify; any other id returns false.
        if (32 == id) {
            setSubtitle((String) data);
            return true;
        }
        else if (13 == id) {
            setTitle((String) data);
            return true;
        }
        return false;
    }
}
