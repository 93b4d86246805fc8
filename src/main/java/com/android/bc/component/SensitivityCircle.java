/*
 * Draws a 24-hour dial: a ring split into four coloured arcs, fixed 24:00, 06:00, 12:00 and 18:00
 * labels inside it, and a bubble tip outside each movable boundary showing its time. Times become
 * degrees at 15 per hour, read clockwise from the top, where arc 1 always starts at 0. setAngle2,
 * setAngle3 and setAngle4 move boundaries 2 to 4, recompute the sweeps of the arcs on either side,
 * and call invalidate so onDraw repaints from the shared angle fields. The centre and radius stay
 * 0 until onSizeChanged runs.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SensitivityCircle extends View {
    private Paint mTipBgPaint;
    private Paint mTipPaint;
    private Paint mWhitePaint;
    private Paint mWhiteTextPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Paint mCenterPaint;
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;
    /**
     * Stroke width of every arc paint and the depth of the ring band; the drawing rectangle, tick
     * lengths and tip offset are all derived from it. Changing it after initPaint does not update
     * the paints.
     */
    private int arcWidth = 20;
    /**
     * Angles in degrees. Each setter keeps start N plus sweep N equal to start N+1, and start 4
     * plus sweep 4 equal to 360, so the four arcs always tile the full ring.
     */
    private float startAngle1 = 0;
    private float sweepAngle1 = 90;
    private float startAngle2 = 90;
    private float sweepAngle2 = 90;
    private float startAngle3 = 180;
    private float sweepAngle3 = 90;
    private float startAngle4 = 270;
    private float sweepAngle4 = 90;
    private int centerX, centerY, radius, mOffset;

    /**
     * Texts drawn in the tips of boundaries 2 to 4; the defaults match the default angles 90, 180
     * and 270.
     */
    private String mTimeText2 = "06:00";
    private String mTimeText3 = "12:00";
    private String mTimeText4 = "18:00";

    public SensitivityCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SensitivityCircle(Context context) {
        this(context, null);
    }

    /**
     * Restores four equal 90-degree quarters without touching the tip texts.
     */
    private void initAngle() {
        startAngle1 = 0;
        sweepAngle1 = 90;
        startAngle2 = 90;
        sweepAngle2 = 90;
        startAngle3 = 180;
        sweepAngle3 = 90;
        startAngle4 = 270;
        sweepAngle4 = 90;
    }

    /**
     * mTipPaint gets no alignment here because drawTip sets it for each quadrant.
     */
    private void initPaint() {
        mTipBgPaint = new Paint();
        mTipBgPaint.setAntiAlias(true);
        mTipBgPaint.setColor(Color.parseColor("#66B1D9"));


        mTipPaint = new Paint();
        mTipPaint.setAntiAlias(true);
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextSize(30);

        mWhitePaint = new Paint();
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setAntiAlias(true);

        mWhiteTextPaint = new Paint();
        mWhiteTextPaint.setAntiAlias(true);
        mWhiteTextPaint.setColor(Color.GRAY);
        mWhiteTextPaint.setTextSize(30);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(30);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#cccccc"));

        mCenterPaint = new Paint();
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setColor(Color.parseColor("#ff9500"));

        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(arcWidth);
        mPaint1.setColor(Color.parseColor("#83E3FF"));

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setStrokeWidth(arcWidth);
        mPaint2.setColor(Color.parseColor("#53CFF3"));

        mPaint3 = new Paint();
        mPaint3.setAntiAlias(true);
        mPaint3.setStyle(Paint.Style.STROKE);
        mPaint3.setStrokeWidth(arcWidth);
        mPaint3.setColor(Color.parseColor("#2DC0E8"));

        mPaint4 = new Paint();
        mPaint4.setAntiAlias(true);
        mPaint4.setStyle(Paint.Style.STROKE);
        mPaint4.setStrokeWidth(arcWidth);
        mPaint4.setColor(Color.parseColor("#00B0D9"));


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2 - arcWidth - 50;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's outline, so an oval of radius radius + arcWidth/2
        // stroked at arcWidth covers exactly radius to radius + arcWidth, the same band the ticks
        // span.
        RectF rectF = new RectF(centerX - radius - arcWidth / 2, centerY - radius - arcWidth / 2, centerX + radius + arcWidth / 2, centerY + radius + arcWidth / 2);
        String text = "24:00";
        // Fixed grey line from the centre to the ring's outer edge at the top, marking 24:00; it
        // is drawn before any rotation.
        canvas.drawLine(centerX, centerY, centerX, centerY - radius - arcWidth, mLinePaint);
        canvas.drawCircle(centerX, centerY, 20, mCenterPaint);
        canvas.drawText(text, centerX, centerY - radius + 30, mTextPaint);
        // Each later label rotates the canvas a further 90 degrees about the centre, moving the
        // top position to the next quarter. It then counter-rotates about the label's own point so
        // the text stays upright, draws, and undoes only that local rotation. After the three
        // labels, the canvas remains rotated 270 degrees about the centre.
        canvas.rotate(90, centerX, centerY);
        canvas.rotate(-90, centerX, centerY - radius + 40);
        text = "06:00";
        canvas.drawText(text, centerX, centerY - radius + 50, mTextPaint);
        canvas.rotate(90, centerX, centerY - radius + 40);
        canvas.rotate(90, centerX, centerY);
        canvas.rotate(-180, centerX, centerY - radius + 10);
        text = "12:00";
        canvas.drawText(text, centerX, centerY - radius + 10, mTextPaint);
        canvas.rotate(180, centerX, centerY - radius + 10);
        canvas.rotate(90, centerX, centerY);
        canvas.rotate(-270, centerX, centerY - radius + 40);
        text = "18:00";
        canvas.drawText(text, centerX, centerY - radius + 50, mTextPaint);
        canvas.rotate(270, centerX, centerY - radius + 40);
        // The arcs are drawn while that 270-degree rotation holds, which turns drawArc's zero
        // angle (the 3 o'clock direction) to the top. This makes startAngle values read clockwise
        // from 24:00, the same convention the ticks and tips use.
        canvas.drawArc(rectF, startAngle1, sweepAngle1, false, mPaint1);
        canvas.drawArc(rectF, startAngle2, sweepAngle2, false, mPaint2);
        canvas.drawArc(rectF, startAngle3, sweepAngle3, false, mPaint3);
        canvas.drawArc(rectF, startAngle4, sweepAngle4, false, mPaint4);

        // Adding 90 brings the net rotation to 360, so the canvas is unrotated again. Each tick is
        // then rotated by its boundary angle and rotated back, leaving the canvas unrotated for
        // the next tick and for drawTip.
        canvas.rotate(90, centerX, centerY);
        canvas.rotate(startAngle2, centerX, centerY);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius - arcWidth, mWhitePaint);
        canvas.rotate(-startAngle2, centerX, centerY);

        canvas.rotate(startAngle3, centerX, centerY);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius - arcWidth, mWhitePaint);
        canvas.rotate(-startAngle3, centerX, centerY);

        canvas.rotate(startAngle4, centerX, centerY);
        canvas.drawLine(centerX, centerY - radius, centerX, centerY - radius - arcWidth, mWhitePaint);
        canvas.rotate(-startAngle4, centerX, centerY);

        // Tips are drawn last, so they paint over the ring, and only for boundaries 2 to 4;
        // boundary 1 at the top is marked by the fixed line instead.
        drawTip(canvas, startAngle2, mTimeText2);
        drawTip(canvas, startAngle3, mTimeText3);
        drawTip(canvas, startAngle4, mTimeText4);
    }

    // Draws the time label just outside the ring; the bubble's side and corner depend on the quadrant.
    private void drawTip(Canvas canvas, float startAngle, String timeText) {

        // The anchor lies radius + arcWidth + 10 from the centre along startAngle, at x = sin and
        // y = -cos, because angles run clockwise from the top. Each branch grows a 100 x 40
        // rounded bubble from the anchor into its quadrant. A plain 50 x 20 rectangle then covers
        // the bubble's corner at the anchor, so that corner is square. Example: the default 06:00
        // has angle 90, takes the second branch, anchors at (centerX + radius + 30, centerY) and
        // extends right and down.
        if (startAngle < 90) {
            // The alignment is set on the shared paint in every branch, because the previous call
            // may have left it right-aligned.
            mTipPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawRoundRect(new RectF(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 40,
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 100, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10)), 10, 10, mTipBgPaint);
            canvas.drawRect(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 20,
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 50, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10), mTipBgPaint);
            canvas.drawText(timeText, centerX + 10 + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 10, mTipPaint);

        } else if (startAngle < 180) {
            mTipPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawRoundRect(new RectF(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10),
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 100, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 40), 10, 10, mTipBgPaint);
            canvas.drawRect(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10),
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 50, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 20, mTipBgPaint);
            canvas.drawText(timeText, centerX + 10 + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 30, mTipPaint);

        } else if (startAngle < 270) {
            // Left-side quadrants grow the bubble leftwards from the anchor, so the text is
            // right-aligned 10 px inside the bubble's right edge, with its baseline 10 px above
            // the bottom.
            mTipPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawRoundRect(new RectF(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 100, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10),
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 40), 10, 10, mTipBgPaint);
            canvas.drawRect(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 50, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10),
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 20, mTipBgPaint);
            canvas.drawText(timeText, centerX - 10 + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) + 30, mTipPaint);
        } else {
            mTipPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawRoundRect(new RectF(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 100, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 40,
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10)), 10, 10, mTipBgPaint);
            canvas.drawRect(centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 50, centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 20,
                    centerX + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10), mTipBgPaint);
            canvas.drawText(timeText, centerX - 10 + (float) Math.sin(Math.toRadians(startAngle)) * (radius + arcWidth + 10), centerY - (float) Math.cos(Math.toRadians(startAngle)) * (radius + arcWidth + 10) - 10, mTipPaint);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive values half up: 9 sp at scale 1.5 gives 13.5
     * + 0.5 = 14.
     */
    public int sp2px(float spValue) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * min * 1 is an int, but dividing by 4f yields a float quarter degree per minute, so 6:30
     * becomes 90 + 7.5 = 97.5. Arc 1 starts at 0, so its sweep equals this angle, and arc 2 runs
     * on to boundary 3. The sweeps stay positive only while boundary 2 ≤ 3 ≤ 4. The text is
     * zero-padded, so 6 and 5 give "06:05".
     */
    public void setAngle2(int hours, int min) {
        mTimeText2 = String.format("%02d:%02d", hours, min);

        startAngle2 = hours * 15 + min * 1 / 4f;
        sweepAngle1 = startAngle2;
        sweepAngle2 = startAngle3 - startAngle2;
        invalidate();
    }

    /**
     * Uses the same conversion; moving boundary 3 resizes arcs 2 and 3.
     */
    public void setAngle3(int hours, int min) {
        mTimeText3 = String.format("%02d:%02d", hours, min);

        startAngle3 = hours * 15 + min * 1 / 4f;
        sweepAngle2 = startAngle3 - startAngle2;
        sweepAngle3 = startAngle4 - startAngle3;
        invalidate();
    }

    /**
     * Arc 4 runs on to 360 to close the ring at the top; for example, 18:00 gives 270 and a sweep
     * of 90.
     */
    public void setAngle4(int hours, int min) {
        mTimeText4 = String.format("%02d:%02d", hours, min);

        startAngle4 = hours * 15 + min * 1 / 4f;
        sweepAngle3 = startAngle4 - startAngle3;
        sweepAngle4 = 360 - startAngle4;
        invalidate();
    }

    /**
     * Only indices 1 to 4 change a paint and repaint; any other index is ignored without a redraw.
     */
    public void setColor(int color, int index) {
        switch (index) {
            case 1:
                mPaint1.setColor(color);
                invalidate();
                break;
            case 2:
                mPaint2.setColor(color);
                invalidate();
                break;
            case 3:
                mPaint3.setColor(color);
                invalidate();
                break;
            case 4:
                mPaint4.setColor(color);
                invalidate();
                break;
            default:
                break;
        }
    }
}
