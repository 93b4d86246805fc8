/*
 * Draws a row of 17 rounded bars that bounce with the voice level, and after silence a small bump
 * that sweeps from right to left. addVoiceSize posts volume values to a LineHandler running on its
 * own Looper thread. That handler rewrites each bar's RectF in a 16 ms frame loop and calls
 * postInvalidate, and onDraw lays the bars out centred on the view's middle. The handler thread
 * and stopAllAnimation share drawLines through synchronized blocks on the list. Bar sizes are
 * static and set by each instance's constructor.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.bc.library.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WXVoiceButton extends View {

    public static final int ANIMATION_FRAME_TIME = 16;
    private static final int WHAT_ANIMATION = 0x00001;
    private static final int WHAT_CHANGE_VOICE_SIZE = 0x00002;
    private static final int WHAT_CHECK_VOICE = 0x00003;
    private static final float[] checkModeItemSize = new float[]{1.2F, 1.5F, 2F, 1.5F, 1.2F};
    public static final int MAX_VOLUME_SIZE = 100;
    /**
     * Static, so the values written by the latest two-argument constructor apply to every instance
     * and to DrawLine.reset.
     */
    private static int LINE_WIDTH = 10;
    private static int MIN_LINE_HEIGHT = 8;
    private static final int DURATION = 400;
    /**
     * Left end of the five-bar bump in check mode; it runs from the last bar index down to -4 and
     * then wraps.
     */
    private int checkStarIndex = 0;
    private Paint linePaint;
    LineHandler lineHandler;
    private boolean isCheckMode = false;
    List<DrawLine> drawLines = new ArrayList<>();
    private int LINE_SPACE = 10;
    private Interpolator mInterpolator = new BounceInterpolator();
    /**
     * One entry per bar, so the row has 17 bars. Each entry scales how tall that bar grows for a
     * given volume and sets its cycle time.
     */
    float[] ratios = new float[]{0.3F, 0.4F, 0.5F, 0.7F, 0.5F, 0.3F, 0.6F, 0.8F, 1F, 0.8F, 0.6F,
            0.3F, 0.5F, 0.7F, 0.5F, 0.4F, 0.3F};

    private static class DrawLine {
        /**
         * True while the current half-cycle shrinks the bar toward MIN_LINE_HEIGHT, false while it
         * grows; it flips each time timeCompletion reaches 1.
         */
        boolean small = true;
        RectF rectF;
        float rotas = 1;  //Multiplier coefficient
        int lineSize; //  Current line height
        int voiceSize; //  Voice level (0-100)
        float timeCompletion = 0; //  Animation completion (0-1)
        int duration = 0; //  Execution duration

        /**
         * Restores the resting height and recomputes duration from rotas. timeCompletion and small
         * keep their values, so a later animation resumes mid-cycle.
         */
        public void reset() {
            rectF = new RectF(-LINE_WIDTH * 1.0F / 2, -MIN_LINE_HEIGHT * 1.0F / 2, LINE_WIDTH * 1.0F / 2, MIN_LINE_HEIGHT * 1.0F / 2);
            voiceSize = 0;
            lineSize = MIN_LINE_HEIGHT;
            duration = (int) (1F / rotas * DURATION);
        }
    }


    /**
     * Leaves linePaint null, drawLines empty and lineHandler null, so nothing is drawn and
     * addVoiceSize only logs.
     */
    public WXVoiceButton(Context context) {
        super(context);
    }

    public WXVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#0E6AFF"));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        LINE_WIDTH = (int) ViewUtils.dip2px(2, context);
        LINE_SPACE = (int) ViewUtils.dip2px(4, context);
        MIN_LINE_HEIGHT = (int) ViewUtils.dip2px(8, context);

        buildDrawLines();
        // The handler is created on the new thread after start, so lineHandler can still be null
        // right after the constructor returns; the callers check for that.
        Thread thread = new Thread(() -> {
            Looper.prepare();
            lineHandler = new LineHandler(Looper.myLooper());
            Looper.loop();
        });
        thread.start();

    }

    /**
     * build default data
     */
    private void buildDrawLines() {
        drawLines.clear();
        for (int i = 0; i < ratios.length; i++) {
            float ratio = ratios[i];
            RectF rectF = new RectF(-LINE_WIDTH * 1.0F / 2, -MIN_LINE_HEIGHT * 1.0F / 2, LINE_WIDTH * 1.0F / 2, MIN_LINE_HEIGHT * 1.0F / 2);
            DrawLine drawLine = new DrawLine();
            drawLine.voiceSize = 0;
            drawLine.rectF = rectF;
            drawLine.lineSize = MIN_LINE_HEIGHT;
            drawLine.rotas = ratio;
            // Bars with smaller ratios move more slowly: 0.3 gives (1 / 0.3) × 400 = 1333 ms per
            // half-cycle, and 1 gives 400 ms.
            int duration = (int) ((1F / ratio) * DURATION);
            drawLine.duration = duration;
            drawLines.add(drawLine);
        }
    }

    /**
     * reset Lines
     */
    private void resetDrawLines() {
        if (drawLines.isEmpty()) {
            return;
        }
        // Resets only when the list matches ratios in length, which holds after buildDrawLines has
        // run.
        if (drawLines.size() != ratios.length) {
            return;
        }
        for (int i = 0; i < drawLines.size(); i++) {
            DrawLine drawLine = drawLines.get(i);
            drawLine.reset();
        }
    }
    /**
     * @param voice  speech level(0-100)
     */
    public void addVoiceSize(int voice) {
        // Clamps to 0..100 before posting; 130 becomes 100 and -5 becomes 0, which counts as
        // silence.
        voice = Math.min(Math.max(0, voice), MAX_VOLUME_SIZE);
        Message message = Message.obtain();
        message.obj = voice;
        message.what = WHAT_CHANGE_VOICE_SIZE;
        if (null != lineHandler) {
            lineHandler.sendMessage(message);
        } else {
            Log.e("WXVoiceButton", "addVoiceSize: handler is null" );
        }
    }

    /**
     * stop play voice animation, and back to init state.
     */
    public void stopAllAnimation() {
        synchronized (drawLines) {
            if (null != lineHandler) {
                // Clearing the handler's queue and its last volume makes the next addVoiceSize
                // value, even a repeat, count as new. Holding the list's lock keeps this from
                // interleaving with a frame.
                lineHandler.reset();
            }
            isCheckMode = false;
            resetDrawLines();
        }
        postInvalidate();
    }

    /**
     * release the handler, stop play animation
     */
    public void release() {
        if (null != lineHandler) {
            // Quitting the looper ends the handler thread; lineHandler stays non-null and later
            // messages are not delivered.
            lineHandler.getLooper().quit();
        }
        resetDrawLines();
        postInvalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != lineHandler) {
            // Starts the frame loop once the view has a size, since bar heights scale with
            // getHeight.
            lineHandler.sendEmptyMessage(WHAT_ANIMATION);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the view centre, then left by half the row span so the bars centre
        // as a group. With 17 bars the shift is 8 × (LINE_WIDTH + LINE_SPACE). Each RectF is
        // centred on the origin, and the canvas steps one slot right per bar.
        canvas.translate(getWidth() * 1F / 2, getHeight() * 1F / 2);
        float tx = ((drawLines.size() - 1) * 1F / 2) * (LINE_WIDTH + LINE_SPACE);
        canvas.translate(-tx, 0);
        for (DrawLine line : drawLines) {
            canvas.drawRoundRect(line.rectF, 5F, 5F, linePaint);
            canvas.translate((LINE_WIDTH + LINE_SPACE), 0);
        }
        canvas.restore();
    }


    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }


    private class LineHandler extends Handler {
        /**
         * Last volume handled. It starts at -1 so the first clamped value, 0 included, is not
         * taken as a repeat.
         */
        private float currentVoice = -1;

        public LineHandler(Looper looper) {
            super(looper);
        }

        public void reset() {
            removeCallbacksAndMessages(null);
            currentVoice = -1;
        }

        @Override
        public void dispatchMessage(Message msg) {
            synchronized (drawLines) {
            switch (msg.what) {
                case WHAT_ANIMATION:
                    for (DrawLine line : drawLines) {
                        // Progress per frame: 16 / 400 = 0.04 for a 400 ms bar, so one half-cycle
                        // takes 25 frames.
                        float completionOffset = ANIMATION_FRAME_TIME * 1F / line.duration;
                        float completion = line.timeCompletion + completionOffset;
                        float newCompletion = mInterpolator.getInterpolation(completion);
                        //  Current animation range
                        int voiceF = (int) (getHeight() * 0.8F);
                        int voiceSize = (int) ((line.voiceSize * 1F / 100) * line.rotas * voiceF);
                        int currentVoice;
                        if (line.small) {
                            currentVoice = (int) (voiceSize * (1 - newCompletion) + MIN_LINE_HEIGHT);
                        } else {
                            currentVoice = (int) (voiceSize * newCompletion + MIN_LINE_HEIGHT);
                        }
                        // At the end of a half-cycle the direction flips and progress restarts at
                        // 0; this frame's height still uses the final progress.
                        if (completion >= 1) {
                            line.small = !line.small;
                            line.timeCompletion = 0;
                        } else {
                            line.timeCompletion = completion; //  Set current progress
                        }
                        line.rectF.top = -(currentVoice) * 1.0F / 2;
                        line.rectF.bottom = (currentVoice) * 1.0F / 2;
                        line.lineSize = currentVoice;
                    }
                    postInvalidate();
                    // Removing any pending frame before scheduling the next keeps a single frame
                    // loop running, although voice changes and onSizeChanged also send
                    // WHAT_ANIMATION.
                    removeMessages(WHAT_ANIMATION);
                    sendEmptyMessageDelayed(WHAT_ANIMATION, ANIMATION_FRAME_TIME);
                    break;
                case WHAT_CHANGE_VOICE_SIZE:
                    int voice = (int) msg.obj;
                    if (voice == currentVoice) {
                        return;
                    }
                    currentVoice = voice;
                    // Silence schedules check mode once, one second later; the frame loop keeps
                    // running until the first check step removes it.
                    if (voice <= 0) {  // mute
                        if (!isCheckMode) {
                            isCheckMode = true;
                            checkStarIndex = drawLines.size() - 1;
                            sendEmptyMessageDelayed(WHAT_CHECK_VOICE, 1000);
                        }
                    } else {
                        // Sound ends check mode, cancels its pending step and gives every bar the
                        // new volume before restarting frames.
                        isCheckMode = false;
                        removeMessages(WHAT_CHECK_VOICE);
                        for (DrawLine drawLine : drawLines) {
                            drawLine.voiceSize = voice;
                        }
                        sendEmptyMessage(WHAT_ANIMATION);
                    }
                    break;
                case WHAT_CHECK_VOICE:
                    // A check step queued before sound returned does nothing once check mode is
                    // off.
                    if (!isCheckMode) {
                        return;
                    }
                    // remove animation
                    removeMessages(WHAT_ANIMATION);
                    for (int i = 0; i < drawLines.size(); i++) {
                        DrawLine drawLine = drawLines.get(i);
                        // Bars checkStarIndex through checkStarIndex + 4 get 1.2, 1.5, 2, 1.5 and
                        // 1.2 times MIN_LINE_HEIGHT, and all others sit at the minimum. With
                        // checkStarIndex 10, bars 10 to 14 form the bump.
                        int index = i - checkStarIndex;
                        if (index >= 0 && index < checkModeItemSize.length) {
                            drawLine.lineSize = (int) (checkModeItemSize[index] * MIN_LINE_HEIGHT);
                        } else {
                            drawLine.lineSize = MIN_LINE_HEIGHT;
                        }
                        drawLine.rectF.top = -(drawLine.lineSize) * 1.0F / 2;
                        drawLine.rectF.bottom = (drawLine.lineSize) * 1.0F / 2;
                    }
                    checkStarIndex--;
                    // Once the bump has left the first bar, at -5, it restarts at the last bar, so
                    // one sweep takes 21 steps of 100 ms.
                    if (checkStarIndex == -checkModeItemSize.length) {
                        checkStarIndex = drawLines.size() - 1;
                    }
                    postInvalidate();
                    removeMessages(WHAT_CHECK_VOICE);
                    sendEmptyMessageDelayed(WHAT_CHECK_VOICE, 100);
                    break;
            }
            }
        }
    }
}
