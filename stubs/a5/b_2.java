// Stands in for the consent SDK's holder of the activity a form is shown on (cleared on dismiss).
package a5;

import android.app.Activity;

public final class b_2 {
    public Activity a;
}
