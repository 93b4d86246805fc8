/*
 * Shows a three-step overlay on the playback page. Each step dims the whole view except a
 * horizontal band taken from the y pairs passed to the constructor, and shows a hint box above
 * that band. Each tap advances mStep and redraws; the third tap removes the view from its parent.
 * Steps 0 and 1 use filesSeeker, indices 2–3 and then 0–1, and step 2 uses videoSeeker, indices
 * 0–1, as the band's top and bottom.
 */
package com.android.bc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import com.android.bc.util.Utility;
import com.bc.library.R;

/**
 * A view for guide on playback page.
 */
@SuppressLint("ViewConstructor")
public class PlaybackGuideView extends View {


    private Paint mPaint;

    private Rect mTempRect;
    private RectF mTvRect;

    private TextPaint textPaint;

    /**
     * These constants are evaluated once, when the class is initialized, so they keep the
     * dimensions resolved at that moment.
     */
    private static final int TV_MARGIN_H = (int) Utility.getResDimention(R.dimen.dp_40);
    private static final int TV_MARGIN_V = (int) Utility.getResDimention(com.mcu.bralerex.R.dimen.dp_22);
    private static final int TV_HEIGHT = (int) Utility.getResDimention(R.dimen.dp_80);
    private static final int TV_RADIUS = (int) Utility.getResDimention(R.dimen.dp_5);

    private int mStep = 0;

    private int[] videoSeeker;
    private int[] filesSeeker;

    public PlaybackGuideView(Context context, int[] videoSeeker, int[] filesSeeker) {
        super(context);
        this.videoSeeker = videoSeeker;
        this.filesSeeker = filesSeeker;
        init(context);
    }

    /**
     * Initial need resource
     */
    private void init(Context context) {
        mPaint = new Paint();
        resetPaint(mPaint);
        // Being clickable makes the overlay take taps, so each tap reaches performClick.
        setClickable(true);
        mTempRect = new Rect();
        mTvRect = new RectF();

        textPaint = new TextPaint();
    }

    /**
     * The parent must be a FrameLayout; any other parent makes the cast throw.
     */
    private void removeFromDecor() {
        FrameLayout parent = (FrameLayout) getParent();
        parent.removeView(this);
    }

    /**
     * Reset paint
     */
    private void resetPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(Utility.getResDimention(R.dimen.dp_4));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utility.getResDimention(R.dimen.dp_13));
    }

    @Override
    public boolean performClick() {
        ++mStep;
        // Steps 0, 1 and 2 are drawn; on reaching 3 the view is detached instead of redrawn, so
        // onDraw never sees a value above 2.
        if (mStep == 3) {
            removeFromDecor();

        } else {
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String desc = "";
        switch (mStep) {
            case 0:
                mTempRect.set(0, filesSeeker[2], getMeasuredWidth(), filesSeeker[3]);
                desc = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_wizard_drag_to_fast_selection) + " (1/3)";
                break;
            case 1:
                mTempRect.set(0, filesSeeker[0], getMeasuredWidth(), filesSeeker[1]);
                desc = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_wizard_play_alarm_event) + " (2/3)";
                break;
            case 2:
                mTempRect.set(0, videoSeeker[0], getMeasuredWidth(), videoSeeker[1]);
                desc = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_wizard_seek) + " (3/3)";
                break;
        }
        // The hint box spans the width minus TV_MARGIN_H on each side, and ends TV_MARGIN_V above
        // the highlighted band.
        mTvRect.set(TV_MARGIN_H,
                mTempRect.top - TV_HEIGHT - TV_MARGIN_V,
                getMeasuredWidth() - TV_MARGIN_H,
                mTempRect.top - TV_MARGIN_V);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x88000000);
        // The DIFFERENCE clip leaves the band out of the translucent black fill; save and restore
        // keep the clip from affecting later drawing.
        canvas.save();
        canvas.clipRect(mTempRect, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        canvas.restore();

        mPaint.setColor(Utility.getIsNightMode() ? 0xff2a2a2b : Color.WHITE);
        canvas.drawRoundRect(mTvRect, TV_RADIUS, TV_RADIUS, mPaint);

        textPaint.setColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Utility.getResDimention(R.dimen.dp_12));

        // The text wraps at 80% of the box width and is centred in that width; the translate below
        // positions it inside the box.
        StaticLayout layout = new StaticLayout(desc, textPaint, (int) (mTvRect.width() * 0.8f), Layout.Alignment.ALIGN_CENTER, 1, 0, true);
        canvas.save();
        canvas.translate(TV_MARGIN_H * 1.5f, mTvRect.centerY() - Utility.getResDimention(R.dimen.dp_7));
        layout.draw(canvas);
        canvas.restore();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        // The band is inset horizontally by 2dp, so that the stroked outline is not cut off at the
        // view's left and right edges.
        mTempRect.inset((int) Utility.getResDimention(com.mcu.bralerex.R.dimen.dp_2), 0);
        canvas.drawRect(mTempRect, mPaint);
    }

}
