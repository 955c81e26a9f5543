// Stands in for the Kotlin runtime's platform random on newer Android: ThreadLocalRandom.
package modernrandom;

import java.util.concurrent.ThreadLocalRandom;

import random.RandomSource;

public final class ModernRandom extends RandomSource {
    @Override
    public int nextInt() {
        return ThreadLocalRandom.current().nextInt();
    }
}
