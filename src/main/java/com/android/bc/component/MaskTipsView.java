/*
 * Paints a translucent fill over the whole view except one rectangle, which is left as a
 * see-through hole. The view is clickable, so touches on the masked area are consumed here. The
 * rectangle array is kept by reference and read on each draw, so a change to its values shows up
 * on the next redraw.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class MaskTipsView  extends View {

    private Paint mBackgroundPaint;

    private Rect mTempRect;

    private int[] mTempRectLocation;

    public MaskTipsView(Context context, int[] rect) {
        super(context);
        mTempRectLocation = rect;
        init();
    }

    private void init(){
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Utility.getResColor(R.color.black_6));
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setDither(true);
        mTempRect = new Rect();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The array must hold at least four entries, in the order left, top, right, bottom, in
        // this view's coordinates.
        mTempRect.set(mTempRectLocation[0], mTempRectLocation[1], mTempRectLocation[2], mTempRectLocation[3]);
        canvas.save();
        // DIFFERENCE removes the rectangle from the clip, so the full-size drawRect below paints
        // everything except the hole; save/restore keeps this clip from affecting later drawing.
        canvas.clipRect(mTempRect, Region.Op.DIFFERENCE);
        canvas.drawRect(0,0,getMeasuredWidth(), getMeasuredHeight(), mBackgroundPaint);
        canvas.restore();
    }
}
