// Stands in for Material's SwipeDismissBehavior: which views may be swiped away, and in which
// direction (0 start to end, 1 end to start, 2 either).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection = 2;

    // Every view may be dismissed unless a subclass says otherwise.
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
