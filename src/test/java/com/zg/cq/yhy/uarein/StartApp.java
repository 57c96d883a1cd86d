/*
 * Launches the app in Robolectric the way a launcher tap would, follows the chain of screens it
 * opens until none has been opened for five seconds, then records the last one as a picture and as
 * text. AppTest.server runs first so the app reads the server's base URL. Each followed screen is
 * built through AppTest.start, so finishAll can tear all of them down at the end. Native graphics
 * mode and the fixed 360x640dp xhdpi qualifiers make the drawn bitmap show real pixels at a known
 * size.
 */
package com.zg.cq.yhy.uarein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the backend stand-in, launches the app from the manifest's launcher,
 * follows the screens it opens, and writes what the last one shows to target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starts the server and sets uarein.base.url before any screen exists, so the app's first
        // request already goes to it.
        AppTest.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity the package manager resolves for MAIN/LAUNCHER in this package;
        // get(0) throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // AppTest.start runs create, start and resume, and records the controller so finishAll
        // closes this screen.
        Activity screen = AppTest.start(first, launcher);
        Activity top = screen;
        // The deadline is a quiet window: each newly followed screen pushes it 5 s further, so a
        // splash that opens the next screen after 2 s moves the end to 7 s from the start.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the current top screen's started intents are checked; an intent without a
            // component is skipped, not followed.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                top = AppTest.start(type, next);
                end = System.currentTimeMillis() + 5000;
            }
            Thread.sleep(100);
        }
        View root = top.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so with 360x640dp at xhdpi (2x) the
        // screen is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line names the screen class, then each visible non-empty text follows on its
        // own line, in depth-first order.
        try (PrintWriter out = new PrintWriter("target/screen.txt", "UTF-8")) {
            out.println("screen: " + top.getClass().getName());
            texts(root, out);
        }
        System.out.println("screen: " + top.getClass().getName() + " -> target/screen.png, target/screen.txt");
        AppTest.finishAll();
    }

    /**
     * A pre-order walk: a view that is not VISIBLE is skipped along with its whole subtree, so
     * text inside a GONE or INVISIBLE parent never appears.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
