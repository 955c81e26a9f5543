/*
 * Recorder callback that only holds the service passed to its constructor; it declares no methods
 * of its own.
 */
package app.dialogs;

public final class WalkieTalkieServiceCallback implements app.audio.AudioRecorder.RecorderCallback {
    public final nava.apps.eziercall.Main.WalkieTalkieService service;

    public WalkieTalkieServiceCallback(nava.apps.eziercall.Main.WalkieTalkieService service) {
        this.service = service;
    }
}
