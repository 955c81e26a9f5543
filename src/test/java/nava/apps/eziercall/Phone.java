package nava.apps.eziercall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.Splash.SplashActivity;
import server.WalkieTalkieServer;

/**
 * Runs the app under Robolectric as a phone would: activities and the service that the app starts
 * are created, the bound service is handed to its client, and the main looper runs on a clock.
 * Used by the tests and by the start (AppStart).
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public WalkieTalkieService service;
    ServiceController<WalkieTalkieService> serviceController;
    boolean serviceCreated;
    /** Intents for other apps (share, store, browser) that the app started. */
    public final List<Intent> outside = new ArrayList<>();

    /** A new device: its own id, and none of the app's state left from an earlier phone. */
    public Phone() {
        ShadowLog.stream = System.out;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", System.nanoTime()));
        WalkieTalkieService.socket = null;
        WalkieTalkieService.mainActivity = null;
        WalkieTalkieService.audioRecorder = null;
        WalkieTalkieService.socketAuthenticated = WalkieTalkieService.serverConnected = WalkieTalkieService.networkConnected = false;
        WalkieTalkieService.connectionStopped = WalkieTalkieService.killRequested = WalkieTalkieService.receivingAudio = false;
        WalkieTalkieService.pttPressed = WalkieTalkieService.serverFlag = false;
        MainActivity.muted = false;
    }

    /** Starts a server stand-in on a free port and points the app at it. */
    public static WalkieTalkieServer serve() throws java.io.IOException {
        WalkieTalkieServer server = new WalkieTalkieServer(0);
        server.start();
        System.setProperty("eziercall.server", "http://127.0.0.1:" + server.port);
        return server;
    }

    public SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        return (SplashActivity) open(SplashActivity.class, intent);
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        // Robolectric hands a binder only to a bind made after it is registered
        if (type.getPackage().getName().endsWith("Main")) {
            registerService(new Intent(app, WalkieTalkieService.class));
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        activities.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public void startService(Intent intent) {
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        if (!name.equals(WalkieTalkieService.class.getName())) {
            try {
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create().startCommand(0, 1).destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        registerService(intent);
        // Created when first started, after its client's bind, as on a phone
        if (!serviceCreated) {
            serviceController.create();
            serviceCreated = true;
        }
        service.onStartCommand(intent, 0, 1);
    }

    public void registerService(Intent intent) {
        if (service == null) {
            serviceController = Robolectric.buildService(WalkieTalkieService.class, intent);
            service = serviceController.get();
            serviceCreated = false;
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WalkieTalkieService.class), service.onBind(intent));
        }
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return activities.get(activities.size() - 1).get();
    }

    /** Creates what the app started since the last call. */
    @SuppressWarnings("unchecked")
    public void follow() {
        Intent intent, last = null;
        // Robolectric records a startForegroundService twice: one start is made of the pair.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (last == null || !intent.filterEquals(last)) {
                startService(intent);
            }
            last = intent;
        }
        for (int i = 0; i < activities.size(); i++) {
            while ((intent = shadowOf(activities.get(i).get()).getNextStartedActivity()) != null) {
                ComponentName component = intent.getComponent();
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    try {
                        open((Class<? extends Activity>) Class.forName(component.getClassName()), intent);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    outside.add(intent);
                }
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Runs the main looper for ms of its clock, sleeping realMs per 50 ms step. */
    public void run(long ms, long realMs) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            step();
            sleep(realMs);
        }
    }

    /** What the device does besides the app at each 50 ms step of run. */
    protected void step() {
    }

    /** Runs the main looper in real time until the condition holds. */
    public void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            run(50, 50);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The newest dialog of the top activity that is still showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            android.content.Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            // A dialog left by an earlier test's activity does not count
            if (dialog.isShowing() && owner == top()) {
                return dialog;
            }
        }
        return null;
    }

    /** A view by its id name, in the top dialog first, then in the top activity. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        return view;
    }

    public void tap(String idName) {
        find(idName).performClick();
        run(50, 0);
    }

    /** A touch on the view: MotionEvent.ACTION_DOWN or ACTION_UP. */
    public void touch(String idName, int action) {
        find(idName).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        run(50, 0);
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    /** Answers the top activity's last permission request. */
    public void answer(boolean allow) {
        Activity activity = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        run(50, 0);
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        run(50, 0);
    }

    /** Saves the top activity, with its top dialog drawn over it, as target/screens/NAME.png. */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
