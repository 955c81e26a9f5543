// Stands in for the Kotlin runtime's platform implementations base, which makes the default random.
package platformbase;

import random.RandomSource;

public abstract class PlatformDefaults {
    public abstract RandomSource create();
}
