/*
 * Turns finger gestures on a view into pan-tilt-zoom commands that it reports to a delegate. The
 * constructor attaches a touch listener to the given view. That listener tracks one gesture at a
 * time in its own fields. A one-finger drag becomes one of eight directions and is posted through
 * a Handler as a PTZRunnable. A two-finger pinch becomes a zoom-in or zoom-out call. A short tap
 * becomes a click. The delegate must be set, and must accept touches, before any event is handled.
 */
package com.android.bc.realplay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

public class PTZTouchControl {

    private static final String TAG = "PTZTouchControl";
    //触摸模式
    private static final int TOUCH_MODE_DRAG = 0;//移动
    private static final int TOUCH_MODE_SCALE = 1;//缩放
    private static final int TOUCH_MODE_NONE = 2;//默认

    //缩放模式
    private static final int ZOOM_MODE_IN = 0;//放大
    private static final int ZOOM_MODE_OUT = 1;//缩小
    private static final int ZOOM_MODE_NONE = 2;//默认

    /**
     * Dead-zone radius in pixels around the down point: drags shorter than this change nothing.
     */
    public static final int CAN_CONTROL_DEFAULT_SPACE = 20;

    private View mOnTouchView;

    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that built
     * this object.
     */
    private Handler mHandler;
    /**
     * Holds the latest delayed direction command from speed mode, so that a newer move or the
     * finger lifting can cancel it before it fires.
     */
    private PTZRunnable mRunnable;

    public PTZTouchControl(Context context, View dirFrameView) {
        findViews(context, dirFrameView);
        setListener();
    }

    private void findViews(Context context, View dirFrameView){
        mHandler = new Handler();

        mOnTouchView = dirFrameView;

    }

    private void setListener(){

        mOnTouchView.setOnTouchListener(new PTZDirFrameOnTouchListener());

    }

    //Delegate Defined
    public interface IPTZPopTouchDelegate {
        //touch Down
        void touchControlTouchDown();
        //touch Up
        void touchControlTouchUp();

        //touch Direction Action，touch Control这边只需要checkout出方向就可以了。
        void touchControlDirectionAction(PTZ_ACTION action, int speed);
        //touch Scale Action，touch Control这边只需要checkout出缩放就可以了。
        void touchControlScaleAction(PTZ_ACTION action);
        //touch Click
        void touchControlClickAction();
        //Touch Accept touchListener
        boolean touchControlAcceptTouchListener();

    }

    /**
     * May be null: every call checks it, and each touch event and each posted runnable reads it at
     * that moment, not when it was created.
     */
    private IPTZPopTouchDelegate mDelegate;

    public void setPTZPopTouchDelgate(IPTZPopTouchDelegate delegate) {
        this.mDelegate = delegate;
    }

    private class PTZDirFrameOnTouchListener implements View.OnTouchListener {

        //Touch Variable
        float downX = 0, downY = 0;//Down Position,按下的时候的坐标
        float moveX = 0,moveY = 0;//按压移动的时候的坐标
        float upX = 0,upY = 0;//抬起的时候的坐标
        float oldDistance = 0, newDistance = 0;//缩放两个坐标，新坐标的判定
        int touchMode = TOUCH_MODE_NONE, zoomMode = ZOOM_MODE_NONE;//Touch模式，缩放模式，默认，状态锁
        //PTZ Speed Control by Touch
        int PTZSpeed = 0, getPTZSpeed = 0;//转动速度，读取的转动速度，默认为0
        PTZ_ACTION ptzDirection = PTZ_ACTION.NONE;
        PTZ_ACTION lastPtzDirection = PTZ_ACTION.NONE;



        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false leaves the event unconsumed, so the view gets no further events of
            // this gesture and the gesture state below stays as it was.
            if (mDelegate == null || !mDelegate.touchControlAcceptTouchListener()) {


                return false;
            }

            // Masking removes the pointer-index bits, so second-finger down and up events match
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    //Touch Down
                    if (mDelegate != null) {
                        mDelegate.touchControlTouchDown();
                    }
                    // Set Variable
                    downX = event.getX();
                    downY = event.getY();

