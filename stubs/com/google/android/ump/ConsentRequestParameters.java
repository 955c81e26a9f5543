// Stands in for the consent SDK's request parameters (a: tag for under age of consent).
package x6;

public final class d_2 {
    public final boolean a;

    public d_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
