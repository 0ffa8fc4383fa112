// Working replacement for the colour picker library (not served): `density` colour dots around a
// wheel, the first one the initial colour and the others stepping round the hue circle; a touch picks
// the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * This stub defines only FLOWER, while the library's enum also offers CIRCLE, so code that
     * names the circle wheel does not compile against it.
     */
    public enum WHEEL_TYPE {FLOWER}

    private final Integer[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        float hue = hsv[0];
        colors = new Integer[Math.max(density, 1)];
        colors[0] = initialColor;
        for (int i = 1; i < colors.length; i++) {
            hsv[0] = (hue + 360f * i / colors.length) % 360f;
            colors[i] = Color.HSVToColor(hsv);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors[selected];
    }

    public Integer[] getAllColors() {
        return colors.clone();
    }

    private float[] center(int i) {
        double angle = 2 * Math.PI * i / colors.length;
        float radius = getWidth() * 0.38f;
        return new float[]{getWidth() / 2f + (float) (radius * Math.sin(angle)),
                getHeight() / 2f - (float) (radius * Math.cos(angle))};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = resolveSize((int) (240 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = getWidth() * 0.07f;
        for (int i = 0; i < colors.length; i++) {
            float[] c = center(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawCircle(c[0], c[1], dot, paint);
            if (i == selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dot / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(c[0], c[1], dot * 1.3f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float best = Float.MAX_VALUE;
            for (int i = 0; i < colors.length; i++) {
                float[] c = center(i);
                float d = (c[0] - event.getX()) * (c[0] - event.getX()) + (c[1] - event.getY()) * (c[1] - event.getY());
                if (d < best) {
                    best = d;
                    selected = i;
                }
            }
            invalidate();
            if (listener != null) {
                listener.onColorSelected(getSelectedColor());
            }
        }
        return true;
    }
}
