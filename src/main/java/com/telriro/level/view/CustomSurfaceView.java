/*
 * A SurfaceView that paints through ordinary onDraw rather than its surface: each setter stores
 * its value and calls invalidate, and each repaint reads whatever values are current, so setters
 * may be called in any order. The repaint fills a dark background, then draws a ring coloured by
 * the lock state, a red needle turned by the north angle, a green bubble shifted by the two tilts,
 * and the heading and tilts as text.
 */
package com.telriro.level.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Draws the compass dial turned to the north angle, the level bubble moved by the tilt, and the
 * lock state, from what it is handed.
 */
public class CustomSurfaceView extends SurfaceView {

    /** Degrees of tilt that move the bubble to the dial's edge. */
    private static final float MAX_TILT = 45f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float northAngle;
    private float tiltX;
    private float tiltY;
    private boolean orientationLocked;

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawn in the view hierarchy, above the surface.
        setWillNotDraw(false);
    }

    public float getNorthAngle() {
        return northAngle;
    }

    public void setNorthAngle(float northAngle) {
        this.northAngle = northAngle;
        invalidate();
    }

    public float getTiltX() {
        return tiltX;
    }

    public float getTiltY() {
        return tiltY;
    }

    /**
     * Both tilts are stored before a single invalidate, so no frame shows one axis updated and the
     * other stale.
     */
    public void setTilt(float tiltX, float tiltY) {
        this.tiltX = tiltX;
        this.tiltY = tiltY;
        invalidate();
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    public void setOrientationLock(boolean orientationLocked) {
        this.orientationLocked = orientationLocked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything is sized from the shorter half-side; a 1080 by 1920 view gives cx 540, cy
        // 960, a radius of 432, a ring stroke of 10.8 and a bubble radius of 54.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        canvas.drawColor(Color.rgb(20, 24, 32));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 40f);
        // The ring is orange while the orientation is locked and light grey otherwise.
        paint.setColor(orientationLocked ? Color.rgb(255, 160, 0) : Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);

        // The needle points to north: the dial turns against the heading.
        paint.setColor(Color.RED);
        // Saving and restoring keeps the rotation off the bubble and text drawn after it; with
        // northAngle 90 the canvas turns 90 degrees counter-clockwise and the needle points left.
        canvas.save();
        canvas.rotate(-northAngle, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - radius, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(120, 220, 80));
        // MAX_TILT degrees reach the ring: with a radius of 432, a tiltX of 22.5 gives 0.5 and bx
        // = cx + 216, and 60 is clamped to 1, putting the bubble's centre on the ring; positive
        // tiltY moves it down, since canvas y grows downward.
        float bx = cx + radius * clamp(tiltX / MAX_TILT);
        float by = cy + radius * clamp(tiltY / MAX_TILT);
        canvas.drawCircle(bx, by, radius / 8f, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(radius / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The heading goes one text height below the ring and the tilts half a height above it;
        // Math.round turns 359.6 into "360°", and String.format uses the default locale, so the
        // decimal mark can be a comma.
        canvas.drawText(Math.round(northAngle) + "°", cx, cy + radius + paint.getTextSize(), paint);
        canvas.drawText(String.format("%.1f° / %.1f°", tiltX, tiltY), cx, cy - radius - paint.getTextSize() / 2, paint);
    }

    /**
     * Limits a tilt ratio to the range -1 to 1 so the bubble never leaves the ring.
     */
    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }
}
