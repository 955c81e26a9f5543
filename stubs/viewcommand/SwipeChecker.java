// Stands in for the support library's accessibility view command (AccessibilityViewCommand.perform).
package viewcommand;

import android.view.View;

public interface SwipeChecker {
    boolean canSwipeDismiss(View child);
}
