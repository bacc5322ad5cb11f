/*
 * Drives view visibility and state from animator callbacks, with four behaviours chosen by
 * constructor: a plain view, a VisibilityAnimator, a FadeController and a ViewerTransition. The
 * one boolean is reused by each behaviour, so its meaning depends on type. For types 1 and 2 a
 * cancel sets it, and the end callback then skips the final visibility or state change; the
 * animator calls onAnimationEnd after onAnimationCancel, which is why the flag is checked at end.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import overlay.FadeController;

import visibility.VisibilityAnimator;

import vr.development.nature.wallpapers.hd.ImageViewer.ViewerDialog;
import vr.development.nature.wallpapers.hd.ImageViewer.ViewerTransition;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    // Cancelled flag for types 1 and 2; show-on-start flag for type 0, dismiss-on-end flag for type 3.
    public boolean cancelAnimation;

    // 0: plain view, 1: visibility animator, 2: fade controller, 3: viewer transition
    public final int type;

    public final Object target;

    public FadeAnimatorListener(ViewerTransition transition, boolean dismissOnEnd) {
        this.type = 3;
        this.target = transition;
        this.cancelAnimation = dismissOnEnd;
    }

    public FadeAnimatorListener(FadeController fadeController) {
        this.type = 2;
        this.target = fadeController;
        this.cancelAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only types 1 and 2 record a cancel; types 0 and 3 leave the flag unchanged, so for them
        // a cancelled animation still runs its end action.
        switch (this.type) {
            case 1:
                this.cancelAnimation = true;
                return;
            case 2:
                this.cancelAnimation = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                // Type 0 acts at the end only when showOnStart was false, so one listener either
                // sets visibility 0 at start or sets 4 at end, never both.
                if (!this.cancelAnimation) {
                    ((View) this.target).setVisibility(4);
                    return;
                }
                return;
            case 1:
                VisibilityAnimator visibilityAnimator = (VisibilityAnimator) this.target;
                // State and the stored animator are cleared before the cancel check, so a
                // cancelled run resets them too.
                visibilityAnimator.animationState = 0;
                visibilityAnimator.currentAnimator = null;
                if (!this.cancelAnimation) {
                    visibilityAnimator.view.applyVisibility(4, false);
                    return;
                }
                return;
            case 2:
                FadeController fadeController = (FadeController) this.target;
                // A cancelled run clears the flag for the next run and leaves the controller's
                // state unchanged.
                if (this.cancelAnimation) {
                    this.cancelAnimation = false;
                    return;
                } else if (((Float) fadeController.fadeAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    fadeController.animationState = 0;
                    fadeController.setState(0);
                    return;
                } else {
                    fadeController.animationState = 2;
                    fadeController.hostView.invalidate();
                    return;
                }
            default:
                super.onAnimationEnd(animator);
                // Type 3 dismisses the owner's viewer dialog at the end only when built with
                // dismissOnEnd true and the dialog exists.
                if (this.cancelAnimation) {
                    ViewerTransition transition = (ViewerTransition) this.target;
                    ViewerDialog viewerDialog = transition.owner.viewerDialog;
                    if (viewerDialog != null) {
                        viewerDialog.dialog.dismiss();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                if (this.cancelAnimation) {
                    ((View) this.target).setVisibility(0);
                    return;
                }
                return;
            case 1:
                VisibilityAnimator visibilityAnimator = (VisibilityAnimator) this.target;
                // Start sets visibility 0, marks animation state 1, keeps the running animator and
                // clears any earlier cancel flag.
                visibilityAnimator.view.applyVisibility(0, false);
                visibilityAnimator.animationState = 1;
                visibilityAnimator.currentAnimator = animator;
                this.cancelAnimation = false;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public FadeAnimatorListener(View view, boolean showOnStart) {
        this.type = 0;
        this.cancelAnimation = showOnStart;
        this.target = view;
    }

    /**
     * The flag keeps its default false, so a type 1 listener starts uncancelled.
     */
    public FadeAnimatorListener(VisibilityAnimator visibilityAnimator) {
        this.type = 1;
        this.target = visibilityAnimator;
    }
}
