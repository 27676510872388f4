/*
 * Boots the launcher login screen under Robolectric against the replacement server. It then runs
 * the main looper for about three seconds so replies can arrive, prints the visible text of the
 * view tree, and renders the decor view into a PNG. The print helper walks the tree depth-first.
 * The bitmap step relies on the layout that setup() performed.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.bravaro.beida.business.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a user does (not part of the default test run; see README "Start"): the
 * replacement server, then the launcher activity; prints what the first screen shows and saves
 * it as target/start/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Asks TestSupport for the server before the activity is built, so it is in place before
        // the screen's first request.
        System.out.println("Replacement server at " + TestSupport.server().url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bravaro.beida", LoginActivity.class.getName());
        // Try-with-resources closes the controller, which tears the activity down once the file is
        // written.
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launcher).setup()) {
            // Fixed window of three seconds of wall time. Each pass runs every queued main-looper
            // task, then sleeps 50 ms so replies from other threads can post more, giving about 60
            // passes in all.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = controller.get().getWindow().getDecorView();
            System.out.println("First screen: " + controller.get().getClass().getSimpleName());
            print(root);
            File png = new File("target/start/first-screen.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            // The bitmap is sized to the laid-out decor view, and createBitmap rejects a zero
            // width or height, so this step depends on setup() having laid the window out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // compress returns false when it cannot write the image, so the assertion turns a
                // failed save into a test failure.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Saved " + png);
        }
    }

    /**
     * Prints each visible TextView's text, or its hint when the text is empty, then recurses into
     * children. A view that is not VISIBLE ends the walk for its whole subtree, so children of a
     * hidden group are never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                // Checkable text views such as check boxes get their state appended, for example
                // "[CheckBox] agree (not ticked)".
                String ticked = view instanceof Checkable ? (((Checkable) view).isChecked() ? " (ticked)" : " (not ticked)") : "";
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown + ticked);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
