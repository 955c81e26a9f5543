/*
 * Clips all that its children draw to a rectangle with rounded corners of radius, which defaults
 * to 0 for square corners. The path is rebuilt on each dispatchDraw so it follows size changes,
 * and setRadius invalidates to redraw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to a rounded rectangle.
 */
public class RoundedFrame extends FrameLayout {
    private final Path clip = new Path();
    private float radius;

    public RoundedFrame(Context context) {
        super(context);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so it does not apply to anything drawn after the
        // children.
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
