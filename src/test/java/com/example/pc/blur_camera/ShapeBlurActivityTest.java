/*
 * Exercises the shape-blur editor under Robolectric: each test opens ShapeBlurActivity on a
 * picture Uri, sends built touch events to its TouchImageView, and reads the view's public fields
 * and what it draws. picture() writes a 200x100 PNG split red and blue, and open() starts the
 * activity and runs its posted work so the shape scale is set after layout. touch() builds each
 * MotionEvent at a later time than the last, and twoFingers() turns a list of point pairs into one
 * whole two-finger gesture, fed by pinch() and turned().
 */
package com.example.pc.blur_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.hdcameraforandroid.camerarecorder.fullhdcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurActivityTest {
    private static final int RED = 0xffc62828;
    private static final int BLUE = 0xff1565c0;
    private static final int SHAPE = 0xff2e7d32;
    /**
     * Pointer index 1 sits in the index bits, giving 5 | 1 << 8 = 0x105 and 6 | 1 << 8 = 0x106;
     * getActionMasked() still sees POINTER_DOWN and POINTER_UP.
     */
    private static final int SECOND_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private static final int SECOND_POINTER_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private TouchImageView view;
    private long eventTime;

    @Test
    public void opensThePictureFittedAndBlurredInsideTheShapeAtTheCentre() throws Exception {
        open(picture());
        // The picture, twice as wide as high, is mapped to the screen: it must fill the view's
        // width and sit centred vertically, with equal gaps above and below.
        RectF shown = new RectF(0, 0, 200, 100);
        view.getImageMatrix().mapRect(shown);
        assertEquals(0, shown.left, 0.5f);
        assertEquals(view.getWidth(), shown.right, 0.5f);
        assertEquals(view.getHeight() - shown.bottom, shown.top, 0.5f);
        assertEquals(view.getWidth() / 2f, view.shapePosition.x, 0.5f);
        assertEquals(view.getHeight() / 2f, view.shapePosition.y, 0.5f);
        Bitmap screen = draw();
        int centreY = view.getHeight() / 2;
        // Just left of the colour edge the picture is red; blurred inside the shape, blue mixes in.
        assertTrue(Color.blue(screen.getPixel(view.getWidth() / 2 - 3, centreY)) > Color.blue(RED) + 30);
        // Five pixels in from either side lies outside the shape, where the picture shows
        // unchanged.
        assertEquals(RED, screen.getPixel(5, centreY));
        assertEquals(BLUE, screen.getPixel(view.getWidth() - 5, centreY));
    }

    @Test
    public void oneFingerDragMovesTheShapeByTheDistanceMoved() throws Exception {
        open(picture());
        float startX = view.shapePosition.x;
        float startY = view.shapePosition.y;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        touch(MotionEvent.ACTION_UP, 130, 90);
        // A fresh touch elsewhere only starts the next drag.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 20, 10);
        touch(MotionEvent.ACTION_UP, 20, 10);
        // The first drag moves by (+30, -10) and the second by (+10, 0), so the shape ends (+40,
        // -10) from where it began.
        assertEquals(startX + 40, view.shapePosition.x, 0.01f);
        assertEquals(startY - 10, view.shapePosition.y, 0.01f);
    }

    @Test
    public void pinchResizesTheShapeWithin50To1200() throws Exception {
        open(picture());
        float size = view.shapeSize;
        pinch(180, 300);
        assertTrue(view.shapeSize > size);
        size = view.shapeSize;
        pinch(300, 180);
        assertTrue(view.shapeSize < size);
        // The scaled shape bitmap must match the new size, truncated to whole pixels.
        assertEquals((int) view.shapeSize, view.scaledShape.getWidth());
        // From 1000 a growing pinch, and from 60 a shrinking one, must stop exactly at the bounds
        // 1200 and 50.
        view.shapeSize = 1000;
        pinch(180, 300);
        assertEquals(1200, view.shapeSize, 0);
        view.shapeSize = 60;
        pinch(300, 180);
        assertEquals(50, view.shapeSize, 0);
    }

    @Test
    public void twoFingersTurnTheShapeTheWayTheyTurnAndOneFingerDoesNot() throws Exception {
        open(picture());
        // The detector counts counter-clockwise: it reports 0 for the first move, where the
        // fingers have not moved since the second went down, then -30 for each step; the shape is
        // expected to follow the fingers clockwise to 90.
        twoFingers(turned(0), turned(30), turned(60), turned(90));
        assertEquals(90, view.shapeRotation, 0.01f);
        // The lifted second pointer ended the last gesture, so this one starts without a jump; it
        // reports +45 twice and must bring the shape back to 0.
        twoFingers(turned(90), turned(45), turned(0));
        assertEquals(0, view.shapeRotation, 0.01f);
        // With one pointer the detector reports nothing, so a drag must leave the rotation as it
        // was.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 120, 80);
        touch(MotionEvent.ACTION_UP, 120, 80);
        assertEquals(0, view.shapeRotation, 0.01f);
    }

    @Test
    public void tickedCheckBoxDrawsTheShapeOntoTheShownResult() throws Exception {
        open(picture());
        // A first draw makes the result bitmap, which is read here and checked after the tick;
        // (100, 50) is the picture's centre, where the shape sits.
        draw();
        Bitmap shown = view.resultBitmap;
        ShapeBlurActivity.shapeCheckBox.performClick();
        draw();
        assertEquals(SHAPE, shown.getPixel(100, 50));
        ShapeBlurActivity.shapeCheckBox.performClick();
        shown = view.resultBitmap;
        draw();
        assertNotEquals(SHAPE, shown.getPixel(100, 50));
    }

    @Test
    public void opensAnEmptyEditorWithNoPictureOrAFileThatIsNone() throws Exception {
        // A text file with a .png name opens but does not decode, as with a null Uri; ticking and
        // drawing must still not fail, with no picture stored or shown.
        File text = File.createTempFile("note", ".png");
        Files.writeString(text.toPath(), "not a picture");
        for (Uri uri : new Uri[] {null, Uri.fromFile(text)}) {
            open(uri);
            ShapeBlurActivity.shapeCheckBox.performClick();
            draw();
            assertNull(ShapeBlurActivity.originalBitmap);
            assertNull(view.getDrawable());
        }
    }

    // A 200x100 picture file, red on the left half and blue on the right.
    private static Uri picture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(RED);
        Canvas right = new Canvas(picture);
        right.clipRect(100, 0, 200, 100);
        right.drawColor(BLUE);
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void open(Uri picture) {
        Intent intent = new Intent(Intent.ACTION_VIEW, picture);
        view = Robolectric.buildActivity(ShapeBlurActivity.class, intent).setup().get().findViewById(R.id.touchImageView);
        // Runs the Runnable the activity posts, so shapeScale is set from the fitted matrix before
        // a test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Robolectric does not draw the window: the first draw here is the view's own, and the second
    // shows what it made.
    private Bitmap draw() {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        view.draw(new Canvas(screen));
        return screen;
    }

    private void pinch(float fromSpan, float toSpan) {
        float[][] points = new float[5][];
        for (int step = 0; step < points.length; step++) {
            // Five steps spread the span evenly: 180 to 300 gives half-spans 90, 105, 120, 135 and
            // 150 about (160, 150).
            float halfSpan = (fromSpan + (toSpan - fromSpan) * step / 4) / 2;
            points[step] = new float[] {160 - halfSpan, 150, 160 + halfSpan, 150};
        }
        twoFingers(points);
    }

    // Two fingers 200 pixels apart about (160, 150), turned clockwise on screen by the given
    // degrees from the horizontal.
    private static float[] turned(double degrees) {
        // Since screen y grows downwards, a positive angle turns the line clockwise as seen; at 90
        // the fingers stand at (160, 50) and (160, 250).
        float dx = (float) (100 * Math.cos(Math.toRadians(degrees)));
        float dy = (float) (100 * Math.sin(Math.toRadians(degrees)));
        return new float[] {160 - dx, 150 - dy, 160 + dx, 150 + dy};
    }

    // Two fingers go down at the first pair of points, move through all of them, and lift.
    private void twoFingers(float[]... points) {
        float[] first = points[0];
        float[] last = points[points.length - 1];
        touch(MotionEvent.ACTION_DOWN, first[0], first[1]);
        touch(SECOND_POINTER_DOWN, first);
        for (float[] point : points) {
            // The first move repeats where the fingers went down, so the rotation detector's first
            // delta is zero.
            touch(MotionEvent.ACTION_MOVE, point);
        }
        touch(SECOND_POINTER_UP, last);
        touch(MotionEvent.ACTION_UP, last[0], last[1]);
    }

    private void touch(int action, float... xy) {
        // Each x, y pair is one pointer, and each pointer's id equals its index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Each event comes 20 ms after the last, all with a down time of 0, so the gesture
        // detectors see time move forward.
        eventTime += 20;
        view.dispatchTouchEvent(MotionEvent.obtain(0, eventTime, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
