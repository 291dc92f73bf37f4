// Stand-in for QuadFlask's colour picker view (com.flask.colorpicker), which no registry serves.
// Three rings of dots around a disc of the selected colour: pure hues, dark shades and greys from
// black to white; touching a dot selects its colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int ring, int i) {
        if (ring == 2) return Color.HSVToColor(new float[] {0, 0, i / (density - 1f)});
        return Color.HSVToColor(new float[] {360f * i / density, 1, ring == 0 ? 1 : 0.5f});
    }

    // Centre of dot i of ring 0 (outer) to 2 (inner), and its radius in [2].
    private float[] dot(int ring, int i) {
        float half = getWidth() / 2f, r = half * (0.85f - 0.23f * ring);
        double a = 2 * Math.PI * i / density;
        return new float[] {half + r * (float) Math.sin(a), half - r * (float) Math.cos(a), half * 0.09f};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f, getWidth() * 0.1f, paint);
        for (int ring = 0; ring < 3; ring++) {
            for (int i = 0; i < density; i++) {
                float[] d = dot(ring, i);
                paint.setColor(colorAt(ring, i));
                canvas.drawCircle(d[0], d[1], d[2], paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int ring = 0; ring < 3; ring++) {
            for (int i = 0; i < density; i++) {
                float[] d = dot(ring, i);
                if (Math.hypot(event.getX() - d[0], event.getY() - d[1]) < d[2]) {
                    selectedColor = colorAt(ring, i);
                    invalidate();
                }
            }
        }
        return true;
    }
}
