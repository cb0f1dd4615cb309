/*
 * Binds one FriendRequest to a list row. setInfo stores the request, sets bit 1 under the lock and
 * requests a rebind. executeBindings then reads the avatar URL, nickname and status into the
 * avatar, label, title and subtitle views. Bit 2 means a full rebind; invalidateAll sets it from
 * the constructor, so the first pass fills all four views. A pending request shows the refuse
 * string with a visible subtitle; other statuses show added or refused with the subtitle gone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.agora.R;
import app.model.FriendRequest;
import lib.common.binding.ImageLoader;
import io.common.widget.CircleImageView;
import io.common.widget.shape.view.ShapedTextView;

public class ApplyItemBinding extends AdapterFriendRequestBinding {
    @Nullable
    public static final IncludedLayouts includes=null;
    /**
     * Only the barrier is located by id, into slot 5; the other views are located by their binding
     * tags while mapBindings runs.
     */
    @Nullable
    public static final SparseIntArray viewIds=new SparseIntArray();

    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    
    


    /**
     * Slot 0 of binds is the root. The views that were located by tag have their tags cleared
     * here, and invalidateAll queues the first full bind.
     */
    public ApplyItemBinding(DataBindingComponent bindingComponent,View rootView,Object[] binds) {
        super(bindingComponent, rootView, 0,(ShapedTextView) binds[4],(Barrier) binds[5],(ShapedTextView) binds[3],(CircleImageView) binds[1],(TextView) binds[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout=(ConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    static {
        viewIds.put(R.id.barrier ,5);



    }

    public ApplyItemBinding(@Nullable DataBindingComponent bindingComponent ,@NonNull View root) {
        this(bindingComponent ,root ,ViewDataBinding.mapBindings(bindingComponent ,root ,6
                ,includes ,viewIds));
    }

    @Override
    public void setInfo(@Nullable FriendRequest request) {
        this.info=request;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, instead of having its bit wiped.
        long dirtyFlags2;
        synchronized(this) {
            dirtyFlags2 =this.dirtyFlags;
            this.dirtyFlags=0L;
        }
        FriendRequest friendRequest=info;

        // Nonzero when the request changed (bit 1) or a full rebind was asked (bit 2); for
        // example, 2 & 3 = 2 after invalidateAll.
        long flag = dirtyFlags2 & 3L;
        String name=null;
        int status=0;
        String desc=null;
        String avatarUrl=null;
        int value=0;
        int subVis=0;
        boolean created=false;



        // status 0 is a pending request, 1 an added one, anything else a refused one
        if (flag!=0L) {
            // A null request leaves status at 0, so it renders as a pending request with no avatar
            // URL and no nickname.
            if (friendRequest != null) {
                avatarUrl = friendRequest.getUserHeader();
                desc = friendRequest.getNickName();

                status=friendRequest.getStatus();
            }

            created= (status == 0 );


            if (flag!=0L) {
                // Bits 8, 32, 4 and 16 record which branch was taken; of these, only bit 16 is
                // tested again below.
                if (created) {
                    dirtyFlags2 |= 8L;
                    dirtyFlags2 |= 32L;
                } else {
                    dirtyFlags2 |= 4L;
                    dirtyFlags2 |= 16L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so the subtitle shows only for status 0.
            if (created)
                subVis=0;
            else
                subVis = 8;
        }

        // Bit 16 is set only when status is not 0, so this block runs only for handled requests.
        flag = dirtyFlags2 & 16L;
        boolean accepted=false;

        if (flag!=0L) {
            // Status 1 picks the added string; any other nonzero status, such as 2, picks refused.
            accepted= (status == 1 );
            if (flag!=0L) {
                if (accepted) {
                    dirtyFlags2 |= 128L;
                } else {
                    dirtyFlags2 |= 64L;
                }
            }
            if (accepted) {
                value = com.dorravel.tumi.R.string.added;
            } else
                value = com.dorravel.tumi.R.string.refused;

            name = titleText.getResources().getString(value);
        }

        // Re-tests the change mask because the view writes below depend on it. For status 0, name
        // is still null here and gets the refuse string.
        flag = dirtyFlags2 & 3L;
        if (flag!=0L) {
            if (created) {
                name = titleText.getResources().getString(com.dorravel.tumi.R.string.refuse);
            }
        }

        if (flag!=0L) {
            TextViewBindingAdapter.setText(titleText ,name);

            subtitleText.setVisibility(subVis);

            CircleImageView circleImageView=avatar;
            ImageLoader.load(circleImageView ,avatarUrl ,AppCompatResources.getDrawable(circleImageView.getContext() ,com.dorravel.tumi.R.drawable.logo) ,null);
            TextViewBindingAdapter.setText(labelText ,desc);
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
            // Bit 2 alone matches mask 3, so the next pass rewrites every view.
            dirtyFlags=2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i ,Object obj ,int field) {
        return false;
    }

    @Override
    public boolean setVariable(int id ,@Nullable Object data) {
        // Any id other than 15 returns false, telling the caller this layout has no such variable.
        if (15 == id) {
            setInfo((FriendRequest) data);
            return true;
        }
        return false;
    }
}
