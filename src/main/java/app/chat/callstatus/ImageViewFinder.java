/*
 * Deferred lookup of the iv_image view, which GiftProvider.ViewHolder wraps in a Lazy so
 * findViewById runs on first access.
 */
package app.chat.callstatus;

import android.view.View;
import android.widget.ImageView;

import com.dorravel.tumi.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageViewFinder extends Lambda<ImageView> implements Function0<ImageView> {
    public final View itemView;

    public ImageViewFinder(View view) {
        super(0);
        this.itemView = view;
    }

    @Override
    public final ImageView invoke() {
        // Throws ClassCastException if the id names a view that is not an ImageView.
        return (ImageView) this.itemView.findViewById(R.id.iv_image);
    }
}
