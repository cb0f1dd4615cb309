/*
 * Holds, in final fields, the views of a banner layout: a BannerViewPager, a ShapedTextView tag
 * button, headline text, an avatar image and three plain views. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and then stores each view it is
 * given. Nothing is bound from data at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.shape.view.ShapedTextView;

public abstract class BannerBaseBinding extends ViewDataBinding {

    public BannerBaseBinding(Object bindingComponent, View root, int localFieldCount, BannerViewPager bannerPager, ShapedTextView tagButton, TextView headlineText, ImageView avatarImage, View topView, View bottomView, View lineView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.tagButton = tagButton;
        this.headlineText = headlineText;
        this.avatarImage = avatarImage;
        this.topView = topView;
        this.bottomView = bottomView;
        this.lineView = lineView;
    }

    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final ShapedTextView tagButton;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View lineView;
}
