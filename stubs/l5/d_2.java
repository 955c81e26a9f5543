// Stands in for the push library's task completion listener.
package l5;

public interface d_2<T> {
    void a(i_2<T> task);
}
