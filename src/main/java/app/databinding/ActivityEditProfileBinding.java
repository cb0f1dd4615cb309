/*
 * Binds a profile layout to a UserInfo. The constructor maps the inflated views into a 25-slot
 * array, hands them to FillInfoBinding, then marks everything dirty. setUserInfo stores the object
 * and raises a dirty bit. executeBindings later copies age, nickname, header, sex text and id into
 * five views. One long of dirty bits, always touched inside synchronized(this), is shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings. Only executeBindings writes to
 * views; the others just request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.database.model.UserInfo;
import com.dorravel.tumi.widget.TitleBar;

import io.agora.R;
import io.common.widget.CircleImageView;

import lib.common.binding.ImageLoader;

public class ActivityEditProfileBinding extends FillInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;


    /**
     * Bit 0x1 means the UserInfo changed and bit 0x2 means every view must be rebound. It starts
     * at -1, with all bits set, so the binding reads as pending until invalidateAll narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    // Views without bindings, mapped to their slot in the bindings array
    static {
        // Slot 0 is the root and slots 1 to 5 are the bound views, so these id-only views fill
        // slots 6 to 24.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(com.dorravel.tumi.R.id.guide_start, 7);
        sViewsWithIds.put(com.dorravel.tumi.R.id.guide_end, 8);
        sViewsWithIds.put(com.dorravel.tumi.R.id.album_title, 9);
        sViewsWithIds.put(com.dorravel.tumi.R.id.album, 10);
        sViewsWithIds.put(com.dorravel.tumi.R.id.tip, 11);
        sViewsWithIds.put(com.dorravel.tumi.R.id.video_title, 12);
        sViewsWithIds.put(com.dorravel.tumi.R.id.video, 13);
        sViewsWithIds.put(com.dorravel.tumi.R.id.videoTip, 14);
        sViewsWithIds.put(com.dorravel.tumi.R.id.id_title, 15);
        sViewsWithIds.put(com.dorravel.tumi.R.id.id_line, 16);
        sViewsWithIds.put(com.dorravel.tumi.R.id.name_layer, 17);
        sViewsWithIds.put(com.dorravel.tumi.R.id.name_title, 18);
        sViewsWithIds.put(com.dorravel.tumi.R.id.name_line, 19);
        sViewsWithIds.put(com.dorravel.tumi.R.id.gender_title, 20);
        sViewsWithIds.put(com.dorravel.tumi.R.id.gender_line, 21);
        sViewsWithIds.put(com.dorravel.tumi.R.id.age_layer, 22);
        sViewsWithIds.put(com.dorravel.tumi.R.id.age_title, 23);
        sViewsWithIds.put(com.dorravel.tumi.R.id.age_line, 24);
    }

    public ActivityEditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 is one past the highest slot, 24, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into FillInfoBinding's parameter order: slot 5 becomes ageText, slot 1
        // headerImage and slot 6 titleBar. Reordering either list pairs a view with the wrong
        // field or fails a cast.
        super(bindingComponent, root, 0, (TextView)bindings[5], (Layer)bindings[22], (View)bindings[24], (TextView)bindings[23], (RecyclerView)bindings[10], (TextView)bindings[9], (TextView)bindings[4], (View)bindings[21], (TextView)bindings[20], (Guideline)bindings[8], (Guideline)bindings[7], (CircleImageView)bindings[1], (TextView)bindings[2], (View)bindings[16], (TextView)bindings[15], (TextView)bindings[3], (Layer)bindings[17], (View)bindings[19], (TextView)bindings[18], (TextView)bindings[11], (TitleBar)bindings[6], (RecyclerView)bindings[13], (TextView)bindings[14], (TextView)bindings[12]);
        // The tags on the bound views and the root are cleared once mapping has located them.
        this.ageText.setTag(null);
        this.genderText.setTag(null);
        this.headerImage.setTag(null);
        this.idText.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        // Links this binding to root so it can be found from the view later; invalidateAll then
        // forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A plain assignment is enough here, because 0x2 on its own passes the 0x3 test in
     * executeBindings and refreshes every bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 46, the id that setUserInfo notifies, is accepted. Any other id returns false and
     * changes nothing. A value for 46 that is not a UserInfo throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // The field is assigned before bit 0x1 is raised, so a pass that sees the bit reads the
        // new object.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore raises fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoAge = null;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoUserHeader = null;
        java.lang.String userInfoSexText = null;
        com.dorravel.tumi.database.model.UserInfo userInfo = mUserInfo;
        int userInfoId = 0;
        java.lang.String userInfoIdJavaLangString = null;

        // The mask 0x3 covers both bits. After invalidateAll, 0x2 & 0x3 = 2; after setUserInfo,
        // 0x1 & 0x3 = 1. Either one leads to a fresh read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null UserInfo every string stays null and the id stays 0, so idText shows
                // "0" and the other text views get null.
                if (userInfo != null) {
                    // read userInfo.age
                    userInfoAge = userInfo.getAge();
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                    // read userInfo.userHeader
                    userInfoUserHeader = userInfo.getUserHeader();
                    // read userInfo.sexText
                    userInfoSexText = userInfo.getSexText();
                    // read userInfo.id
                    userInfoId = userInfo.getId();
                }


                // read String.valueOf(userInfo.id)
                userInfoIdJavaLangString = java.lang.String.valueOf(userInfoId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, userInfoAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, userInfoSexText);
            // Passes the header string, a drawable resource resolved from the view's own context,
            // and null to ImageLoader.
            ImageLoader.loadImage(this.headerImage, userInfoUserHeader, AppCompatResources.getDrawable(headerImage.getContext(), com.dorravel.tumi.R.drawable.fill_info_header_place), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, userInfoIdJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoNickName);
        }
    }

}
