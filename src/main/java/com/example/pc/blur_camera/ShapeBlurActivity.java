package com.example.pc.blur_camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hdcameraforandroid.camerarecorder.fullhdcamera.R;

import java.io.InputStream;

/**
 * The shape-blur editor: shows the picture that its Intent's data names in a TouchImageView,
 * blurred inside the shape that the user drags, pinches and turns.
 */
public class ShapeBlurActivity extends Activity {
    /**
     * Static, so each onCreate replaces them and they describe the editor created last. The tests
     * read them.
     */
    public static CheckBox shapeCheckBox;
    public static Bitmap originalBitmap;
    public static Bitmap editedBitmap;
    public static int imageWidth;
    public static int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);
        final TouchImageView touchImageView = findViewById(R.id.touchImageView);
        shapeCheckBox = findViewById(R.id.shapeCheckBox);
        shapeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Redraws at once so the drawing follows the box.
                touchImageView.invalidate();
            }
        });
        InterstitialAds.loadInterstitial(this);
        // The shape and canvases are set before the picture loads, so an editor with no picture
        // still has them when it draws.
        touchImageView.shapeSource = BitmapFactory.decodeResource(getResources(), touchImageView.shapeResId);
        touchImageView.shapeSize = 150;
        touchImageView.scaledShape = Bitmap.createScaledBitmap(touchImageView.shapeSource, (int) touchImageView.shapeSize, (int) touchImageView.shapeSize, true);
        touchImageView.resultCanvas = new Canvas();
        touchImageView.maskCanvas = new Canvas();
        originalBitmap = loadPicture(getIntent().getData());
        // Cleared because it is static and may still hold the last editor's picture.
        editedBitmap = null;
        if (originalBitmap == null) {
            return;
        }
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();
        // A plain blur: the picture is shrunk by the blur level and filtered back up to its size.
        Bitmap small = Bitmap.createScaledBitmap(originalBitmap, Math.max(1, imageWidth / InterstitialAds.blurLevel), Math.max(1, imageHeight / InterstitialAds.blurLevel), true);
        editedBitmap = Bitmap.createScaledBitmap(small, imageWidth, imageHeight, true);
        // CLAMP repeats the edge pixels wherever the shape reaches past the picture.
        touchImageView.primaryShader = new BitmapShader(editedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        touchImageView.maskPaint = new Paint();
        touchImageView.maskPaint.setShader(touchImageView.primaryShader);
        touchImageView.setImageBitmap(originalBitmap);
        // Runs after the first layout has fitted the picture: one pixel on screen then covers
        // 1 / scale pixels of the picture.
        touchImageView.post(new Runnable() {
            public final void run() {
                // A picture fitted at scale 2 gives 0.5.
                touchImageView.shapeScale = 1.0f / touchImageView.matrixValues[0];
                touchImageView.invalidate();
            }
        });
    }

    // Returns null when there is no Uri, or when it names no readable picture.
    private Bitmap loadPicture(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The stream is closed either way. A Uri that cannot be opened throws and ends here, while
        // data that is no picture decodes to null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
