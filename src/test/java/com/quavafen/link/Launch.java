/*
 * Runs the app's start from a main method. main runs the nested Robolectric test through
 * JUnitCore, prints each failure's trace, and exits with 0 or 1. The test launches through
 * AppStart, waits for the main screen to fill, and answers a consent dialog if one is showing. It
 * then prints the visible texts and writes the drawn window as a PNG.
 */
package com.quavafen.link;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (`mvn -q test-compile exec:exec@launch`): the host's part only.
 * Robolectric makes the manifest's Application (as TestNewApplication, which first starts the
 * replacement backend and points the debug-URL setting and sceneadsdk.server at it) and starts the
 * launcher activity, which opens the main screen; the main looper runs, the privacy consent a
 * fresh install shows is printed and agreed to, then the visible texts are printed and the screen
 * is written to target/launch.png.
 */
public final class Launch {

    public static void main(String[] args) {
        // JUnitCore reports failures in the Result instead of throwing, so they are printed here.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status lets the calling build step fail when the start fails.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity shown = AppStart.launch().get();
            ViewGroup tabs = shown.findViewById(R.id.tabs);
            View noData = shown.findViewById(R.id.no_data_layout);
            // Waits up to 10 s of wall time until the tab bar has children or the no-data layout
            // is visible, whichever way the start ends. A view missing from the layout counts as
            // not ready.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end && (tabs == null || tabs.getChildCount() == 0)
                    && (noData == null || noData.getVisibility() != View.VISIBLE)) {
                AppStart.idle(50);
                Thread.sleep(20);
            }
            // Then 20 more rounds of 100 ms, 2 s of looper time in all.
            for (int i = 0; i < 20; i++) { // the window shows after 1 s; tab icons come in
                AppStart.idle(100);
                Thread.sleep(50);
            }
            Dialog consent = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, hence the isShowing check.
            if (consent != null && consent.isShowing()) { // a fresh install asks for consent first
                System.out.println("Dialog: " + consent.getClass().getName());
                printTexts(consent.getWindow().getDecorView());
                System.out.println("Tapping 同意并继续");
                consent.findViewById(R.id.first_sure).performClick();
                AppStart.idle(100);
            }
            View decor = shown.getWindow().getDecorView();
            System.out.println("Screen: " + shown.getClass().getName());
            printTexts(decor);
            // Bitmap.createBitmap throws on a zero width or height, so the window must have been
            // laid out by this point.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/launch.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        }

        /**
         * A depth-first walk that skips hidden subtrees whole, printing only TextViews with
         * non-empty text and some visible area on screen.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && view.getGlobalVisibleRect(new android.graphics.Rect())
                    && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
