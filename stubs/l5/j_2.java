// Stands in for the push library's task completion source; a is its task.
package l5;

public final class j_2<T> {
    public final i_2<T> a = new i_2<>();
}
