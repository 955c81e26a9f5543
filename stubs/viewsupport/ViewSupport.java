// Stands in for the support library's ViewCompat: the per-view animator map and layout direction.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, ViewAnimator> animatorMap = new WeakHashMap<>();

    public static final class LayoutDirections {
        // 0 left-to-right, 1 right-to-left.
        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }
    }
}
