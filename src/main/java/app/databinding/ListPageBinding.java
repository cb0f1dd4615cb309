/*
 * Abstract binding for a layout with a round back text, a RecyclerView, two LinearLayout panels
 * with a label each, a spacer and a title bar. It also declares one bindable String, subtitle. A
 * concrete subclass supplies the eight views to the constructor and implements setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final io.common.widget.roundview.RTextView backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.LinearLayout leftPanel;
    @NonNull
    public final android.widget.LinearLayout rightPanel;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final com.dorravel.tumi.widget.TitleBar titleBar;
    @Bindable
    public String subtitle;
    /**
     * The two panels and the two labels share types, so argument order alone decides which view
     * becomes left and which becomes right.
     */
    public ListPageBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final io.common.widget.roundview.RTextView backButton, final androidx.recyclerview.widget.RecyclerView listView
        , final android.widget.LinearLayout leftPanel, final android.widget.LinearLayout rightPanel
        , final android.widget.Space spacer, final TextView leftLabel, final TextView rightLabel
        , final com.dorravel.tumi.widget.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.listView = listView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.spacer = spacer;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.titleBar = titleBar;
    }
    public abstract void setSubtitle(@Nullable String subtitle);
}
