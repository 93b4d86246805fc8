/*
 * Draws an on/off switch by hand, as a pill-shaped track with a round knob, and keeps it in a
 * four-state machine driven by touch events and setState. Three animation counters are set to 1
 * when a transition starts; onDraw lowers each by 0.1 per frame and redraws until all are zero.
 * onSizeChanged derives the track path and the knob positions from the view size, and onDraw
 * depends on those values. calcBTranslate chooses the knob's motion from state minus lastState, so
 * each transition records lastState as well as changing state.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class CusSwitch extends View {

    /**
     * May be null; it is called only from ACTION_UP, never from setState.
     */
    private SwitchListener mSwitchListener;
    
    public interface SwitchListener {
        void onSwitchOn();
        void onSwitchOff();
    }

    // 关闭状态
    private static final int STATE_SWITCH_OFF = 1;
    // 关闭状态下按下
    private static final int STATE_SWITCH_OFF2 = 2;
    // 开启状态2
    private static final int STATE_SWITCH_ON2 = 3;
    // 开启状态
    private static final int STATE_SWITCH_ON = 4;

    /**
     * 当前开关的状态
     */
    private int state = STATE_SWITCH_OFF;
    /**
     * 上一次的开关状态
     */
    private int lastState= state;
    /**
     * 是否打开，状态为3或4时为true，状态变化是2->4或3->1时会变化
     */
    private boolean isOn;

    /**
     * Set only in onSizeChanged; every size-derived value below comes from these two.
     */
    private int mWidth;
    private int mHeight;

    /**
     * These paints are created again by initPaint at the start of every onDraw.
     */
    private Paint backgroundWhenOn;     // 开启状态的背景
    private Paint backgroundWhenOff;    // 关闭状态的白色背景
    private Paint button;

    /**
     * Both outline paints have the same settings; buttonStroke outlines the knob and buttonStroke1
     * outlines the track.
     */
    private Paint buttonStroke;
    private Paint buttonStroke1;

    // 珍珠Path
    private final Path sPath = new Path();
    /**
     * The track spans the whole view, from (0,0) to (width,height); padding is not subtracted
     * here.
     */
    private float sTop;             // 背景的顶部
    private float sLeft;            // 背景的左部
    private float sRight;           // 背景的右部
    private float sBottom;          // 背景的底部
    private float sWidth;           // 背景的长度
    private float sHeight;          // 背景的高度
    private float sScale;           // 背景缩放比例
    private float sScaleCenterX;    // 背景缩放中心X
    private float sAnim = 0f;       // 珍珠背景色以及缩放的长度动画
    private float sCenterX;         // 背景中心x坐标
    private float sCenterY;         // 背景中心y坐标

    // 小球
    private final Path bPath = new Path();
    private float bTop;             // 小球的顶部
    private float bLeft;            // 小球的左部
    private float bRight;           // 小球的右部
    private float bBottom;          // 小球的底部
    private float bWidth;           // 小球的长度
    private float bRadius;          // 小球圆弧的半径
    private final RectF bRectF;     // 小球Path的外接矩形
    /**
     * Shared scratch value: onDraw first uses it to offset the white layer's scale centre, then
     * calcBTranslate overwrites it with the knob shift in the same frame.
     */
    private float bTranslateX;      // 小球的位移
    /**
     * Knob left-edge positions. With a 160×96 view: on is 64, off and pressed-off are 0, and
     * pressed-on is 64 minus bOffset (12.96), giving 51.04.
     */
    private float bOnLeftX, bOffLeftX, bOn2LeftX, bOff2LeftX; // 小球各状态下的左侧位置
    private float bOffset;
    /**
     * bAnim and bDeformationAnim, like sAnim, go from 1 down to 0, one step of 0.1 per frame.
     */
    private float bAnim = 0f;       // 小球移动的动画
    private float bDeformationAnim = 0f;    // 小球变形的动画
    /**
     * The gap between the knob's radius and half the view height: 48 minus 43.2 gives 4.8 for a
     * height of 96.
     */
    private float bStrokWidth;

    /**
     * 动画插值器: 加速插值
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2.0f);
    
    /**
     * bRectF is final, so every constructor has to create it.
     */
    public CusSwitch(Context context) {
        super(context);
        // 禁用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 小球Path的外接矩形
        this.bRectF = new RectF();
    }

    public CusSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.bRectF = new RectF();
    }

    public CusSwitch(Context context, AttributeSet attrs, int baseStyle) {
        super(context, attrs, baseStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.bRectF = new RectF();
    }

    /**
     * Creates all five paints from scratch; onDraw calls it before drawing.
     */
    private void initPaint() {
        backgroundWhenOn = new Paint();
        backgroundWhenOn.setStrokeWidth(0);
        backgroundWhenOn.setAntiAlias(true);   // 设置抗锯齿
        backgroundWhenOn.setStyle(Paint.Style.FILL);  // 填充，还有STROKE（空心）
        backgroundWhenOn.setColor(0xFF009DE1);

        backgroundWhenOff = new Paint();
        backgroundWhenOff.setStrokeWidth(1);    // 画笔宽度
        backgroundWhenOff.setAntiAlias(true);   // 设置抗锯齿
        backgroundWhenOff.setStyle(Paint.Style.FILL);  // 填充，还有STROKE（空心）
        backgroundWhenOff.setColor(Color.WHITE);

        // 小球画笔
        button = new Paint();
        button.setAntiAlias(true);
        button.setStyle(Paint.Style.FILL);
        button.setColor(Color.WHITE);   // 白色

        buttonStroke = new Paint();
        buttonStroke.setAntiAlias(true);
        buttonStroke.setStrokeWidth(4);
        buttonStroke.setStyle(Paint.Style.STROKE);  // 空心
        buttonStroke.setColor(Color.LTGRAY);

        buttonStroke1 = new Paint();
        buttonStroke1.setAntiAlias(true);
        buttonStroke1.setStrokeWidth(4);
        buttonStroke1.setStyle(Paint.Style.STROKE);  // 空心
        buttonStroke1.setColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth =56;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //设置宽度
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            //由精确的值指定，match_parent或精确值
            width = widthSize;
        } else {
            //由wrap_content指定，获取默认宽度
            //默认宽度 最小尺寸+左右padding
            int minWidth = (int) (defaultWidth * getResources().getDisplayMetrics().density + 0.5f);
            // Only when the width is not EXACTLY does the default of 56 dp plus horizontal padding
            // apply: at density 3 it is 168 px plus padding, capped by the parent's size under
            // AT_MOST.
            int desiredWidth = minWidth + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                //由at_most指定
                width = Math.min(desiredWidth, widthSize);
            }else{
                //未指定尺寸，由子View决定，一般用于系统内部
                width = desiredWidth;
            }

        }
        //---
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //设置高度
        int height;
        // In EXACTLY mode the given height is not used: height is 0.6 × width truncated, so a
        // width of 168 gives 100, whatever size the parent asked for.
        if (heightMode == MeasureSpec.EXACTLY) {
            //精确模式下高度取宽度的0.6倍
            height = (int) (width * 0.6);
        } else {
            //由wrap_content指定，获取默认高度
            //默认高度 宽度*0.6+上下padding
            int desiredHeight = (int) (width * 0.6) + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                //由at_most指定
                height = Math.min(desiredHeight, heightSize);
            }else{
                //未指定尺寸，由子View决定，一般用于系统内部
                height = desiredHeight;
            }

        }
        //测量完毕
        setMeasuredDimension(width, height);
    }

    /**
     * Recomputes all geometry whenever the size changes. The example values in the comments below
     * assume a 160×96 view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 拿到当前视图的宽于高
        this.mWidth = w;
        this.mHeight = h;
        // 初始化珍珠的大小
        this.sTop = 0 + 0;
        this.sLeft = 0 + 0;
        this.sRight = mWidth;
        this.sBottom = mHeight;
        this.sWidth = this.sRight - this.sLeft;
        this.sHeight = this.sBottom - this.sTop;
        // 初始化珍珠背景的中心坐标
        this.sCenterX = (this.sLeft + this.sRight) / 2;
        this.sCenterY = (this.sTop + this.sBottom) / 2;

        // 绘制珍珠Path
        RectF arcRectF = new RectF(this.sLeft, this.sTop, this.sBottom, this.sBottom); // 左边的部分
        // The arc rectangle is an h×h square at the left end (0..96); the first arc sweeps the
        // left half-circle from bottom to top. The square then moves to the right end (64..160)
        // for the right half, arcTo joins the two with straight edges, and close finishes the
        // pill.
        this.sPath.reset();
        this.sPath.arcTo(arcRectF, 90, 180);
        arcRectF.left = this.sRight - this.sBottom;
        arcRectF.right = this.sRight;
        this.sPath.arcTo(arcRectF, 270, 180);
        this.sPath.close();

        // 初始化小球数据
        this.bTop = 0 + 0;
        this.bLeft = 0 + 0;
        this.bBottom = mHeight - 0;
        this.bRight = this.bBottom;// 小球是一个圆
        this.bWidth = this.bRight - this.bLeft;
        // Radius is 90% of half the height: 96 / 2 × 0.9 = 43.2.
        this.bRadius = (this.bBottom - this.sTop) / 2 * 0.9f;
        this.bStrokWidth = (this.bBottom - this.sTop) / 2 - this.bRadius;// 圆环宽度
        this.bOffset = this.bRadius * 0.3f;// 变形的间隙值

        // 160 − 96 = 64: the knob sits flush with the right end when on.
        this.bOnLeftX = this.sWidth - this.bWidth;
        this.bOff2LeftX = 0;
        this.bOffLeftX = 0;
        // The pressed-on knob sits bOffset further left because calcBPath stretches a pressed knob
        // rightwards by that amount, keeping its right edge near the track end.
        this.bOn2LeftX = this.bOnLeftX - this.bOffset;

        // Initial knob bounds, inset vertically by half the ring width; calcBPath overwrites left
        // and right on each frame.
        bRectF.left = 0;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokWidth / 2;
        bRectF.bottom = bBottom - bStrokWidth / 2;

        this.sScale = 1;
        // 1 − 4.8 / 96 = 0.95.
        this.sScale = this.sScale - this.bStrokWidth / sHeight;
        this.sScaleCenterX = this.sWidth - this.bWidth / 2;// 小球的中心点的坐标位置
    }

    /**
     * Order per frame: scale the whole canvas to 90% around its centre, fill and outline the track
     * in the on colour, step the counters, draw the white off layer scaled over it, then draw the
     * knob shifted and stretched.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // init paint
        initPaint();

        super.onDraw(canvas);
        
        // 缩放变换
        canvas.scale(0.9f, 0.9f, sCenterX, sCenterY);   // 缩放整个画板
        // 绘制珍珠
        canvas.drawPath(sPath, backgroundWhenOn);// 绘制珍珠的填充的颜色
        canvas.drawPath(sPath, buttonStroke1);
        // 动画开始变化
        this.sAnim = this.sAnim - 0.1 > 0 ? this.sAnim - 0.1f : 0;
        // A counter at 1 reaches 0 after ten frames; the clamp keeps it from going negative.
        this.bAnim = this.bAnim - 0.1 > 0 ? this.bAnim - 0.1f : 0;
        this.bDeformationAnim = this.bDeformationAnim - 0.1f > 0 ? this.bDeformationAnim - 0.1f : 0;
        // 插值器
        float pAnim = this.aInterpolator.getInterpolation(this.sAnim);// 拿到珍珠背景色的动画
        // AccelerateInterpolator with factor 2 returns t⁴, so as a counter falls from 1 the value
        // drops fast at first: 0.9 gives about 0.66 and 0.5 gives 0.0625.
        float bAnim = this.aInterpolator.getInterpolation(this.bAnim);// 拿到小球移动的动画
        float bkAnim = this.aInterpolator.getInterpolation(this.bDeformationAnim);// 拿到小球变形的动画

        // 珍珠背景色计算
        // 判断当前为开启状态，还是关闭状态
        this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        // 开启就显示开启的动画，关闭就显示关闭的动画
        float sScaleAnim = this.isOn ? pAnim : 1 - pAnim;
        // 小球移动时, 缩放的中心点
        bTranslateX = (this.bOnLeftX + this.bRadius - this.sCenterX) * (this.isOn ? 1 - pAnim : pAnim);

        // The white layer's scale tends to 0 when on, revealing the on colour, and to 1 when off,
        // covering it. Its centre moves toward the on knob by up to 64 + 43.2 − 80 = 27.2.
        canvas.save();// 保存当前矩阵的大小
        canvas.scale(sScaleAnim, sScaleAnim, this.sCenterX + bTranslateX, this.sCenterY);// 珍珠背景色缩放
        canvas.drawPath(this.sPath, this.backgroundWhenOff);
        canvas.restore();

        canvas.save();// 保存当前矩阵的大小

        // 拿到当前小球是否为拉伸状态
        float bkPosition = state == STATE_SWITCH_OFF2 || state == STATE_SWITCH_ON2 ? 1 - bkAnim : bkAnim;
        // bkAnim is never negative, so the knob path is rebuilt every frame. A pressed state grows
        // toward full stretch (1 − bkAnim) and a resting state relaxes back (bkAnim).
        if (bkAnim >= 0) {// 小球是否为变形的状态
            this.calcBPath(bkPosition);
        }
        if (bAnim >= 0) {
            canvas.translate(this.calcBTranslate(bAnim), 0f);// 为小球位移做准备
        }
        // 绘制小球
        canvas.drawPath(this.bPath, this.buttonStroke);
        // The fill is drawn after the outline, so it covers the inner half of the stroke.
        canvas.drawPath(this.bPath, this.button);// 实现小球移动的效果
        canvas.restore();
        // 动画未结束时继续重绘
        if ((this.sAnim > 0) || (this.bAnim > 0) || (this.bDeformationAnim > 0)) {
            // Schedules another onDraw while any counter is above zero; this is what drives the
            // animation.
            this.invalidate();
        }

    }

    /**
     * 计算小球变形
     *
     * @param position 小球变形因子
     */
    private void calcBPath(float position) {
        // The left half-circle stays fixed while the right half shifts right by bOffset ×
        // position, turning the circle into a capsule up to 12.96 wider at position 1. Both are
        // inset by half the ring width.
        this.bPath.reset();

        this.bRectF.left = this.bLeft + this.bStrokWidth / 2;
        this.bRectF.right = this.bRight - this.bStrokWidth / 2;
        this.bPath.arcTo(this.bRectF, 90, 180);

        this.bRectF.left = this.bLeft + this.bOffset * position + this.bStrokWidth / 2;
        this.bRectF.right = this.bRight + this.bOffset * position - this.bStrokWidth / 2;
        this.bPath.arcTo(this.bRectF, 270, 180);
        
        this.bPath.close();
    }

    /**
     * 计算小球位移
     *
     * @param position 小球位移因子
     * @return 位移距离
     */
    private float calcBTranslate(float position) {
        // The states are numbered 1 to 4, so the difference names the transition. +1 (1→2) keeps
        // the knob at 0. +2 (2→4) goes from 0 to 64 as position falls from 1 to 0. −1 (4→3) goes
        // from 64 to 51.04. −2 (3→1) goes from 51.04 to 0. Any other difference, including 0,
        // leaves the knob at 0.
        int curVsLast = state - lastState;
        switch (curVsLast) {
            case 1:
                this.bTranslateX =this.bOff2LeftX- (this.bOff2LeftX - this.bOffLeftX) * position;
                break;
            case 2:
                this.bTranslateX = this.bOnLeftX- (this.bOnLeftX - this.bOff2LeftX) * position;
                break;
            case -1:
                this.bTranslateX = this.bOn2LeftX + (this.bOnLeftX - this.bOn2LeftX) * position;
                break;
            case -2:
                this.bTranslateX = this.bOffLeftX + (this.bOn2LeftX - this.bOffLeftX) * position;
                break;
            default:
                this.bTranslateX = 0f;
                break;
        }
        // The result is relative to the off position, which is where the knob path is built.
        this.bTranslateX = this.bTranslateX - this.bOffLeftX;
        return this.bTranslateX;
    }

    /**
     * ACTION_DOWN returns true so that the rest of the gesture is delivered here; other actions
     * return whatever the base View returns.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only a resting state starts the press (1→2 or 4→3). A DOWN while already pressed
            // just records lastState.
            case MotionEvent.ACTION_DOWN:
                this.lastState = this.state;
                if (this.state == STATE_SWITCH_OFF) {
                    this.bDeformationAnim = 1;
                    this.bAnim = 1;
                    this.state = STATE_SWITCH_OFF2;
                } else if (this.state == STATE_SWITCH_ON) {
                    this.bDeformationAnim = 1;
                    this.bAnim = 1;
                    this.state = STATE_SWITCH_ON2;
                }
                // 开启就显示开启的动画，关闭就显示关闭的动画
                this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
                this.invalidate();
                return true;
            // ACTION_CANCEL returns a pressed switch to the state it had before the press, without
            // calling the listener. lastState is chosen so that calcBTranslate places the ball at
            // its rest position.
            case MotionEvent.ACTION_CANCEL:
                if (this.state == STATE_SWITCH_OFF2) {
                    this.lastState = STATE_SWITCH_OFF;
                    this.bDeformationAnim = 1;
                    this.state = STATE_SWITCH_OFF;
                } else if (this.state == STATE_SWITCH_ON2) {
                    this.lastState = STATE_SWITCH_OFF2;
                    this.bDeformationAnim = 1;
                    this.state = STATE_SWITCH_ON;
                }
                this.bAnim = 0;
                this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
                this.invalidate();
                break;
            // A release in a rest state leaves the state as it is but sets lastState equal to it.
            case MotionEvent.ACTION_UP:

                // Only a pressed state completes the flip, 2→4 or 3→1. Only these two paths,
                // together with setState, start the track colour animation, and only these paths
                // notify the listener.
                this.lastState = this.state;
                if (this.state == STATE_SWITCH_OFF2) {
                    this.bAnim = 1;
                    this.sAnim = 1;
                    this.state = STATE_SWITCH_ON;
                    if (this.mSwitchListener != null) {
                        this.mSwitchListener.onSwitchOn();
                    }
                } else if (this.state == STATE_SWITCH_ON2) {
                    this.bAnim = 1;
                    this.sAnim = 1;
                    this.state = STATE_SWITCH_OFF;
                    if (this.mSwitchListener != null) {
                        this.mSwitchListener.onSwitchOff();
                    }
                }
                // 开启就显示开启的动画，关闭就显示关闭的动画
                this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
                this.invalidate();
                Log.d(getClass().toString(), "onDraw:  state =" + this.isOn);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes a resting switch through both steps in one call, so it lands in the opposite resting
     * state with lastState set to the pressed state: setState(true) from 1 ends with lastState 2
     * and state 4. Asking for the current state changes nothing. It uses postInvalidate, which may
     * be called off the UI thread.
     */
    public void setState(boolean on) {
        if (on) {
            if (this.state == STATE_SWITCH_OFF) {
                this.lastState = this.state;
                this.bDeformationAnim = 1;
                this.bAnim = 1;
                this.state = STATE_SWITCH_OFF2;
            }
            // Runs after the block above has just changed state, so the press and the release
            // happen together.
            if (this.state == STATE_SWITCH_OFF2) {
                this.lastState = this.state;
                this.bAnim = 1;
                this.sAnim = 1;
                this.state = STATE_SWITCH_ON;
            }
            this.postInvalidate();

            // 开启就显示开启的动画，关闭就显示关闭的动画
            this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        } else {
            if (this.state == STATE_SWITCH_ON) {
                this.lastState = this.state;
                this.bDeformationAnim = 1;
                this.bAnim = 1;
                this.state = STATE_SWITCH_ON2;
            }
            if (this.state == STATE_SWITCH_ON2) {
                this.lastState = this.state;
                this.bAnim = 1;
                this.sAnim = 1;
                // Unlike the on branch, this also restarts the deformation counter, so the knob
                // animates back from its stretched shape.
                this.bDeformationAnim = 1;
                this.state = STATE_SWITCH_OFF;
            }
            this.postInvalidate();

            // 开启就显示开启的动画，关闭就显示关闭的动画
            this.isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        }
        Log.d(getClass().toString(), "onDraw:  state =" + this.isOn);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setSwitchListener(SwitchListener switchListener) {
        this.mSwitchListener = switchListener;
    }

}
