// Stands in for the Kotlin runtime's fallback random: one java.util.Random per thread.
package random;

import java.util.Random;

public final class LegacyRandom extends RandomSource {
    private static final ThreadLocal<Random> RANDOM = ThreadLocal.withInitial(Random::new);

    @Override
    public int nextInt() {
        return RANDOM.get().nextInt();
    }
}
