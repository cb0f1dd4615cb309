/*
 * Binds a VideoItem, held as the ticket variable, to a logo image inside a shaped frame. setTicket
 * stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock. If either bit was set, it hands the ticket's
 * url and a drawable from resources to ImageLoader for logoView, and how the image is then fetched
 * is up to ImageLoader.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;

public class LogoBindingImpl extends BaseTicketBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        viewIdsMap = null;
    }
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedFrameLayout container;
    @NonNull
    public final android.widget.ImageView logoView;

    public LogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the frame at 0 and the tagged logo ImageView at 1, so no id
        // table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    public LogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );

        this.container = (io.common.widget.shape.view.ShapedFrameLayout) bindings[0];
        this.container.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[1];
        this.logoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 47 is the only one accepted, and setTicket passes the same id to
        // notifyPropertyChanged.
        if (47 == variableId) {
            setTicket((app.model.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable app.model.VideoItem Ticket) {
        this.ticket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the flags under the lock means a setTicket arriving
            // mid-bind sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.VideoItem ticket = this.ticket;
        java.lang.String ticketUrl = null;
        android.graphics.drawable.Drawable androidViewViewGetContextGetDrawableRDrawableLogoRect = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null ticket leaves the url null, yet the drawable is still fetched and load is
            // still called, this time with a null url.
            if (ticket != null) {
                // read ticket.url
                ticketUrl = ticket.getUrl();
            }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(logoView.getContext(), R.drawable.logo_rect)
                androidViewViewGetContextGetDrawableRDrawableLogoRect = androidx.appcompat.content.res.AppCompatResources.getDrawable(logoView.getContext(), R.drawable.logo_rect);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable is looked up again on every pass through the view's own context, so it
            // follows that context's theme and configuration.
            ImageLoader.load(this.logoView, ticketUrl, androidViewViewGetContextGetDrawableRDrawableLogoRect, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
