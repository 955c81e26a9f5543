package platform;

import kotlin.internal.PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class PlatformSelector extends PlatformImplementations {
    /**
     * An unknown SDK level, or 34 and above, selects PlatformThreadLocalRandom; lower levels select
     * FallbackThreadLocalRandom.
     */
    @Override
    public final Random defaultPlatformRandom() {
        Integer sdkInt = SdkVersion.INT;
        return (sdkInt == null || sdkInt.intValue() >= 34) ? new PlatformThreadLocalRandom() : new FallbackThreadLocalRandom();
    }

    public static final class SdkVersion {
        public static final Integer INT;

        // Read reflectively; stays null when the class or field cannot be reached.
        static {
            Integer none = null;
            Integer value;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                } else {
                    value = null;
                }
            } catch (Throwable e) {
                value = null;
            }
            // Non-positive values are treated as unknown too.
            INT = (value != null && value.intValue() > 0) ? value : none;
        }
    }
}
