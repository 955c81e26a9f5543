package platform;

import random.LegacyRandom;
import random.RandomSource;

public class PlatformSelector extends platformbase.PlatformDefaults {
    /**
     * An unknown SDK level, or 34 and above, selects ModernRandom; lower levels select
     * LegacyRandom.
     */
    @Override
    public final RandomSource create() {
        Integer sdkInt = SdkVersion.INT;
        return (sdkInt == null || sdkInt.intValue() >= 34) ? new modernrandom.ModernRandom() : new LegacyRandom();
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
