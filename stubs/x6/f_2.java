// Stands in for the consent SDK's form load failure listener.
package x6;

public interface f_2 {
    void b(e_2 error);
}
