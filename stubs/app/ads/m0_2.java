// Stands in for the consent SDK's form builder: the component it builds with (q_2) and the form
// data (r).
package app.ads;

public final class m0_2 {
    public final Object q_2;
    public a5.o_2 r;

    public m0_2(Object component) {
        q_2 = component;
    }
}
