// Stands in for Material's SwipeDismissBehavior: which views may be swiped away, and in which
// direction (0 start to end, 1 end to start, 2 either), and who is told of a dismissal.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public int swipeDirection = 2;
    public OnDismissListener listener;

    // Every view may be dismissed unless a subclass says otherwise.
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
