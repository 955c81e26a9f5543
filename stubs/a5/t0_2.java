// Stands in for the consent SDK's consent manager: the component with the stored status (a) and
// the request handler (b).
package a5;

public final class t0_2 {
    public final f_2 a;
    public final z0_2 b;

    public t0_2(f_2 component, z0_2 requestHandler) {
        a = component;
        b = requestHandler;
    }
}
