// Stands in for the support library's per-view property animator (ViewPropertyAnimatorCompat).
package viewsupport;

public final class ViewAnimator {
}
