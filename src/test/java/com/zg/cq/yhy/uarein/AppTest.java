package com.zg.cq.yhy.uarein;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zg.cq.yhy.uarein.ui.login.utils.Login_Params;
import com.zg.cq.yhy.uarein.utils.realm.net.action.NetAction;
import com.zg.cq.yhy.uarein.utils.tools.CardOperator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Runs the app against the backend stand-in: one server per test JVM, the app pointed at it through
 * the uarein.base.url setting; helpers to wait for the main looper and to follow started screens.
 */
public final class AppTest {

    private static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    private AppTest() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        // Set on every call: a test in another Robolectric sandbox (e.g. native graphics) has its own server.
        System.setProperty("uarein.base.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        if (!runUntil(condition)) {
            fail("timed out waiting for " + what);
        }
    }

    /** Runs the main looper until the condition holds or 15 s pass; tells which. */
    private static boolean runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits until the activity starts another screen of the given class, then builds that screen. */
    public static <T extends Activity> T next(final Activity from, final Class<T> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                    if (type.getName().equals(intent.getComponent().getClassName())) {
                        next[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return start(type, next[0]);
    }

    /** Starts a screen the way the system does, and keeps it for finishAll. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return start(type, intent, null);
    }

    /** Starts a screen the caller started for a result: its getCallingActivity names the caller. */
    public static <T extends Activity> T start(Class<T> type, Intent intent, Activity caller) {
        intent.setClassName("com.zg.cq.yhy.uarein", type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        if (caller != null) {
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        started.add(controller);
        return controller.setup().get();
    }

    /** Takes a started screen through onPause and onResume, as when it comes to the front again. */
    public static void pauseAndResume(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    /** Leaves a started screen the way back does: finished, then paused, stopped and destroyed. */
    public static void leave(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                screen.finish();
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Lets the work still in flight end (replies, uploads, Realm writes), then closes open dialogs and
     * finishes the screens the test started, newest first, so none outlives its test; the server starts over.
     */
    public static void finishAll() {
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        EMClient.getInstance().logout(true);
        MainApplication.version = null;
        // A reply that outlasts the settling never arrives (the test's looper is dropped): clear the
        // process-wide guards and flags it would have cleared, as a new process would start.
        setStatic(NetAction.class, "user_extInfo_Lock", false);
        setStatic(NetAction.class, "contacts_uploadcontacts_Lock", false);
        setStatic(CardOperator.class, "is_dialog_show", false);
        UAreIn_Application.isShowLogin = false;
        Login_Params.reset();
        server().reset();
    }

    /**
     * Runs the main looper while requests are out or a thread is in the data layer (Realm, NetAction
     * and its bridges, Qiniu uploads), for at most 15 s: a later test's fresh store and guards must not
     * see this test's writes.
     */
    private static void settle() {
        try {
            runUntil(() -> !busy());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean busy() {
        if (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("io.realm.") || name.startsWith("com.qiniu.")
                        || name.startsWith("com.zg.cq.yhy.uarein.utils.realm.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
