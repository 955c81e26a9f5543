/*
 * start() splits each input line into a command word and its arguments and sends them to Phone
 * actions until the app's service and all of its activities are gone. Phone's step hook calls
 * device() as simulated time passes. device() prints new toasts and outgoing intents, tells the
 * scanner's surface callbacks when the surface appears or disappears, and feeds the camera frames.
 * The fields carry device state between steps: the tone position, the current picture and its
 * frame, the live surface, and how many toasts and intents have already been printed.
 */
package nava.apps.eziercall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import barcode.camera.CameraSurfaceCallback;
import server.WalkieTalkieServer;

/**
 * The app's start (not one of the tests): runs the app from its launcher intent and takes the
 * user's part from the lines of the file named by start.input (start.sh writes what is typed).
 * The device's microphone gives a 440 Hz tone at real speed, its speaker appends what it plays to
 * target/speaker.pcm, and its back camera shows the picture of the last "camera FILE".
 * A server stand-in is started on the server address when none answers there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts samples across reads so the sine stays continuous from one buffer to the next.
     */
    long samples;
    Bitmap picture;
    /**
     * The NV21 frame for picture at the preview size; null means it is rebuilt on the next step.
     */
    byte[] frame;
    /**
     * The scanner surface whose callbacks were last told it was created.
     */
    SurfaceView surface;
    /**
     * How many toasts and outgoing intents have been printed, so each one prints once.
     */
    int toasts, intents;

    @Test
    public void start() throws Exception {
        URI address = URI.create(System.getProperty("eziercall.server", "http://127.0.0.1:3000"));
        WalkieTalkieServer server = null;
        // A 500 ms connect probe: if anything answers, that server is used; otherwise a local one
        // starts on the same port and is stopped in finally.
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(address.getHost(), address.getPort()), 500);
        } catch (Exception e) {
            server = new WalkieTalkieServer(address.getPort());
            server.start();
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian PCM, low byte first, at amplitude 8000 for 440 Hz at
                // 44100 samples a second. j + 1 < size leaves out a trailing odd byte.
                for (int j = 0; j + 1 < size; j += 2, samples++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples / 44100));
                    data[offset + j] = (byte) value;
                    data[offset + j + 1] = (byte) (value >> 8);
                }
                // Sleeps for as long as the samples last: 4410 bytes is 2205 samples, which is 50
                // ms, so the tone arrives at real speed.
                Phone.sleep(size / 2 * 1000L / 44100);
                return size;
            }
        });
        // Opened in append mode, so audio from earlier runs stays in the file.
        FileOutputStream speaker = new FileOutputStream("target/speaker.pcm", true);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            try {
                speaker.write(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Phone phone = new Phone() {
            @Override
            protected void step() {
                // Runs as Phone advances time, keeping the outside-the-app view up to date.
                device(this);
            }
        };
        phone.launch();
        try (BufferedReader input = new BufferedReader(new FileReader(System.getProperty("start.input")))) {
            // The loop ends only once the service is gone and every activity is destroyed; "quit"
            // leaves earlier.
            while (phone.serviceCreated || !phone.activities.stream().allMatch(activity -> activity.get().isDestroyed())) {
                String line = input.readLine();
                // At the end of input, time keeps advancing in 100 ms runs so the app can still
                // close on its own.
                if (line == null) {
                    phone.run(100, 100);
                    continue;
                }
                // Splits into at most three words (command, first argument, remainder) so that
                // "type" gets a field name plus text that may contain spaces. rest is everything
                // after the command.
                String[] words = line.trim().split(" ", 3);
                String rest = line.trim().substring(words[0].length()).trim();
                System.out.println("> " + line);
                try {
                    switch (words[0]) {
                        case "tap": tap(phone, rest); break;
                        case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "press": phone.touch(rest, MotionEvent.ACTION_DOWN); break;
                        case "release": phone.touch(rest, MotionEvent.ACTION_UP); break;
                        case "keydown": key(phone, KeyEvent.ACTION_DOWN, rest); break;
                        case "keyup": key(phone, KeyEvent.ACTION_UP, rest); break;
                        case "camera": picture(rest); break;
                        case "allow": phone.answer(true); break;
                        case "deny": phone.answer(false); break;
                        // The wait is given in seconds: "wait 1.5" runs 1500 ms.
                        case "wait": phone.run((long) (Double.parseDouble(words[1]) * 1000), 50); break;
                        case "back": phone.back(); break;
                        case "screenshot": System.out.println("saved " + phone.screenshot(words[1])); break;
                        case "quit": return;
                        case "": break;
                        default: System.out.println("unknown command: " + words[0]);
                    }
                } catch (Exception | AssertionError e) {
                    System.out.println("failed: " + e);
                }
            }
            System.out.println("the app has closed");
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    void picture(String file) throws IOException {
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file));
        picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Clearing the frame makes the next device step rebuild it at the preview size.
        frame = null;
    }

    /** A view by its id name, else a button or list row by its text; a row is clicked as its list's item. */
    static void tap(Phone phone, String name) {
        View view;
        try {
            // find throws AssertionError when no view has that id name. The fallback searches the
            // dialog, then the top activity, and rethrows the first error if neither shows the
            // text.
            view = phone.find(name);
        } catch (AssertionError e) {
            Dialog dialog = phone.dialog();
            view = dialog == null ? null : withText(dialog.getWindow().getDecorView(), name);
            if (view == null && (view = withText(phone.top().getWindow().getDecorView(), name)) == null) {
                throw e;
            }
        }
        // A row inside an AdapterView is clicked as a list item so that the list's item listener
        // fires.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Runs 50 ms so the click's effects take place before the next command.
        phone.run(50, 0);
    }

    /** The clickable view, or the list row, that shows the text, letter case aside. */
    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            // Climbs the parents to see whether the text sits in a list row; if it does, the row
            // is returned even when the text view is not clickable.
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    return row;
                }
            }
            if (view.isClickable()) {
                return view;
            }
        }
        // Searches the children depth first, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void key(Phone phone, int action, String key) {
        // The key name becomes a key code: "VOLUME_DOWN" maps to KEYCODE_VOLUME_DOWN.
        phone.top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.keyCodeFromString("KEYCODE_" + key)));
        phone.run(50, 0);
    }

    /** What shows outside the app, and the scanner's camera: its surface exists while its dialog shows. */
    void device(Phone phone) {
        List<Toast> shown = shadowOf(phone.app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        for (; intents < phone.outside.size(); intents++) {
            Intent intent = phone.outside.get(intents);
            // An intent wrapped in EXTRA_INTENT is unwrapped so the real target's action and data
            // are printed.
            intent = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            // The permission prompt is the phone's own: allow and deny answer it
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("to another app: " + intent.getAction() + ", " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
        Dialog dialog = phone.dialog();
        SurfaceView view = dialog == null ? null : dialog.findViewById(R.id.QRCode_Scanner_Surfaceview);
        // When the dialog's scanner surface changes, the old surface's callbacks hear
        // surfaceDestroyed and the new one's hear surfaceCreated, as with a real surface's
        // lifetime.
        if (view != surface) {
            if (surface != null) {
                SurfaceHolder holder = surface.getHolder();
                shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
            }
            surface = view;
            if (view != null) {
                shadowOf(view).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(view.getHolder()));
            }
        }
        // The first holder callback is taken as the CameraSurfaceCallback, whose activity's camera
        // source holds the camera.
        Camera camera = surface == null ? null : ((CameraSurfaceCallback) shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next()).activity.cameraSource.camera;
        if (camera != null && picture != null) {
            if (frame == null) {
                frame = frame(picture, camera.getParameters().getPreviewSize());
            }
            List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();
            // The frame goes into the most recently added callback buffer. buffer.length bytes are
            // copied, so the frame must be at least that long.
            byte[] buffer = buffers.get(buffers.size() - 1);
            System.arraycopy(frame, 0, buffer, 0, buffer.length);
            shadowOf(camera).invokePreviewCallback(buffer);
        }
    }

    /** The picture fitted into the camera's preview, as NV21: its luminance, then grey colour. */
    static byte[] frame(Bitmap picture, Camera.Size size) {
        // A white background fills the margins that the fitted picture leaves.
        Bitmap fitted = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fitted);
        canvas.drawColor(Color.WHITE);
        // Fits the whole picture: 200x100 into 640x480 scales by min(3.2, 4.8) = 3.2 to 640x320,
        // offset 80 down.
        float scale = Math.min((float) size.width / picture.getWidth(), (float) size.height / picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size.width - picture.getWidth() * scale) / 2, (size.height - picture.getHeight() * scale) / 2);
        canvas.drawBitmap(picture, matrix, null);
        int[] pixels = new int[size.width * size.height];
        fitted.getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        // NV21 holds w*h luminance bytes then w*h/2 chroma bytes; chroma filled with 128 is
        // neutral, so the frame is grey.
        byte[] frame = new byte[pixels.length * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < pixels.length; i++) {
            // Luminance uses weights 0.299, 0.587 and 0.114 in thousandths; white gives
            // (299+587+114)*255/1000 = 255.
            frame[i] = (byte) ((299 * Color.red(pixels[i]) + 587 * Color.green(pixels[i]) + 114 * Color.blue(pixels[i])) / 1000);
        }
        return frame;
    }
}
