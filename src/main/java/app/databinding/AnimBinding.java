/*
 * Holds the SVGA animation view of an inflated layout as a public final field, assigned once when
 * a concrete binding calls the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class AnimBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView animation;

  public AnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }
}
