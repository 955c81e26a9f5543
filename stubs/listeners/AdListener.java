// Stands in for an AdMob listener that EventDispatcher variant 2 keeps; nothing is called on it.
package listeners;

public interface AdListener {
}
