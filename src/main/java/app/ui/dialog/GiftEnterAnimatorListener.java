/*
 * An animator listener that chains the gift dialog's two animations: when the enter animation ends
 * it starts the dialog's exit animator, and it ignores start, repeat and cancel events.
 */
package app.ui.dialog;

import android.animation.Animator;

public final class GiftEnterAnimatorListener implements Animator.AnimatorListener {
    public final GiftImageDialog dialog;

    public GiftEnterAnimatorListener(GiftImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also fires when the enter animator is cancelled, since Android delivers onAnimationEnd
        // after a cancel.
        dialog.getExitAnimator().start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
