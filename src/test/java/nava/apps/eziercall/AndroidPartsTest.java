/*
 * Runs small Android-facing parts under Robolectric: platform random selection by SDK level,
 * saved-state parceling, swipe dismissal, process-name lookup and caching, wrapping Firebase
 * components in trace sections, clearcut logging, the ad event dispatcher and the screen-state
 * receiver. Each test builds its own inputs. Tests that change static state (SDK_INT, the
 * ProcessNameReader caches) put it back in finally or at the end, because later tests in the same
 * run see the same statics.
 */
package nava.apps.eziercall;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.os.*;
import android.view.View;
import app.ads.*;
import app.tracing.TraceComponentRegistrar;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.vision.t_2;
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import platform.PlatformSelector;
import state.ExtendableSavedState;
import swipe.SwipeDismissCheck;
import util.proc.ProcessNameReader;
import vision.clearcut.ClearcutEventTask;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void platformSelectorPicksTheFallbackRandomBelowSdk34() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final and is set through reflection; the finally block restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            assertTrue(new PlatformSelector().defaultPlatformRandom() instanceof kotlin.random.FallbackThreadLocalRandom);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void extendableSavedStateSurvivesAParcelRoundTrip() {
        Bundle[] bundles = {new Bundle(), new Bundle(), new Bundle()};
        Parcel in = Parcel.obtain(), out = Parcel.obtain();
        for (int i = 0; i < 3; i++) bundles[i].putInt("n", i);
        // Writes the layout the creator accepts: the super state as a parcelable, a count, the
        // keys, then the bundles as a typed array.
        in.writeParcelable(bundles[0], 0);
        in.writeInt(2);
        in.writeStringArray(new String[]{"z", "a"});
        in.writeTypedArray(new Bundle[]{bundles[1], bundles[2]}, 0);
        // Reading starts at the data position, so the parcel is rewound after writing.
        in.setDataPosition(0);
        ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
            .createFromParcel(in, getClass().getClassLoader()).writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals(0, ((Bundle) back.superState).getInt("n", -1));
        assertEquals(2, back.states.size);
        // Keys keep their written order, "z" then "a", paired with bundles 1 and 2, which gives
        // "z1a2".
        assertEquals("z1a2", back.states.keyAt(0) + back.states.valueAt(0).getInt("n")
            + back.states.keyAt(1) + back.states.valueAt(1).getInt("n"));
    }

    @Test
    public void swipeDismissCheckMovesTheViewOffByDirectionHidesItAndTellsTheListener() {
        // An array cell lets the anonymous view's getLayoutDirection read a value the loop
        // changes.
        int[] rtl = {0};
        View view = new View(context) {
            @Override
            public int getLayoutDirection() {
                return rtl[0];
            }
        };
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        List<View> dismissed = new ArrayList<>();
        behavior.listener = dismissed::add;
        // {swipe direction, RTL, left after dismissing}
        for (int[] c : new int[][]{{0, 0, 100}, {0, 1, -100}, {1, 0, -100}, {1, 1, 100}, {2, 1, 100}}) {
            // Each case lays the view out again at left 0 with width 100, so the expected left is
            // plus or minus the width. Direction 0 moves right in LTR and left in RTL, direction 1
            // does the opposite, and direction 2 moves right in the RTL case shown.
            view.layout(0, 0, 100, 10);
            behavior.swipeDirection = c[0];
            rtl[0] = c[1];
            assertTrue(new SwipeDismissCheck(behavior).perform(view));
            assertEquals(c[2], view.getLeft());
            assertEquals(0f, view.getAlpha(), 0f);
        }
        // The listener received the same view once per case, five times.
        assertEquals(Collections.nCopies(5, view), dismissed);
        view.layout(0, 0, 100, 10);
        view.setAlpha(1f);
        // A behavior that refuses the view makes perform return false and leaves position and
        // alpha untouched.
        assertFalse(new SwipeDismissCheck(new SwipeDismissBehavior() {
            @Override
            public boolean canSwipeDismissView(View v) {
                return false;
            }
        }).perform(view));
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void processNameIsReadFromCmdlineAndCachedOnlyOnSuccess() throws Exception {
        // Clearing the cached name keeps the first lookups from being answered out of an earlier
        // run.
        ProcessNameReader.cachedName = null;
        // Neither pid names a running process, so each lookup yields null.
        for (int pid : new int[]{-1, Integer.MAX_VALUE}) {
            ProcessNameReader.cachedPid = pid;
            assertNull(ProcessNameReader.getProcessName());
        }
        var cat = new ProcessBuilder("cat").start();
        try {
            // cachedPid goes back to 0 and the shadowed pid is the live cat process, so the reader
            // finds "cat" as that process's name.
            ProcessNameReader.cachedPid = 0;
            ShadowProcess.setPid((int) cat.pid());
            assertEquals("cat", ProcessNameReader.getProcessName());
        } finally {
            cat.destroy();
            cat.waitFor();
        }
        // cat has already been destroyed and reaped, so this answer must come from the cache
        // filled by the successful read.
        assertEquals("cat", ProcessNameReader.getProcessName());
        ProcessNameReader.cachedName = null;
    }

    @Test
    public void namedComponentsAreBuiltInsideATraceSection() {
        ComponentFactory factory = container -> {
            // The factory checks that it runs while a trace section named after the component is
            // open.
            assertEquals("comp", ShadowTrace.getCurrentSections().peekLast());
            if (container == null) throw new IllegalStateException();
            return "made";
        };
        Set<Class<?>> types = Set.of(String.class);
        Set<Object> deps = Set.of("d");
        // A component with a null name is expected back as the very same object.
        Component<?> plain = new Component<>(null, types, deps, 0, 0, factory, types);
        List<Component<?>> out = new TraceComponentRegistrar().processRegistrar(() -> List.of(plain, new Component<>("comp", types, deps, 1, 2, factory, types)));
        assertEquals(2, out.size());
        assertSame(plain, out.get(0));
        Component<?> traced = out.get(1);
        // The wrapped component keeps every field except the factory, and the reference
        // comparisons show the same sets are passed on.
        assertTrue("comp".equals(traced.name) && traced.providedInterfaces == types && traced.dependencies == deps && traced.instantiation == 1 && traced.type == 2 && traced.publishedEvents == types);
        assertEquals("made", traced.factory.create(new ComponentContainer() {}));
        // Even the throwing call closes its section: no section is left open, and two "comp"
        // sections were recorded.
        assertThrows(IllegalStateException.class, () -> traced.factory.create(null));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertEquals(List.of("comp", "comp"), new ArrayList<>(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void clearcutTaskLogsItsEventWhenRun() {
        DynamiteClearcutLogger logger = new DynamiteClearcutLogger();
        t_2 event = new t_2();
        new ClearcutEventTask(logger, 7, event).run();
        assertTrue(logger.lastEventCode == 7 && logger.lastEvent == event);
    }

    @Test
    public void eventDispatcherSendsEventsAndHandsOnCallbacks() {
        List<Object> got = new ArrayList<>();
        // The sink records each call as "event data".
        g60 sink = (event, data) -> got.add(event + " " + data);
        new EventDispatcher(sink, 0, "act").sendError("boom");
        // With a null sink the event is dropped without error, which is why only two entries are
        // recorded.
        new EventDispatcher(null, 0, "act").sendError("dropped");
        new EventDispatcher(sink, 0).sendSizeChanged(1, 2, 3, 4);
        // Payloads are JSON strings, and sendError adds the action that was given to the
        // constructor.
        assertEquals(List.of("onError {\"message\":\"boom\",\"action\":\"act\"}",
            "onSizeChanged {\"x\":1,\"y\":2,\"width\":3,\"height\":4}"), got);
        assertTrue(new EventDispatcher(context, 0, "value").l("text"));
        yf1 source = new yf1() {};
        Exception error = new Exception("e");
        got.clear();
        // d hands a cg1 callback the source, the request name and the error carried by the rf1
        // wrapper.
        new EventDispatcher(new rf1(source, "req"), 8, error).d((cg1) (s, name, e) -> got.addAll(List.of(s, name, e)));
        assertEquals(List.of(source, "req", error), got);
        new EventDispatcher(0).d(new ud2() {});
        // d casts its argument, so a plain String fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new EventDispatcher(0).d("x"));
        mk item = new mk() {};
        got.clear();
        new EventDispatcher(new k31(got::add), 0, item).a();
        assertEquals(List.of(item), got);
    }

    @Test
    public void screenStateReceiverTracksPresenceUntilUnlockOrNotifies() {
        PowerState power = new PowerState();
        ScreenStateReceiver receiver = new ScreenStateReceiver(power);
        // SCREEN_OFF and SCREEN_ON leave userPresent false; only USER_PRESENT sets it.
        for (String action : new String[]{Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            receiver.onReceive(context, new Intent(action));
            assertEquals(action, action.equals(Intent.ACTION_USER_PRESENT), power.userPresent);
        }
        List<Integer> codes = new ArrayList<>();
        // With an ne callback in place of PowerState, SCREEN_ON is reported as code 3.
        new ScreenStateReceiver((ne) codes::add).onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(List.of(3), codes);
    }
}
