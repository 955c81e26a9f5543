package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Dismiss check for a SwipeDismissBehavior that moves the child fully off its position, hides it
 * and tells the behavior's dismiss listener when the behavior accepts the view.
 */
public final class SwipeDismissCheck implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    @Override
    public final boolean perform(View child) {
        // Views the behavior rejects stay untouched.
        if (!this.behavior.canSwipeDismissView(child)) {
            return false;
        }
        boolean dismissToRight = false;
        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int dragDirection = this.behavior.swipeDirection;
        // Set for direction 0 under RTL or direction 1 under LTR.
        if ((dragDirection == 0 && isRtl) || (dragDirection == 1 && !isRtl)) {
            dismissToRight = true;
        }
        int offset = child.getWidth();
        // With the flag set the child moves left by its width, otherwise right.
        if (dismissToRight) {
            offset = -offset;
        }
        child.offsetLeftAndRight(offset);
        child.setAlpha(0.0f);
        if (this.behavior.listener != null) {
            this.behavior.listener.onDismiss(child);
        }
        return true;
    }

    public SwipeDismissCheck(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}