                    touchMode = TOUCH_MODE_DRAG;
                    // Resetting the speed and the last direction makes sure the first move past
                    // the dead zone always sends a command.
                    PTZSpeed = 0;
                    lastPtzDirection = PTZ_ACTION.NONE;

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    // Records the starting spacing of the two fingers from Utility.spacing.
                    // Switching to scale mode stops later moves from being read as drags.
                    oldDistance = Utility.spacing(event);//计算两个坐标的距离
                    touchMode = TOUCH_MODE_SCALE;

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == TOUCH_MODE_DRAG) {//移动操作
                        moveX = event.getX();
                        moveY = event.getY();

                        float Angle = 0f;

                        // The angle is measured clockwise from screen-up, in degrees (screen Y
                        // grows downward). For example, dx=30, dy=-30 gives atan(1)=45, so 45
                        // means up-right; dx=30, dy=30 gives 135; dx=-30, dy=30 gives 225; dx=-30,
                        // dy=-30 gives 315.
                        if (moveX - downX != 0) {
                            if (Math.sqrt((moveY - downY) * (moveY - downY) + (moveX - downX) * (moveX - downX)) < CAN_CONTROL_DEFAULT_SPACE) {
                                return true;
                            }
                            float minWidthAndHeight = Math.min((v.getWidth() / 2), (v.getHeight() / 2));

                            Double Ydis = Math.atan(Math.abs((moveY - downY) / (moveX - downX)));

                            if (moveY - downY < 0 && moveX - downX > 0) {
                                Angle = (float) (90 - Math.toDegrees(Ydis));

                            } else if (moveY - downY > 0 && moveX - downX > 0) {
                                Angle = (float) (90 - Math.toDegrees(-Ydis));
                            } else if (moveY - downY > 0 && moveX - downX < 0) {
                                Angle = (float) (90 - Math.toDegrees(Ydis)) + 180;
                            } else if (moveY - downY < 0 && moveX - downX < 0) {
                                Angle = (float) (90 - Math.toDegrees(-Ydis)) + 180;
                            } else if (moveX - downX > 0) {
                                // Purely horizontal, right.
                                Angle = 90;
                            } else {
                                // Purely horizontal, left.
                                Angle = 270;
                            }

                        } else {
                            if (Math.abs(moveY - downY) < CAN_CONTROL_DEFAULT_SPACE) {
                                return true;
                            }
                            // purely vertical movement maps to up or down
                            Angle = moveY - downY < 0 ? 360 : 180;
                        }

                        // Splits the circle into eight 45-degree slices centred on each direction;
                        // for example, 100 falls in (67.5, 112.5] and becomes right.
                        if ((Angle > 0 && Angle <= 22.5) || (Angle > 337.5 && Angle <= 360)) {  //向上
                            ptzDirection = PTZ_ACTION.DIR_UP;
                        } else if (Angle > 22.5 && Angle <= 67.5) {//向上右
                            ptzDirection = PTZ_ACTION.DIR_UP_RIGHT;
                        } else if (Angle > 67.5 && Angle <= 112.5) {//向右
                            ptzDirection = PTZ_ACTION.DIR_RIGHT;
                        } else if (Angle > 112.5 && Angle <= 157.5) {//向下右
                            ptzDirection = PTZ_ACTION.DIR_DOWN_RIGHT;
                        } else if (Angle > 157.5 && Angle <= 202.5) {//向下
                            ptzDirection = PTZ_ACTION.DIR_DOWN;
                        } else if (Angle > 202.5 && Angle <= 247.5) {//向下左
                            ptzDirection = PTZ_ACTION.DIR_DOWN_LEFT;

                        } else if (Angle > 247.5 && Angle <= 292.5) {//向左
                            ptzDirection = PTZ_ACTION.DIR_LEFT;
                        } else if (Angle > 292.5 && Angle <= 337.5) {//向左上
                            ptzDirection = PTZ_ACTION.DIR_UP_LEFT;
                        }
                        // Worked example with speed control on: a 400x300 view gives a 150 px
                        // reference, so a 75 px drag yields speed 75*64/150=32, and a 300 px drag
                        // is capped at 64.
                        if (AppClient.getIsPTZControlSpeed()) {
                            // The speed grows with the drag's distance from the down point, 1..64,
                            // and is 64 from half the view's smaller side on.
                            getPTZSpeed = (int) Math.max(1, Math.min(64, Math.hypot(moveX - downX, moveY - downY) * 64 / Math.min(v.getWidth() / 2, v.getHeight() / 2)));
                            // A command is posted only when the speed or the direction changes. Any
                            // pending delayed command is removed first, so only the latest one
                            // fires, 250 ms later.
                            if (PTZSpeed != getPTZSpeed || lastPtzDirection != ptzDirection) {
                                PTZSpeed = getPTZSpeed;

                                if (mRunnable != null) {
                                    mHandler.removeCallbacks(mRunnable);
                                }
                                mRunnable = new PTZRunnable(ptzDirection, PTZSpeed);
                                mHandler.postDelayed(mRunnable, 250);
                                lastPtzDirection = ptzDirection;
                            }
                        } else {
                            // Without speed control, a fixed speed of 32 is posted at once, and
                            // only when the direction slice changes.
                            if (lastPtzDirection != ptzDirection) {
                                mHandler.post(new PTZRunnable(ptzDirection, 32));
                                lastPtzDirection = ptzDirection;
                            }
                        }
                    } else if (touchMode == TOUCH_MODE_SCALE) {//缩放操作
                        newDistance = Utility.spacing(event);//重新计算 newDistance
                        // oldDistance is replaced on every move, so a zoom fires only when the
                        // spacing changes by more than 20 px between two move events. For example,
                        // 200 to 225 gives ZOOM_IN; 200 to 215 gives nothing.
                        float scale = newDistance - oldDistance;

                        // The zoomMode latch sends each zoom direction once until the pinch
                        // reverses or the spacing holds still, instead of once per move event.
                        if (newDistance > oldDistance && Math.abs(scale) > 20 && zoomMode != ZOOM_MODE_IN) {//大于
                            zoomMode = ZOOM_MODE_IN;

                            if (mDelegate != null) {
                                mDelegate.touchControlScaleAction(PTZ_ACTION.ZOOM_IN);
                            }
                        } else if (newDistance < oldDistance && Math.abs(scale) > 20&& zoomMode != ZOOM_MODE_OUT) {//小于
                            zoomMode = ZOOM_MODE_OUT;

                            if (mDelegate != null) {
                                mDelegate.touchControlScaleAction(PTZ_ACTION.ZOOM_OUT);
                            }
                        } else if (newDistance == oldDistance && zoomMode != ZOOM_MODE_NONE) {//等于
                            zoomMode = ZOOM_MODE_NONE;
                        }
                        oldDistance = newDistance;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    // A tap counts as a click when the finger ended within 10 px of the down point
                    // on both axes; the drag state below is reset either way.
                    if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                        //Click
                        if (mDelegate != null) {
                            mDelegate.touchControlClickAction();
                        }
                    }
                    // Cancels a speed-mode command still waiting out its 250 ms delay, so it
                    // cannot fire after the finger lifts.
                    if (mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }

