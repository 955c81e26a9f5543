// Stands in for the ads SDK's full-screen content callback.
package androidx.activity.result;

public abstract class c_2 {
    /** The ad was shown. */
    public abstract void B();

    /** The ad was closed. */
    public abstract void x();

    /** The ad could not be shown. */
    public abstract void z();
}
