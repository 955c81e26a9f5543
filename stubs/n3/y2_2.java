// Stands in for the SDK's posted task runner; kind 1 (the only one used) is a consent form's load
// timeout.
package n3;

public final class y2_2 implements Runnable {
    private final int kind;
    private final Object target;

    public y2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((a5.k_2) target).a("UMP_timeout", "");
        }
    }
}
