// Stands in for the support library's accessibility view command (AccessibilityViewCommand.perform).
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view);
}
