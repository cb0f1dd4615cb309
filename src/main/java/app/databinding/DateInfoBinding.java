/*
 * Fills a row from a TransactionRecord: its id, its change value with a plus sign when positive,
 * and its creation time formatted as yyyy/MM/dd. setItem, or setVariable with id 27, stores the
 * record, marks bit 0x1 dirty and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, computes the three strings and writes them to the title, subtitle and
 * value texts. With no record, the reads fall back to null or zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TransactionRecord;
import core.util.DateFormatUtils;

public class DateInfoBinding
    extends ItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    // 0x1: item changed, 0x2: full rebind; 0x4 / 0x8 choose how the change is shown
    public long dirtyFlags = -1;

    public DateInfoBinding(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // The count is 4 and the id table is null, so slots 0 to 3 are filled only from views
        // tagged in the layout: the root at 0 and the three texts at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public DateInfoBinding(DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings matched, on each bound text and on the root.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, the full-rebind bit, rather than 0x1. This lets the first executeBindings
            // fill the views even if no item was ever set, since the 0x3 mask covers both bits.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id used for item both here and in notifyPropertyChanged. Any other id returns
        // false.
        if (27 == variableId) {
            setItem((TransactionRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TransactionRecord item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so both requests are handled in one pass.
            dirtyFlags |= 1;
        }
        // Notifies property 27 to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setItem during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionRecord item = this.item;
        java.lang.String idItem = null;
        java.lang.String createTimeExcecute = null;
        java.lang.String changeBytestoString = null;
        java.lang.Long createTimeGet = null;
        java.lang.Integer changeBytes = null;
        long createTimePrimitive = 0;
        int changeBytesItem = 0;
        java.lang.String toStringValue = null;
        boolean changeBytesValueIsPos = false;
        java.lang.StringBuilder itemChangeBytesStringBuilderChangeBytes = null;

        // Computes only when the item changed or a full rebind was asked for. Otherwise the views
        // keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.id
                idItem = item.getId();
                // read item.createTime
                createTimeGet = item.getCreateTime();
                // read item.changeBytes
                changeBytes = item.getChangeBeans();
            }

            // safeUnbox turns a null Long or Integer into 0. A missing record or field therefore
            // passes 0 to the date formatter and counts as a non-positive change.
            createTimePrimitive = ViewDataBinding.safeUnbox(createTimeGet);
            changeBytesItem = ViewDataBinding.safeUnbox(changeBytes);
            // read DateFormatUtils.format(item.createTime, "yyyy/MM/dd")
            createTimeExcecute = DateFormatUtils.format(createTimePrimitive, "yyyy/MM/dd");
            // read changeBytesItem > 0
            changeBytesValueIsPos = (changeBytesItem) > (0);
            // Chooses exactly one display bit: 0x8 for a positive change, or 0x4 for zero or a
            // negative one. The two ternaries below read these bits.
            if ((dirtyFlags & 0x3L) != 0) {
                if (changeBytesValueIsPos) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

            // read String.valueOf(changeBytesItem)
        changeBytestoString = ((dirtyFlags & 0x4L) != 0) ? java.lang.String.valueOf(changeBytesItem) : null;
            // read ("+") + (changeBytes)
        itemChangeBytesStringBuilderChangeBytes = ((dirtyFlags & 0x8L) != 0) ? (new java.lang.StringBuilder()).append("+").append(changeBytes) : null;
            // read (("+") + (changeBytes)).toString()
        toStringValue = (itemChangeBytesStringBuilderChangeBytes != null) ? ((java.lang.StringBuilder)itemChangeBytesStringBuilderChangeBytes).toString() : null;
        // For example, a change of 5 shows "+5", -3 shows "-3" via String.valueOf, and 0 shows
        // "0". A null change unboxes to 0, takes the 0x4 path and also shows "0". A null record
        // also sets the title to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, idItem);
            TextViewBindingAdapter.setText(this.subtitleText, (changeBytesValueIsPos) ? toStringValue : changeBytestoString);
            TextViewBindingAdapter.setText(this.valueText, createTimeExcecute);
        }
    }
}
