// Stands in for AdMob's flag holder read through PowerState.flags; nothing reads a flag here.
package app.ads;

public final class Flags {
}
