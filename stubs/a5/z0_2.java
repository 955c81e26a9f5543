// Stands in for the consent SDK's request handler: the information it updates (a) and the
// executor requests run on (c).
package a5;

import java.util.concurrent.Executor;

public final class z0_2 {
    public final n_2 a;
    public final Executor c;

    public z0_2(n_2 information, Executor executor) {
        a = information;
        c = executor;
    }
}
