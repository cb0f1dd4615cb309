/*
 * Base binding for a block-setting layout. The constructor forwards the component, root and field
 * count to ViewDataBinding, then stores the block text, the SwitchView and the report text in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.SwitchView;

public abstract class BlockSettingBaseBinding extends ViewDataBinding {

    public BlockSettingBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView blockText, SwitchView notifySwitch, TextView reportText) {
        super(bindingComponent, root, localFieldCount);
        this.blockText = blockText;
        this.notifySwitch = notifySwitch;
        this.reportText = reportText;
    }

    @NonNull
    public final TextView blockText;

    @NonNull
    public final SwitchView notifySwitch;

    @NonNull
    public final TextView reportText;
}
