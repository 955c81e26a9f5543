/*
 * Captures microphone audio for push-to-talk, shrinks it and sends it over the service's socket.
 * The constructor opens a 44100 Hz mono 16-bit recorder and sizes a capture buffer and a smaller
 * packet buffer. run calls recordLoop repeatedly on its thread. Each read keeps every
 * downsampleFactor-th sample, computes a 0 to 10 level for the UI, and emits the packet only while
 * the service's server, network and PTT flags are all set. State is shared through
 * WalkieTalkieService statics and the callback, which must be a WalkieTalkieServiceCallback. When
 * the loop ends, onRecorderStopped is called on the service.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import io.socket.emitter.Emitter;

import app.dialogs.PttViewUpdater;
import app.dialogs.ShowHintTask;
import app.dialogs.WalkieTalkieServiceCallback;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;

import license.LicenseManager;

public final class AudioRecorder implements Runnable, Emitter.Listener {
    public interface RecorderCallback {
    }

    public final AudioRecord recorder;

    public final byte[] captureBuffer;
    public final byte[] packetBuffer;
    public int sampleRate = 11025;
    public boolean recording = false;
    public Thread recordingThread;
    /**
     * Counts failed reads since recordLoop last started; a good read does not reset it, so the
     * failures need not be consecutive.
     */
    public int silenceCount = 0;
    public RecorderCallback callback = null;

    public AudioRecorder(int sampleRate) {
        this.sampleRate = sampleRate;
        // Integer decimation factor: 11025 gives 4 and 22050 gives 2. A rate of zero throws here.
        // A rate above 44100 gives 0, and the packetBuffer size below then divides by zero.
        int downsampleFactor = 44100 / sampleRate;
        int minBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Log.i("AudioRecorder", "Recorder MinBufferSize=" + minBufferSize);
        Log.i("AudioRecorder", "Recorder FrameSize=" + 44100);
        int bufferSize = minBufferSize * 4;
        Log.i("AudioRecorder", "Recorder BufferSize=" + 44100);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        captureBuffer = new byte[bufferSize];
        // Holds one kept sample per factor. For example, a 14336-byte capture buffer with factor 4
        // gives 3584 bytes, which is exactly what the decimation loop fills from a full read.
        packetBuffer = new byte[bufferSize / downsampleFactor];
    }

    public void recordLoop() {

        int bytesRead;
        int input;
        int peak;


        // Capture is started only if recording was set before this call; otherwise the loop is
        // skipped and the stop path runs at once.
        if (recording) {
            recorder.startRecording();
            Log.i("AudioRecorder", "Started Recording Process" + recorder.getRecordingState());
        } // if we are supposed to record

        silenceCount = 0;

        while (recording) {
            if (recording) {
                Log.i("AudioRecorder", "Recording");

                bytesRead = recorder.read(captureBuffer, 0, captureBuffer.length);

                Log.i("AudioRecorder", "Read result=" + bytesRead);

                if (bytesRead > 0) {
                    int note;
                    int packetCount = 0;
                    int downsampleFactor = 44100 / sampleRate;

                    // keep one 16-bit sample out of every downsampleFactor samples
                    for (int i = 0; i < bytesRead; i += (downsampleFactor * 2)) {
                        // Copies both bytes of a little-endian sample. With factor 4, i steps by
                        // 8, so bytes 0-1, 8-9 and 16-17 are kept.
                        packetBuffer[packetCount++] = captureBuffer[i];
                        packetBuffer[packetCount++] = captureBuffer[i + 1];
                    }


                    input = 0;
                    peak = 0;
                    for (int i = 0; i < bytesRead; i += 2) {
                        note = (captureBuffer[i + 1] << 8) + (captureBuffer[i] & 0xFF);

                        // Only positive samples can raise the peak, so a block with none above 0
                        // leaves the level at 0. The level is peak/2700 capped at 10: 13500 gives
                        // 5, and 32767 gives 12, which is capped to 10.
                        if (note > peak) {
                            peak = note;
                            input = (peak / 2700);
                            if (input > 10) input = 10;
                        }
                    }


                    // Transmit right away
                    if (recording) {
                        WalkieTalkieServiceCallback serviceCallback = (WalkieTalkieServiceCallback) callback;
                        Log.i("Walkie Talkie Service", "Audio Recorder Packet Ready Length: " + packetBuffer.length);
                        WalkieTalkieService service = serviceCallback.service;
                        if (WalkieTalkieService.serverConnected && WalkieTalkieService.networkConnected
                                && WalkieTalkieService.pttPressed) {
                            Log.i("Walkie Talkie Service", "PTT Sent");
                            // Arrays.copyOf sends just the packetCount bytes filled on this pass,
                            // as a new array apart from packetBuffer, which the next read
                            // overwrites.
                            WalkieTalkieService.socket.emit("ptt-audio", "TEST_GOOGLE_ID",
                                    LicenseManager.getInstance(service).getToken(),
                                    LicenseManager.getInstance(service).getUserId(), java.util.Arrays.copyOf(packetBuffer, packetCount));
                        }
                        WalkieTalkieService.pttIndicator = input;
                        Log.i("Walkie Talkie Service", "Audio Recorder Level:" + input);
                        try {
                            MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            // Posts the meter update to the UI thread. A null or non-MainActivity
                            // reference throws inside the try and is swallowed, so capture
                            // continues.
                            activity.runOnUiThread(new PttViewUpdater(activity, service.recording,
                                    WalkieTalkieService.pttIndicator, service.pttHoldLimit - service.pttHoldCount));
                        } catch (Exception e) {
                        }
                    }
                } // if data has been read

                else {
                    // The eleventh non-positive read in this loop stops recording and the
                    // recorder, then posts a hint to the UI.
                    if ((++silenceCount) > 10) {
                        recording = false;
                        recorder.stop();
                        Log.i("Walkie Talkie Service", "Audio Recorder Error");
                        try {
                            MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                            Log.i("MainActivity", "Recorder error");
                            activity.runOnUiThread(new ShowHintTask());
                        } catch (Exception e) {
                        }
                    }
                }
            } // if recording
        } // while recording

        if (!recording) {
            Log.i("AudioRecorder", "record stopped");
            recorder.stop();
            WalkieTalkieServiceCallback serviceCallback = (WalkieTalkieServiceCallback) callback;
            Log.i("Walkie Talkie Service", "Audio Recorder Stop");
            serviceCallback.service.onRecorderStopped();
        }


    }

    @Override
    public void call(Object... o) {

    }

    @Override
    public void run() {
        try {
            // Thread.interrupted also clears the interrupt flag. Any exception escaping recordLoop
            // ends the loop silently.
            while (!Thread.interrupted()) {
                recordLoop();
            }
        } catch (Exception ee) {
        } finally {
            recordingThread = null;
        }
    }
}
