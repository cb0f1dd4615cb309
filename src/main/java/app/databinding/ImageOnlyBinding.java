/*
 * Wraps a layout whose only exposed view is a single ImageView, stored once by the constructor
 * after the base binding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    public ImageOnlyBinding(Object object, View view, int i,
            ImageView imageView) {
        super(object, view, i);
        this.imageView = imageView;
    }

}
