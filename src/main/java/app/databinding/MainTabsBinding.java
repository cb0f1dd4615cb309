/*
 * Exposes thirteen views of one layout as final fields: five RRadioButton tabs, a RadioGroup, a
 * ViewPager2, an RTextView message dot, a TextureView, a Lottie animation view, an ImageView, an
 * audio FrameLayout and the root FrameLayout. MainActivityBinding fills them by passing views from
 * its mapped array into the constructor.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animateView;
    @NonNull
    public final FrameLayout audioContainer;
    @NonNull
    public final RadioGroup bottomTabs;
    @NonNull
    public final RRadioButton clubTab;
    /**
     * In MainActivityBinding this is the layout root, taken from slot 0 rather than looked up by
     * id.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ViewPager2 fragmentPager;
    @NonNull
    public final RRadioButton homeTab;
    @NonNull
    public final RRadioButton messageTab;
    @NonNull
    public final RTextView messageDot;
    @NonNull
    public final RRadioButton mineTab;
    @NonNull
    public final RRadioButton recordTab;
    @NonNull
    public final TextureView textureView;
    @NonNull
    public final ImageView tipView;

    /**
     * Five parameters share the RRadioButton type and two share FrameLayout, so the caller's
     * argument order alone decides which tab or frame each field receives.
     */
    public MainTabsBinding(Object component, View root, int localFieldCount,
            LottieAnimationView animateView,
            FrameLayout audioContainer,
            RadioGroup bottomTabs,
            RRadioButton clubTab,
            FrameLayout rootFrame,
            ViewPager2 fragmentPager,
            RRadioButton homeTab,
            RRadioButton messageTab,
            RTextView messageDot,
            RRadioButton mineTab,
            RRadioButton recordTab,
            TextureView textureView,
            ImageView tipView) {
        super(component, root, localFieldCount);
        this.animateView = animateView;
        this.audioContainer = audioContainer;
        this.bottomTabs = bottomTabs;
        this.clubTab = clubTab;
        this.rootFrame = rootFrame;
        this.fragmentPager = fragmentPager;
        this.homeTab = homeTab;
        this.messageTab = messageTab;
        this.messageDot = messageDot;
        this.mineTab = mineTab;
        this.recordTab = recordTab;
        this.textureView = textureView;
        this.tipView = tipView;
    }
}
