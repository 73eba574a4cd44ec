/*
 * Displays a photo fitted into the view and lets the user place a shape over it with gestures: one
 * finger drags it, a pinch resizes it, and a two-finger twist rotates it. Each gesture updates
 * shared fields and invalidates the view. onDraw then rebuilds the output from the activity's
 * static bitmaps: it copies the original or edited image, draws the scaled shape into an alpha
 * mask at the converted position, and paints that mask over the copy with maskPaint. onMeasure has
 * to run first, because it fits the image and fills the matrix values that onDraw uses to map view
 * points into image coordinates. The canvases, shapeSource, scaledShape and maskPaint are used but
 * never created here, so they must be assigned before the first draw or pinch.
 */
package com.example.pc.blur_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.example.pc.blur_camera.gesture.RotationGestureDetector;
import com.hdcameraforandroid.camerarecorder.fullhdcamera.R;

public class TouchImageView extends ImageView {
    public Bitmap shapeBitmap;
    public Shader primaryShader;
    public Shader secondaryShader;
    Context context;
    ScaleGestureDetector scaleDetector;
    RotationGestureDetector rotationDetector;
    PointF lastTouch;
    /**
     * Both points start far off-screen at -5000 and stay there until onMeasure moves them to the
     * middle of the view.
     */
    public PointF center = new PointF(-5000.0f, -5000.0f);
    public PointF shapePosition = new PointF(-5000.0f, -5000.0f);
    Matrix shapeMatrix;
    protected float origHeight;
    protected float origWidth;
    public int currentMode = 0;
    public int blurLevel = 6;
    public float shapeSize;
    public int blurType;
    public float shapeRotation = 0.0f;
    public Bitmap shapeSource;
    public Bitmap scaledShape;
    public Bitmap maskBitmap;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public Canvas maskCanvas;
    public Canvas shapeCanvas;
    public Paint maskPaint;
    /**
     * Raw resource that createShapeBitmap decodes for the shape preview.
     */
    public int shapeResId = R.raw.b_7;
    Matrix viewMatrix;
    /**
     * Copy of viewMatrix: indices 0 and 4 hold the x and y scale, and 2 and 5 the x and y
     * translation; onDraw divides by the scales, so they must be filled before drawing.
     */
    float[] matrixValues;
    Rect imageRect;
    float density;
    float shapeScale;
    /**
     * While this is 1, onMeasure refits the image and recenters the shape on every size change.
     */
    float saveScale = 1.0f;
    int viewWidth;
    int viewHeight;
    int oldMeasuredWidth;
    int oldMeasuredHeight;
    /**
     * Chooses whether onDraw copies the original or the edited image as the base for compositing.
     */
    public boolean useOriginal = true;
    public boolean drawing = false;

    public TouchImageView(Context context) {
        super(context);
        init(context);
        setDrawingCacheEnabled(true);
    }

