/*
 * Binds a Baddie and a Boolean to a selectable row. setSelectedItem sets bit 1, setFlag sets bit
 * 2, and invalidateAll sets bit 4 from the constructor. executeBindings reads and clears these
 * bits under the lock. When the item bit is set, it rewrites the avatar, nickname, formatted
 * creation time and the button's selected state. When the flag bit is set, it rewrites the
 * button's visibility. viewIds is null, so every view is located by tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.R;

import app.model.Baddie;
import core.util.DateFormatUtils;
import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.CircleImageView;
import io.common.widget.roundview.RTextView;

public class RecordItemBinding extends ToggleItemBinding {
    @Nullable
    public static final IncludedLayouts includes=null;

    @Nullable
    public static final SparseIntArray viewIds=null;
    public long dirtyFlags = -1L;

    
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    public RecordItemBinding(DataBindingComponent bindingComponent,View rootView,Object[] binds) {
        // Slot 4 is the button held by the base class; slots 1 to 3 are the avatar, title and time
        // views kept here.
        super(bindingComponent, rootView, 0,(RTextView) binds[4]);
        this.button.setTag(null);
        this.rootLayout=(LinearLayout) binds[0];
        this.rootLayout.setTag(null);
        this.avatar=(CircleImageView) binds[1];
        this.avatar.setTag(null);
        this.titleText=(TextView) binds[2];
        this.titleText.setTag(null);
        this.timeText=(TextView) binds[3];
        this.timeText.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    public RecordItemBinding(@Nullable DataBindingComponent bindingComponent ,@NonNull View root) {
        this(bindingComponent ,root ,ViewDataBinding.mapBindings(bindingComponent ,root ,5
                ,includes ,viewIds));
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.flag=flag;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable Baddie baddie) {
        this.selectedItem=baddie;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long prevFlag;
        synchronized(this) {
            prevFlag = this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        Baddie baddie=selectedItem;
        // This line reads the field flag; from the next declaration on, the local long named flag
        // shadows it.
        Boolean bool=flag;
        long timestamp=0L;
        boolean set=false;
        // Mask 5 is the item bit or the full-rebind bit; for example, 1 & 5 = 1 after
        // setSelectedItem alone.
        long flag = prevFlag & 5L;
        String nickName=null;
        String avatarUrl=null;
        String time =null;
        if (flag!=0L) {
            // With a null item, the URL and name stay null, set stays false, and timestamp 0 is
            // still passed to the formatter.
            if (baddie!=null) {
                avatarUrl =baddie.getUserHeader();
                timestamp= baddie.getCreateTime();
                set=baddie.isChecked();
                nickName=baddie.getNickName();

            }
            time =DateFormatUtils.format(timestamp ,"yyyy-MM-dd HH:mm");
        }

        flag = prevFlag & 6L;
        int vis=0;
        if (flag!=0L) {

            // safeUnbox turns a null Boolean into false, so a null flag hides the button.
            boolean boolVal=ViewDataBinding.safeUnbox(bool);

            if (flag!=0L) {
                if (boolVal) {
                    // Bits 16 and 8 only record which branch was taken; nothing later reads them.
                    prevFlag |= 16L;
                } else {
                    prevFlag |= 8L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE.
            if (boolVal)
                vis=0;

            else
                vis = 8;


        }

        if ((prevFlag & 6L)!=0L) {
            button.setVisibility(vis);
        }



        if ((prevFlag & 5L)!=0L) {
            // The selected state comes from the item's isChecked, so it is refreshed with the
            // item, not with the flag.
            ViewBindingAdapters.setSelected(button ,set);
            CircleImageView circleImageView=avatar;
            ImageLoader.load(circleImageView ,avatarUrl ,AppCompatResources.getDrawable(circleImageView.getContext() ,R.drawable.logo) ,null);
            TextViewBindingAdapter.setText(titleText ,nickName);

            TextViewBindingAdapter.setText(timeText ,time);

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
        // Ids 27 and 17 are the ids the setters notify; any other id returns false.
        if (27 == id) {
            setSelectedItem((Baddie) data);
            return true;
        }
        else if (17 == id) {
            setFlag((Boolean) data);
            return true;
        }
        return false;
    }
}
