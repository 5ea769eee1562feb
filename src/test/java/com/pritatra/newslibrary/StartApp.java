/*
 * Boots the application, runs each IntentService it started at launch to completion on the test
 * thread, then builds and resumes the launcher activity. Once the main looper is idle, the
 * window's root view is measured and laid out by hand, its visible texts are printed depth-first,
 * and it is drawn into a bitmap of the same size that is written as a PNG.
 */
package com.pritatra.newslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as its host: not a test, run it with
 * {@code mvn test -Dtest=StartApp}. Prints the texts of the launcher screen and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        CoreApplication app = Fixtures.app();
        Intent service;
        // getNextStartedService takes intents off the application shadow's queue one at a time and
        // gives null when none are left, which ends the loop.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends IntentService> serviceClass =
                    (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
            // handleIntent runs the service's work synchronously, so whatever it stores is in
            // place before the first screen is built.
            Robolectric.buildIntentService(serviceClass, service).create().handleIntent();
        }

        // The launcher activity is found through the package manager, so its class is known only
        // by name and has to be loaded with Class.forName.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        // Runs the tasks posted during setup so the screen shows their results before it is laid
        // out.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView().getRootView();
        // Without a display nothing sizes the window, so measure and layout are done here; without
        // them the views keep zero size and draw nothing. The 480 by 800 sizes match the bitmap
        // below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved as target/screen.png");
    }

    /**
     * Walks the tree depth-first in child order; a TextView is printed only if it and every
     * ancestor are visible and its text is non-empty, and any other view that is not a ViewGroup
     * is skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
