/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (not served): draws the slices of its
 * PieData as a ring (a pie with a hole of holeRadius percent), each slice's angle in proportion to its value,
 * separated by the data set's slice space. Legend, description and entry labels are drawn only as far as the app uses
 * them (it turns them off).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private PieData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawMarkers = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = 0xFFFFFFFF;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description desc) {
        this.description = desc;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * The flag is kept but never read, so this stub draws no entry labels; MPAndroidChart's
     * PieChart draws them unless this turns them off.
     */
    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /**
     * Kept but never read: this stub has no highlighting and draws no markers, while
     * MPAndroidChart can draw a set marker on a highlighted value when this is on.
     */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    /** The hole's radius in percent of the chart's radius. */
    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (data != null && radius > 0) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float sum = data.getYValueSum();
            float sliceSpaceDegrees = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() * density / radius) : 0f;
            int drawn = 0;
            for (PieEntry entry : entries) {
                if (entry.getValue() != 0f) {
                    drawn++;
                }
            }
            float angle = 270f;
            for (int i = 0; i < entries.size() && sum > 0; i++) {
                float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f;
                if (sweep == 0f) {
                    continue;
                }
                float gap = drawn > 1 ? Math.min(sliceSpaceDegrees, sweep) : 0f;
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(circleBox, angle + gap / 2f, sweep - gap, true, slicePaint);
                angle += sweep;
            }
        }

        // The hole and the description are drawn here even when data is null, whereas
        // MPAndroidChart draws only its no-data text when a chart has no data.
        if (holeRadiusPercent > 0f) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                holePaint.setColor(holeColor);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }

        if (description != null && description.getText() != null) {
            descriptionPaint.setTextSize(8f * density);
            descriptionPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), descriptionPaint);
        }
    }
}
