package com.example.pc.blur_camera.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far the line through the first two pointers turns between move events, in degrees,
 * counter-clockwise on screen counting positive.
 */
public class RotationGestureDetector {
    private final SimpleOnRotationGestureListener listener;
    private float lastAngle;
    private float rotationDelta;
    private boolean started = false;

    public RotationGestureDetector(Context context, SimpleOnRotationGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A pointer going up, or fewer than two pointers, ends the gesture; the next event with
        // two pointers starts afresh, so no jump is reported.
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            this.started = false;
            return false;
        }
        // Screen y grows downwards, so it is negated to count counter-clockwise as positive.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(1) - event.getX(0)));
        // The first two-pointer event only records the angle, so a delta is always measured
        // between two events of the same gesture.
        if (this.started && action == MotionEvent.ACTION_MOVE) {
            // Wrapped into [-180, 180) so crossing the +-180 line is not a full turn.
            this.rotationDelta = ((angle - this.lastAngle + 540.0f) % 360.0f) - 180.0f;
            this.listener.onRotation(this);
        }
        this.lastAngle = angle;
        this.started = true;
        return true;
    }

    public float getRotationDelta() {
        return this.rotationDelta;
    }

    public static class SimpleOnRotationGestureListener {
        public boolean onRotation(RotationGestureDetector detector) {
            return false;
        }
    }
}
