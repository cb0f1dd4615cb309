/*
 * Binds seven header values onto the views of a chat header using the data binding dirty-flag
 * scheme. Each active setter stores its value, sets its own bit under the lock, notifies observers
 * and requests a rebind. executeBindings then takes and clears the flags and redoes only the work
 * whose inputs changed. The constructor takes fourteen views out of the bindings array, passes ten
 * to the superclass, keeps four here, and marks everything dirty so the first pass fills every
 * bound view. The friend row depends on both selected and title, so those two inputs share one
 * mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorravel.tumi.R;

import app.helper.PercentageUtils;
import app.tasks.FriendTask;
import app.util.StringUtils;
import lib.common.binding.ViewBindingAdapters;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedView;

public class ChatHeaderBinding extends PageLayoutBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 11 to 13 are found this way, while
     * slots 0 to 10 are found by tag, and those are the views whose tags the constructor resets.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_header, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.fragment_content, 13);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout percentLayout;
    @NonNull
    public final LinearLayout friendLayout;
    @NonNull
    public final TextView statusText;

    // state
    public long dirtyFlags = -1L;
    public ChatHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, covering indices 0 to 13 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ChatHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RTextView) bindings[10]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[6]
            , (AppCompatImageView) bindings[12]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[11]
            , (ShapedView) bindings[4]
            , (TextView) bindings[5]
            , (RTextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // Resets the tag that mapBindings read on each tag-found view. This covers the ones held
        // by the superclass and the four held in this class.
        this.actionView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.percentLayout = (LinearLayout) bindings[3];
        this.percentLayout.setTag(null);
        this.friendLayout = (LinearLayout) bindings[8];
        this.friendLayout.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        this.arrowView.setTag(null);
        this.shapeView.setTag(null);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        this.muteView.setTag(null);
        // Attaches this binding to the root view, so the binding can be recovered from that view
        // later.
        setRootTag(root);
        // Replaces the initial -1 flags with the single 0x80 bit. Every mask tested on the input
        // flags in executeBindings includes 0x80, so the first pass computes and writes all
        // outputs.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Any pending variable bits are dropped, but 0x80 alone already
     * selects every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only executeBindings clears the flags, so any bit set since the last pass, including
            // the constructor's 0x80, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter. An id not listed here changes nothing and
        // returns false. A value of the wrong type for a listed id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
            if (37 == variableId) {
                setUnit((String) variable);
            }
            else if (14 == variableId) {
                setPhone((String) variable);
            }
            else if (10 == variableId) {
                setTitle((String) variable);
            }
            else if (1 == variableId) {
                setPercent((Integer) variable);
            }
            else if (24 == variableId) {
                setSelected((Boolean) variable);
            }
            else if (33 == variableId) {
                setPrice((String) variable);
            }
            else if (51 == variableId) {
                setSubtitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUnit(@Nullable String Unit) {
        // Setters follow a fixed order: store the value, set the bit under the lock, notify the
        // property id, then request a rebind. Bit 0x1 is tested by mask 0x81, so only the badge is
        // recomputed.
        this.unit = Unit;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setPhone(@Nullable String Phone) {
        // Stores into label only. No flag bit or rebind follows, and executeBindings never reads
        // label, so calling this alone changes no view.
        this.label = Phone;
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x4 is tested only by mask 0x94, which drives the friend row together with
            // selected.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPercent(@Nullable Integer Percent) {
        this.percent = Percent;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x88, which recomputes the percent name and colour.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x10 is in both 0x90 (icon, percent row and arrow visibility) and 0x94 (friend
            // row).
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String Price) {
        this.price = Price;
        synchronized(this) {
            // Bit 0x20 feeds mask 0xa0, which recomputes both friend texts.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x40 feeds mask 0xc0, which recomputes only the muteView visibility.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared inside the lock. A setter that runs during
            // this pass therefore sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so all computations in this pass see one
        // consistent set of values.
        java.lang.String unit = this.unit;
        java.lang.String title = this.title;
        java.lang.Integer percent = this.percent;
        java.lang.Boolean selected = this.selected;
        java.lang.String price = this.price;
        java.lang.String subtitle = this.subtitle;

        // These defaults are harmless. Each output is written to a view only under the same mask
        // that computes it, so a default never reaches a view.
        Drawable verifiedDrawable = null;
        int percentColor = 0;
        java.lang.String percentName = null;
        boolean notSelected = false;
        int selectedVisibility = 0;
        java.lang.String actionText = null;
        java.lang.String statusString = null;
        int subtitleVisibility = 0;
        boolean isStranger = false;
        int strangerVisibility = 0;
        if ((dirtyFlags & 0x81L) != 0) {

                boolean isNumber = StringUtils.isNumber(unit);
            if((dirtyFlags & 0x81L) != 0) {
                if(isNumber) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // verified badge only when the unit passes the check
                verifiedDrawable = isNumber ? AppCompatResources.getDrawable(this.badgeView.getContext(), R.drawable.icon_verified) : null;
        }
        if ((dirtyFlags & 0x88L) != 0) {

                // safeUnbox turns a null percent into 0. A cleared percent still gets a name and
                // colour, from PercentageUtils.getName(0) and getColor(0).
                int percentValue = ViewDataBinding.safeUnbox(percent);
                percentName = PercentageUtils.getName(percentValue);
                percentColor = PercentageUtils.getColor(percentValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {

                // A null selected unboxes to false, which shows the icon, percent row and arrow
                // and allows the stranger check.
                boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x90L) != 0) {
                if(selectedValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // Example: selected true sets all three views to GONE, while false or null sets
                // them to VISIBLE.
                selectedVisibility = selectedValue ? View.GONE : View.VISIBLE;
            }

                // notSelected is recomputed whenever title or selected changes, because the friend
                // row needs it in both cases.
                notSelected = !selectedValue;
            if((dirtyFlags & 0x94L) != 0) {
                if(notSelected) {
                        // This local bit gates the lookup below. FriendTask.isStranger(title) is
                        // called only while not selected; otherwise isStranger keeps its false
                        // default.
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                // One isRequested result picks both strings. True gives accept and
                // chat_received_friend; false gives add_friend and chat_is_not_friend. Both are
                // read through the target views' resources.
                boolean isRequested = FriendTask.isRequested(price);
            if((dirtyFlags & 0xa0L) != 0) {
                if(isRequested) {
                        dirtyFlags |= 0x20000L;
                           dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                           dirtyFlags |= 0x40000L;
                }
            }

                actionText = this.actionView.getResources().getString(isRequested ? R.string.accept : R.string.add_friend);
                statusString = this.statusText.getResources().getString(isRequested ? R.string.chat_received_friend : R.string.chat_is_not_friend);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // subtitle also sets muteView to GONE.
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0xc0L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                isStranger = FriendTask.isStranger(title);
        }
        // Example: selected false with isStranger(title) true gives VISIBLE. Selected true skips
        // the lookup and gives GONE whatever the title is.
        if ((dirtyFlags & 0x94L) != 0) {

                // the stranger hint only shows while not selected
                isStranger = notSelected ? isStranger : false;
            if((dirtyFlags & 0x94L) != 0) {
                if(isStranger) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                strangerVisibility = isStranger ? View.VISIBLE : View.GONE;
        }
        // Each view is written only under the mask of its own inputs. A call such as setSubtitle
        // therefore leaves these texts untouched.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, actionText);
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.iconView.setVisibility(selectedVisibility);
            this.percentLayout.setVisibility(selectedVisibility);
            this.arrowView.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.friendLayout.setVisibility(strangerVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // One colour drives both outputs: the shape background, wrapped as a ColorDrawable by
            // convertColorToDrawable, and the title text colour.
            ViewBindingAdapter.setBackground(this.shapeView, Converters.convertColorToDrawable(percentColor));
            TextViewBindingAdapter.setText(this.titleView, percentName);
            this.titleView.setTextColor(percentColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // When the unit is not a number this passes null, and what then shows is decided by
            // ViewBindingAdapters.setDrawable.
            ViewBindingAdapters.setDrawable(this.badgeView, verifiedDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.muteView.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable objects are registered, so no field change ever asks for a rebind.
        return false;
    }
}