    public TouchImageView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        init(context);
        setDrawingCacheEnabled(true);
    }

    /**
     * Sets up matrix scaling and both gesture detectors, then installs a touch listener. The
     * listener passes every event to both detectors, handles one-finger drags itself, and returns
     * true so the view receives the whole gesture.
     */
    private void init(Context context) {
        super.setClickable(true);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.rotationDetector = new RotationGestureDetector(context, new RotationListener());
        this.viewMatrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.viewMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent event) {
                int touchCount = event.getPointerCount();
                TouchImageView.this.scaleDetector.onTouchEvent(event);
                TouchImageView.this.rotationDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                // A single finger drags the shape by the distance moved since the last event
                if (touchCount == 1) {
                    // The first event of a drag only records the anchor, and movement applies from
                    // the next event on. For example, a finger moving from (100,200) to (130,190)
                    // shifts the shape by (30,-10).
                    if (TouchImageView.this.lastTouch != null) {
                        TouchImageView.this.shapePosition.x = TouchImageView.this.shapePosition.x + (curr.x - TouchImageView.this.lastTouch.x);
                        TouchImageView.this.shapePosition.y = TouchImageView.this.shapePosition.y + (curr.y - TouchImageView.this.lastTouch.y);
                    }
                    TouchImageView.this.lastTouch = new PointF(curr.x, curr.y);
                } else {
                    // Dropping the anchor while two or more fingers are down keeps the shape from
                    // jumping by the pinch distance when one finger lifts.
                    TouchImageView.this.lastTouch = null;
                }
                switch (event.getAction()) {
                    // Clearing the anchor on up or cancel makes the next touch start a fresh drag.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        TouchImageView.this.lastTouch = null;
                        break;
                }
                TouchImageView.this.invalidate();
                return true;
            }
        });
    }

    /**
     * Runs on every invalidate. When the activity's shape checkbox is checked, it first renders a
     * preview of size shapeScale times shapeSize and draws it onto resultCanvas; a null preview or
     * an out-of-memory error ends the draw there. Then, if an edited image exists, it rebuilds the
     * result and mask and composes the shape into them.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ShapeBlurActivity.shapeCheckBox.isChecked()) {
            try {
                this.shapeBitmap = createShapeBitmap(this.shapeResId, (int) (this.shapeScale * this.shapeSize));
                if (this.shapeBitmap == null) {
                    return;
                }
                this.shapeMatrix = new Matrix();
                // Converts the shape position from view to image coordinates by removing the
                // translation and dividing by the scale, then subtracts half the shape size so the
                // shape centers on that point. For example, with scale 0.5, translation 40,
                // position 140 and a shape span of 200, x = (140-40)/0.5 - 100 = 100.
                this.shapeMatrix.postTranslate(((this.shapePosition.x - this.matrixValues[2]) / this.matrixValues[0]) - (this.shapeScale * this.shapeSize / 2.0f), ((this.shapePosition.y - this.matrixValues[5]) / this.matrixValues[4]) - (this.shapeScale * this.shapeSize / 2.0f));
                this.resultCanvas.drawBitmap(this.shapeBitmap, this.shapeMatrix, null);
            } catch (OutOfMemoryError e) {
                return;
            }
        }
        if (ShapeBlurActivity.editedBitmap != null) {
            try {
                if (this.useOriginal) {
                    // A fresh mutable copy is taken on each draw, so shapes from earlier frames
                    // never build up on the base image.
                    this.resultBitmap = ShapeBlurActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    this.resultBitmap = ShapeBlurActivity.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                this.resultCanvas.setBitmap(this.resultBitmap);
                // ALPHA_8 keeps only the alpha of the shape, and the mask is sized to the
                // activity's image. Any exception in this block is ignored, and drawing goes on
                // with whatever bitmaps the canvases already hold.
                this.maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, ShapeBlurActivity.imageHeight, Bitmap.Config.ALPHA_8);
                this.maskCanvas.setBitmap(this.maskBitmap);
            } catch (Exception e2) {
            }
            this.shapeMatrix = new Matrix();
            // Scales the shape, rotates it about its center (half of shapeScale times shapeSize on
            // each axis), then moves it to the same image-space position used for the preview.
            this.shapeMatrix.setScale(this.shapeScale, this.shapeScale);
            this.shapeMatrix.postRotate(this.shapeRotation, this.shapeScale * this.shapeSize / 2.0f, this.shapeScale * this.shapeSize / 2.0f);
            this.shapeMatrix.postTranslate(((this.shapePosition.x - this.matrixValues[2]) / this.matrixValues[0]) - (this.shapeScale * this.shapeSize / 2.0f), ((this.shapePosition.y - this.matrixValues[5]) / this.matrixValues[4]) - (this.shapeScale * this.shapeSize / 2.0f));
            // The shape is drawn into the mask, which is then painted over the result
            this.maskCanvas.drawBitmap(this.scaledShape, this.shapeMatrix, null);
            this.resultCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
            if (this.resultBitmap != null) {
                setImageBitmap(this.resultBitmap);
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Returns the translation needed to keep the content inside the view
    private static float getFixTranslation(float delta, float size, float viewSize) {
        // Returns the shift that brings delta into an allowed range. When the third argument is at
        // most the second, the range runs from 0 up to their difference; otherwise it runs from
        // that negative difference up to 0. For example, with 1080 and 900, delta 200 returns -20
        // (landing on 180), delta -20 returns 20, and delta 90 returns 0.
        float minDelta = 0.0f;
        float maxDelta;
        if (viewSize <= size) {
            minDelta = size - viewSize;
            maxDelta = 0.0f;
        } else {
            maxDelta = size - viewSize;
        }
        if (delta < maxDelta) {
            return (-delta) + maxDelta;
        }
        if (delta > minDelta) {
            return (-delta) + minDelta;
        }
        return 0.0f;
    }

    /**
     * Acts only when the measured size changes to a non-zero one. While saveScale is 1, it fits
     * the drawable, records the fitted size and image rectangle, and resets the center and shape
     * position to the view's middle, so a resize moves the shape back to the center. It then
     * corrects the translation into bounds and refreshes matrixValues for onDraw.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if ((this.oldMeasuredWidth != this.viewWidth || this.oldMeasuredHeight != this.viewHeight) && this.viewWidth != 0 && this.viewHeight != 0) {
            this.oldMeasuredHeight = this.viewHeight;
            this.oldMeasuredWidth = this.viewWidth;
            if (this.saveScale == 1.0f) {
                Drawable drawable = getDrawable();
                // Without a drawable of known size, the method returns before matrixValues is
                // refreshed.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                    return;
                }
                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();
                // Fit the image into the view and center it
                float scale = Math.min(((float) this.viewWidth) / ((float) bmWidth), ((float) this.viewHeight) / ((float) bmHeight));
                // For a 1080x1920 view and a 2000x1500 image, scale = min(0.54, 1.28) = 0.54, so
                // the image becomes 1080x810 and redundantYSpace = (1920-810)/2 = 555, while
                // redundantXSpace is 0.
                this.viewMatrix.setScale(scale, scale);
                float redundantYSpace = (this.viewHeight - (bmHeight * scale)) / 2.0f;
                float redundantXSpace = (this.viewWidth - (bmWidth * scale)) / 2.0f;
                this.viewMatrix.postTranslate(redundantXSpace, redundantYSpace);
                this.origWidth = ((float) this.viewWidth) - (2.0f * redundantXSpace);
                this.origHeight = ((float) this.viewHeight) - (2.0f * redundantYSpace);
                this.center = new PointF((float) (this.viewWidth / 2), (float) (this.viewHeight / 2));
                this.shapePosition = new PointF(this.center.x, this.center.y);
                this.imageRect = new Rect((int) redundantXSpace, (int) redundantYSpace, ((int) redundantXSpace) + ((int) this.origWidth), ((int) redundantYSpace) + ((int) this.origHeight));
                setImageMatrix(this.viewMatrix);
            }
            this.viewMatrix.getValues(this.matrixValues);
            float origTransX = this.matrixValues[2];
            float origTransY = this.matrixValues[5];
            // Right after a fit, the translation already equals the centering offset, which lies
            // inside the allowed range, so both corrections are 0 in that case.
            float transX = getFixTranslation(origTransX, this.viewWidth, this.origWidth * this.saveScale);
            float transY = getFixTranslation(origTransY, this.viewHeight, this.origHeight * this.saveScale);
            if (transX != 0.0f || transY != 0.0f) {
                this.viewMatrix.postTranslate(transX, transY);
            }
            this.viewMatrix.getValues(this.matrixValues);
        }
    }

    /**
     * Decodes the shape resource, resamples it to 370x370, and draws it rotated by shapeRotation
     * onto a new square bitmap whose side is size times density pixels. Any failure yields null,
     * including out-of-memory. A size of 0, for example while shapeScale is still 0, makes
     * createBitmap throw and so also returns null.
     */
    public final Bitmap createShapeBitmap(int resId, int size) {
        Bitmap bitmap;
        try {
            int pixelSize = (int) (size * this.density);
            Bitmap source = BitmapFactory.decodeResource(this.context.getResources(), resId);
            bitmap = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // The pivot is half the side divided by density: a size of 200 at density 2 gives a
            // 400-pixel bitmap and a pivot at (100, 100).
            canvas.rotate(this.shapeRotation, pixelSize / 2.0f / this.density, pixelSize / 2.0f / this.density);
            // The shape resource is normalized to 370x370 before scaling
            canvas.scale(pixelSize / (this.density * 370.0f), pixelSize / (this.density * 370.0f));
            canvas.drawBitmap(Bitmap.createScaledBitmap(source, 370, 370, true), 0.0f, 0.0f, null);
            canvas.restore();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Returning true accepts the pinch so that onScale events follow.
         */
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * Resizes the shape on each pinch event and regenerates scaledShape, which onDraw draws
         * into the mask.
         */
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // Each pinch event multiplies the size by the incremental factor, so sizes compound
            // across events; the size keeps its fraction, so slow pinches still grow it.
            TouchImageView.this.shapeSize = scaleFactor * TouchImageView.this.shapeSize;
            // Keep the shape size between 50 and 1200
            if (TouchImageView.this.shapeSize < 50) {
                TouchImageView.this.shapeSize = 50;
            } else if (TouchImageView.this.shapeSize > 1200) {
                TouchImageView.this.shapeSize = 1200;
            }
            // Resamples from shapeSource each time rather than from the previous scaledShape, so
            // repeated pinches do not compound scaling loss.
            TouchImageView.this.scaledShape = Bitmap.createScaledBitmap(TouchImageView.this.shapeSource, (int) TouchImageView.this.shapeSize, (int) TouchImageView.this.shapeSize, true);
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private final class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        /**
         * Subtracts each event's rotation delta from shapeRotation, so rotation accumulates over
         * the gesture; onDraw and createShapeBitmap apply it about the shape's center.
         */
        @Override
        public final boolean onRotation(RotationGestureDetector detector) {
            TouchImageView.this.shapeRotation -= detector.getRotationDelta();
            return true;
        }
    }
}
