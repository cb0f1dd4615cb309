/*
 * A dialog that loads an image from a path with Glide and, once the image is ready, plays a
 * two-stage gift animation on it. initView finds the ImageView and starts loading; onResourceReady
 * sets the drawable and starts the enter animator, whose listener starts the exit animator when it
 * ends. Both animators are built lazily and target giftImage as it stands when they are built, so
 * first use must come after initView. onDestroy cancels both.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.databinding.ImageOnlyBinding;

import com.dorravel.tumi.R;

import lib.base.ui.BaseDialog;
import lib.common.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GiftImageDialog extends BaseDialog<ImageOnlyBinding> {

    /**
     * Assigned in initView and null until then; both animators capture whatever value it holds
     * when they are built.
     */
    public ImageView giftImage;
    public final String imagePath;

    public final Lazy enterAnimator;
    public final Lazy exitAnimator;

    public GiftImageDialog(String imagePath) {
        super(R.layout.dialog_image_gift_animator, false, true, false);
        this.imagePath = imagePath;
        enterAnimator = LazyKt.lazy(new Function0<ObjectAnimator>() {
            @Override
            public ObjectAnimator invoke() {
                // Rises from 0 to -Logger.dp(250) while scaling from 0.3 to full size over 1500
                // ms. The overshoot tension of 4 carries the image past its end values before it
                // settles.
                PropertyValuesHolder transY =
                        PropertyValuesHolder.ofFloat("translationY", 0f, -(float) Logger.dp(250));
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.3F, 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.3F, 1f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(giftImage, transY, scaleX, scaleY);
                animator.setInterpolator(new OvershootInterpolator(4f));
                animator.setDuration(1_500);
                animator.addListener(new GiftEnterAnimatorListener(GiftImageDialog.this));
                return animator;
            }
        });
        exitAnimator = LazyKt.lazy(new ExitAnimatorFactory());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        giftImage = (ImageView) view.findViewById(R.id.image);
        Glide.with(this)
                .load(imagePath)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The enter animation starts even if the view is null, so the chain still
                        // runs.
                        if (giftImage != null) {
                            giftImage.setImageDrawable(resource);
                        }
                        startEnterAnimation();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Order matters: cancelling a running enter animator delivers onAnimationEnd, and the
        // listener then starts the exit animator, so the exit animator is cancelled after it.
        getEnterAnimator().cancel();
        getExitAnimator().cancel();
        super.onDestroy();
    }

    public final ObjectAnimator getExitAnimator() {
        return (ObjectAnimator) exitAnimator.getValue();
    }

    public final ObjectAnimator getEnterAnimator() {
        return (ObjectAnimator) enterAnimator.getValue();
    }

    // Builds the exit animation and starts it right away (after its start delay).
    private final class ExitAnimatorFactory implements Function0<ObjectAnimator> {
        @Override
        public ObjectAnimator invoke() {
            PropertyValuesHolder transY =
                    PropertyValuesHolder.ofFloat("translationY", -(float) Logger.dp(250), Logger.dp(200));
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.3f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.3f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(giftImage, transY, scaleX, scaleY);
            animator.setStartDelay(1_000);
            animator.setDuration(700);
            // Starting here means the first getExitAnimator call runs the animator, including the
            // call in onDestroy if it was never built before; the cancel there follows at once.
            animator.start();
            return animator;
        }
    }

    public final void startEnterAnimation() {
        getEnterAnimator().start();
    }

}
