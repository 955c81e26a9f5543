/*
 * Builds a streaming AudioTrack for mono 16-bit PCM at the given rate, with a buffer five times
 * the platform minimum; callers play and feed it through track.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class PlaybackTrack {
    public final AudioTrack track;
    public PlaybackTrack(int sampleRate) {
        int minPlaybackBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int playbackBufferSize = minPlaybackBufferSize * 5;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                playbackBufferSize, AudioTrack.MODE_STREAM);
    }

}
