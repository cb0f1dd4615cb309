/*
 * Fills one transaction-record row from a TransactionRecord held in mModel, showing its type
 * description, its creation time as a yyyy/MM/dd date and its bean change as signed text. setModel
 * (variable 39) marks 0x1 and invalidateAll marks 0x2. When either bit is set, executeBindings
 * reads the model and writes all three texts. The record is not observed, so its own changes show
 * only after setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TransactionRecord;

public class TimeInfoBinding extends ModelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // There is no viewIdMap because all four views carry binding expressions; they are found
        // through their binding tags and land in slots 0 to 3.
        viewIdMap = null;
    }
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    public long dirtyFlags = -1L;
    public TimeInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    public TimeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask that gates every step of executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the model variable id; any other id returns false.
        if (39 == variableId) {
            setModel((app.model.TransactionRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.model.TransactionRecord Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setModel arriving mid-pass re-marks 0x1 for a
        // later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransactionRecord model = this.mModel;
        boolean modelChangeBeansTextNull = false;
        java.lang.String amountTextValue = null;
        java.lang.String modelTypeDesc = null;
        java.lang.String formattedCreateTime = null;
        java.lang.String modelChangeBeansText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer modelChangeBeans = null;
            java.lang.Long modelCreateTime = null;
            // With a null model, all three values stay null before unboxing.
            if (model != null) {
                // read model.getChangeBeans()
                modelChangeBeans = model.getChangeBeans();
                // read model.getTypeDesc()
                modelTypeDesc = model.getTypeDesc();
                // read model.getCreateTime()
                modelCreateTime = model.getCreateTime();
            }


                // read safeUnbox(model.changeBeans)
                int modelChangeBeansUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelChangeBeans);
                // read safeUnbox(model.createTime)
                long modelCreateTimeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelCreateTime);
                // read (safeUnbox(model.changeBeans)) > (0)
                boolean modelChangeBeansPositive = (modelChangeBeansUnboxed) > (0);


                // A null model or null createTime unboxes to 0 millis and is still formatted with
                // the same year/month/day pattern.
                formattedCreateTime = com.blankj.utilcode.util.TimeUtils.millis2String(modelCreateTimeUnboxed, "yyyy/MM/dd");
            if((dirtyFlags & 0x7L) != 0) {
                if(modelChangeBeansPositive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ((safeUnbox(model.changeBeans)) > (0) ? "+" : "") + (model.changeBeans)
                modelChangeBeansText = ((modelChangeBeansPositive) ? ("+") : ("")) + (modelChangeBeans);
                modelChangeBeansTextNull = (modelChangeBeansText) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelChangeBeansTextNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Amount examples: changeBeans 50 gives +50, -20 gives -20 and 0 gives 0, since
                // only a strictly positive value gets the plus sign.
                amountTextValue = ((modelChangeBeansTextNull) ? ("0") : (modelChangeBeansText));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts are written together whenever the model or the whole binding
            // changed.
            TextViewBindingAdapter.setText(this.titleText, modelTypeDesc);
            TextViewBindingAdapter.setText(this.dateText, formattedCreateTime);
            TextViewBindingAdapter.setText(this.amountText, amountTextValue);
        }
    }
}
