/*
 * Two-way binds a ReportViewModel's description to a text field with a character counter. setData
 * observes the view model in slot 1, and executeBindings observes its description ObservableField
 * in slot 0. A change to either returns through onFieldChange, sets a dirty bit and triggers a
 * rebind. Each pass with a dirty bit writes the description into inputEdit and its length over 30
 * into the label. Typed text flows back through inputListener, which is attached only on the full
 * rebind that invalidateAll queues from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorravel.tumi.widget.TitleBar;

import app.viewmodel.ReportViewModel;
import io.agora.R;
import io.common.widget.roundview.RRadioButton;

public class ReportBinding extends RadioFormBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes=null;

    public static final SparseIntArray viewIds=new SparseIntArray();


    /**
     * Runs on text changes in inputEdit and writes the current text into the view model's
     * description. It does nothing while data or its description is null.
     */
    public InverseBindingListener inputListener=new InverseBindingListener(){
        @Override
        public void onChange() {
            String text=TextViewBindingAdapter.getTextString(inputEdit);
            ReportViewModel viewModel=data;
            boolean bool = (viewModel !=null) ;
            if (bool){
                ObservableField<String> desc=viewModel.getDescription();
                boolean bool2 = (desc !=null) ;
                if (bool2){
                    desc.set(text);
                }
            }

        }
    };
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout2;

    public ReportBinding(DataBindingComponent bindingComponent, View rootView,Object[] binds) {
        // A local field count of 2 reserves the two observer slots: 0 for the description and 1
        // for the view model.
        super(bindingComponent, rootView, 2,(LinearLayout) binds[5],(EditText) binds[1],(RRadioButton) binds[7],(RRadioButton) binds[8],(RRadioButton) binds[9],(RRadioButton) binds[10],(RRadioButton) binds[11],(RRadioButton) binds[12],(RRadioButton) binds[13],(RRadioButton) binds[14],(RRadioButton) binds[15],(RadioGroup) binds[6],(ScrollView) binds[4],(TextView) binds[2],(TitleBar) binds[3]);
        this.inputEdit.setTag(null);
        this.rootLayout2=(LinearLayout) binds[0];
        this.rootLayout2.setTag(null);
        this.label.setTag(null);
        this.setRootTag(rootView);

        invalidateAll();
    }


    static {
        // Slots 3 to 15 are located by id; the root, inputEdit and label are located by tag.
        viewIds.put(R.id.title ,3);

        viewIds.put(com.dorravel.tumi.R.id.scroll ,4);
        viewIds.put(R.id.container ,5);
        viewIds.put(com.dorravel.tumi.R.id.report_group ,6);
        viewIds.put(com.dorravel.tumi.R.id.report1 ,7);
        viewIds.put(com.dorravel.tumi.R.id.report2 ,8);
        viewIds.put(com.dorravel.tumi.R.id.report3 ,9);
        viewIds.put(com.dorravel.tumi.R.id.report4 ,10);
        viewIds.put(com.dorravel.tumi.R.id.report5 ,11);
        viewIds.put(com.dorravel.tumi.R.id.report6 ,12);
        viewIds.put(com.dorravel.tumi.R.id.report7 ,13);
        viewIds.put(com.dorravel.tumi.R.id.report8 ,14);
        viewIds.put(com.dorravel.tumi.R.id.report9 ,15);


    }

    public ReportBinding(@Nullable DataBindingComponent bindingComponent ,@NonNull View root) {
        this(bindingComponent ,root ,ViewDataBinding.mapBindings(bindingComponent ,root ,16
                ,includes ,viewIds));
    }

    @Override
    public void setData(@Nullable ReportViewModel viewModel) {
        // Moves the slot 1 observer to the new model before storing it, so a replaced model no
        // longer marks this binding dirty.
        updateRegistration(1 ,viewModel);
        this.data=viewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    public final boolean onViewModelChange(ReportViewModel reportViewModel ,int id) {
        // Only field id 0 sets the model bit and returns true; any other id returns false and
        // requests no rebind.
        if (id == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
         return false;
    }

    public final boolean onTextChange(ObservableField<String> textChange ,int id  ) {
        // Bit 1 marks that the description field itself changed value.
        if (id == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long prevFlag;
        synchronized(this) {
             prevFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
        ReportViewModel viewModel=data;
        String label=null;

        // Mask 7 matches any of the three bits, so the text and counter are refreshed whichever
        // one is set.
        long flag = prevFlag & 7L;
        if (flag!=0L) {
            ObservableField<String> desc = null;
            if (viewModel != null)
                desc = viewModel.getDescription();


            // Re-registers slot 0 on the current description field on each pass, so if the model
            // swaps in a new field object the observer follows it; a null desc drops the
            // registration.
            updateRegistration(0 ,desc);
            String descValue = desc !=null ?desc.get():null;
             // For example, "hello" gives "5/30", while a null model or description gives "0/30".
             label = ( descValue!=null?descValue.length():0) + "/30";
            if (flag!=0L) {
                TextViewBindingAdapter.setText(inputEdit ,descValue);
                TextViewBindingAdapter.setText(this.label ,label);
            }
        }


        // Bit 4 comes only from invalidateAll, so the watcher is attached on full rebinds and not
        // after each edit.
        if ((prevFlag & 4L) !=0L) {
            TextViewBindingAdapter.setTextWatcher(inputEdit ,null ,null ,null ,inputListener);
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
    public boolean onFieldChange(int id ,Object obj ,int field) {
        // The slot numbers match the updateRegistration calls: 0 is the description and 1 is the
        // view model.
        switch(id) {
            case 0:
            return onTextChange((ObservableField<String>) obj,field);
            case 1:
            return onViewModelChange((ReportViewModel) obj,field);
        }
        return false;


    }

    @Override
    public boolean setVariable(int id ,@Nullable Object data) {
        // 50 is the id setData notifies; any other id returns false.
        if (50 == id) {
            setData((ReportViewModel) data);
            return true;
        }
        return false;
    }
}
