package app.dialogs;

/**
 * What WalkieTalkieService holds of the main screen. It is cast to MainActivity where used.
 */
public interface ServiceListener {
}
