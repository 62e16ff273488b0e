/*
 * Walks the app's start-up path from the launcher screen, following each screen to the one it
 * starts, for at most four screens. Each step lets the main looper run, then consumes the intent
 * the current activity started and builds a fresh activity from it. The walkthrough is the one
 * screen that may need taps before it starts anything. show and printTexts only observe: they lay
 * out, draw and read the current window, and touch no app state.
 */
package com.briribex.pashtoquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user would, under Robolectric (the Android host here): the launcher
 * SplashActivity, then each screen it opens. Prints the texts each screen shows and saves a
 * screenshot of each in target/screens. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.briribex.pashtoquran", SplashActivity.class.getName());
        // setup drives the activity through create, start, post-create, resume and visible, so the
        // splash is on screen and any delayed work it posted waits on the main looper.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(screen, 1);
        for (int step = 2; step <= 4; step++) {
            // Advances the main looper's clock by three seconds and runs what falls due, so a
            // screen that starts its successor after a delay has done so before the check below.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that starts nothing ends the walk at the check below, except the
            // walkthrough, which is first tapped through its pages.
            if (next == null && screen instanceof WalkthrouActivity) {
                // the walkthrough's button leads past its five pages to the home screen
                for (int page = 0; page < 5; page++) {
                    screen.findViewById(R.id.walkthrou_next).performClick();
                }
                next = shadowOf(screen).getNextStartedActivity();
            }
            // An intent without an explicit component cannot be turned into a class here, so it
            // ends the walk the same way as no intent.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The class is loaded from the component name and built with the very intent the
            // previous screen sent, so the new screen receives its extras.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            show(screen, step);
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        // Lets work posted during setup run before drawing, so the screenshot shows the settled
        // screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 720 by 1280 pixels, the size
        // of the bitmap below, so the whole window is drawn into it whatever size the host gave.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        System.out.println("== Screen " + step + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        // Files are named by step and class, for example 2-MainActivity.png, so a later run
        // overwrites the same names.
        File file = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed; the
        // rest is printed depth-first, a parent's text before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
