/*
 * Records each stroke as a Path paired with a Paint built at finger-down, so later setColor or
 * setSize calls change only new strokes. Touch events extend the newest path. Each redraw paints
 * white and then replays every stroke in order, so later strokes lie over earlier ones.
 */
package com.tordarel.kcjoqlcoloring.book.pages.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A white board that draws finger strokes. Colour and size apply to the strokes that follow.
 */
public class DrawView extends View {

    /**
     * paths and paints grow together and share indexes: stroke i is paths[i] drawn with paints[i].
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int color = Color.BLACK;
    /**
     * Stroke width in pixels for strokes that start from now on.
     */
    private int size = 5;

    public DrawView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new Paint for each stroke fixes the current color and size for that stroke.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(size);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // MOVE and UP both extend the last path, so a DOWN must have added one first.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                // Other actions are declined and the view is not redrawn.
                return false;
        }
        // Redraws after each handled event so the stroke follows the finger.
        invalidate();
        return true;
    }
}
