// Stands in for an AdMob ad slot that EventDispatcher variant 13 keeps; nothing is called on it.
package slots;

public final class AdSlot {
}
