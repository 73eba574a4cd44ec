package com.example.pc.blur_camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host on a phone-sized screen: opens the picture file
 * named by -Dpicture in ShapeBlurActivity, lets it lay out and draw, and writes what the screen
 * shows to the PNG file named by -Dscreen (screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(System.getProperty("picture", ""))));
        View screen = Robolectric.buildActivity(ShapeBlurActivity.class, intent).setup().get().getWindow().getDecorView();
        // Runs the tasks posted during setup, such as the one that sets the shape's scale, before
        // the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Robolectric lays the window out but does not draw it: the first draw is the view's own,
        // the second shows what it drew.
        screen.draw(new Canvas(shot));
        screen.draw(new Canvas(shot));
        // A relative path is taken from the working directory.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