                    ptzDirection = PTZ_ACTION.STOP;
                    touchMode = TOUCH_MODE_NONE;
                    zoomMode = ZOOM_MODE_NONE;
                    if (mDelegate != null) {
                        mDelegate.touchControlTouchUp();
                    }

                    break;

                case MotionEvent.ACTION_CANCEL:
                    if (mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    ptzDirection = PTZ_ACTION.STOP;
                    touchMode = TOUCH_MODE_NONE;
                    zoomMode = ZOOM_MODE_NONE;
                    if (mDelegate != null) {
                        mDelegate.touchControlTouchUp();
                    }
                    break;

                // Lifting one finger of a pinch sends a zoom STOP. Setting the mode to none makes
                // the remaining finger's moves do nothing until a new touch-down.
                case MotionEvent.ACTION_POINTER_UP:
                    if (mDelegate != null) {
                        mDelegate.touchControlScaleAction(PTZ_ACTION.STOP);
                    } else {
                        Log.e(TAG,"(onTouch) --- mDelegate is null");
                    }
                    ptzDirection = PTZ_ACTION.STOP;
                    touchMode = TOUCH_MODE_NONE;
                    zoomMode = ZOOM_MODE_NONE;
                    break;
            }

            return true;
        }
    }

    /**
     * use to rotatePTZ when moving touch
     */

    private class PTZRunnable implements Runnable {

        public PTZ_ACTION mPtzCommand;
        public int mPtzSpeed;

        /**
         * Holds a direction and a speed. When run, it forwards them to the delegate that is
         * current at that time.
         */
        public PTZRunnable(PTZ_ACTION ptzDirCommand, int ptzDirSpeed) {
            this.mPtzCommand = ptzDirCommand;
            this.mPtzSpeed = ptzDirSpeed;
        }

        @Override
        public void run() {
            if (mDelegate != null) {
                mDelegate.touchControlDirectionAction(mPtzCommand,mPtzSpeed);
            } else {
                Log.e(TAG,"(onTouch) --- mDelegate is null");
            }
        }
    }

}
