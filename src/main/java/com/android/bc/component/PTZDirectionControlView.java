/*
 * Turns touches on a round joystick into pan and tilt direction commands for a delegate. A
 * draggable center button is added in code over a background drawable. Dragging that button, or
 * pressing the pad outside it, moves the button toward the finger within a fixed circle.
 * sendAction turns the finger's offset from the pad center into a clockwise angle and maps it to
 * four or eight direction sectors, and directionAction forwards only changes of direction.
 * Releasing or cancelling sends STOP, then touchUp, and returns the button to the middle.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.Utility;
import com.bc.library.R;
import com.bc.library.component.BaseLayout;

public class PTZDirectionControlView extends BaseLayout {

    private ImageButton mPTZDirCenterButton;

    /**
     * Last action reported to the delegate; null until the first one. It is reset to STOP on
     * release, so the next press is reported even if it repeats the previous direction.
     */
    private PTZ_ACTION mPtzDirAction;

    private IPTZDirectionDelegate mIPTZDirectionDelegate;

    /**
     * Read on every sendAction call, so a change applies from the next touch that produces a
     * direction.
     */
    private boolean mIsOnly4Directions = false;

    /**
     * One gesture produces touchDown, then any number of direction changes through ptzDirAction,
     * then ptzDirAction(STOP) followed by touchUp.
     */
    public interface IPTZDirectionDelegate {
        void ptzDirAction(PTZ_ACTION action);
        void touchDown();
        void touchUp();
    }

    //******************************
    // Construction methods
    //******************************


    public PTZDirectionControlView(Context context) {
        this(context, null);
    }

    public PTZDirectionControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZDirectionControlView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor neither the background nor the center button is created, so
        // mPTZDirCenterButton stays null there.
        if (isInEditMode()) {
            return;
        }

        initViews(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still get the event first. The parent is then told not to intercept, so a
        // scrolling container cannot take over the drag, and returning true keeps the whole
        // gesture in this view.
        super.dispatchTouchEvent(ev);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Handles presses on the pad outside the center button, because the button's own listener
     * consumes touches on it. Only down and up/cancel are handled, so sliding after pressing the
     * pad does not change the direction.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int centerX = getWidth()/2;
        int centerY = getHeight()/2;

        // MAX_DISTANCE reaches 10 dp beyond the pad's half width. MID_DISTANCE subtracts half the
        // button width, giving the farthest the button's center may travel. Example: a 200 px pad,
        // 10 dp = 30 px and an 80 px button give MAX 130 and MID 90.
        float MAX_DISTANCE = Utility.dip2px(10) + getWidth()/2;

        float MID_DISTANCE = MAX_DISTANCE-mPTZDirCenterButton.getWidth()/2;

        float currentDistance = getDistant(event.getX(), event.getY(), centerX, centerY);


        if(event.getAction()== MotionEvent.ACTION_DOWN){
            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.touchDown();
            }

            sendAction((int) event.getY() - centerY, (int) event.getX() - centerX);


            // The button is placed on the line toward the finger at exactly MID_DISTANCE, however
            // close the press was. With center (100,100), a press at (150,100) gives distance 50
            // and moveX = 100 + 90*50/50 = 190, so setX gets 150.
            float moveX = centerX + MID_DISTANCE*(event.getX()-centerX)/currentDistance;
            float moveY = centerY + MID_DISTANCE*(event.getY()-centerY)/currentDistance;


            // Width is used for both offsets, so the button is treated as square, as its layout
            // params make it.
            mPTZDirCenterButton.setX(moveX - mPTZDirCenterButton.getWidth()/2);
            mPTZDirCenterButton.setY(moveY - mPTZDirCenterButton.getWidth()/2);


        } else if(event.getAction()== MotionEvent.ACTION_UP || event.getAction()== MotionEvent.ACTION_CANCEL){

            // STOP goes straight to the delegate rather than through directionAction, so it is
            // reported even when the last action was already STOP.
            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.ptzDirAction(PTZ_ACTION.STOP);
            }

            mPtzDirAction = PTZ_ACTION.STOP;

            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.touchUp();
            }

            // Clearing the translation sends the button back to its centered layout position.
            mPTZDirCenterButton.setTranslationX(0f);
            mPTZDirCenterButton.setTranslationY(0f);

        }
        return true;
    }

    /**
     * Drives the joystick while the finger drags the center button itself.
     */
    private class PTZCenterButtonOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int parentViewWidth = getWidth();
            int parentViewHeight = getHeight();
            int centerX = parentViewWidth / 2;
            int centerY = parentViewHeight / 2;

            switch (event.getAction()) {
                // A press on the button only signals touchDown; no direction is sent until the
                // finger moves far enough.
                case MotionEvent.ACTION_DOWN:
                    if(mIPTZDirectionDelegate !=null){
                        mIPTZDirectionDelegate.touchDown();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    {

                        //Touch point relative to the button
                        int moveToX = (int)event.getX();
                        int moveToY = (int)event.getY();

                        //the max distance between parent point to center point
                        float MAX_DISTANCE = Utility.dip2px(10) + centerX;
                        //the max distance between parent point to child (childCenterX,childCenterY) point
                        float MID_DISTANCE = MAX_DISTANCE - v.getWidth()/2;


                        //let the button follow the finger
                        int childCenterX = (int) (v.getX() + moveToX);
                        int childCenterY = (int) (v.getY() + moveToY);
                        // 当前圆心到中心点的距离
                        float radius = getDistant(v.getX() + moveToX, v.getY() + moveToY, centerX, centerY);
                        // Inside MID_DISTANCE the button centers on the finger. Beyond it, the
                        // center is clamped to the circle of that radius along the line to the
                        // finger: a finger 180 px away with MID 90 puts the center halfway.
                        if (radius <= MID_DISTANCE) {
                            // 如果移动之后小圆圆心到大圆的距离小于容忍值则移动小圆
                            v.setX(childCenterX - v.getWidth() / 2);
                            v.setY(childCenterY - v.getWidth() / 2);
                        } else {
                            float childCenterXAfter = MID_DISTANCE * (v.getX() + moveToX - centerX) / radius + centerX;
                            float childCenterYAfter = MID_DISTANCE * (v.getY() + moveToY - centerY) / radius + centerY;
                            v.setX(childCenterXAfter - v.getWidth() / 2);
                            v.setY(childCenterYAfter - v.getWidth() / 2);
                        }

                        //if it not at the center area,send action
                        if (!(radius < v.getWidth() / 2 * 3.0F / 2.0F)) {
                            float dy = childCenterY - centerY;
                            float dx = childCenterX - centerX;
                            sendAction(dy,dx);
                        }

                        break;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    // 触摸结束，透明圆回到初始状态
                    v.setX(getWidth() / 2 - v.getWidth() / 2);
                    v.setY(getWidth() / 2 - v.getHeight() / 2);

                    if (mIPTZDirectionDelegate != null) {
                        mIPTZDirectionDelegate.ptzDirAction(PTZ_ACTION.STOP);
                    }

                    mPtzDirAction = PTZ_ACTION.STOP;

                    if (mIPTZDirectionDelegate != null) {
                        mIPTZDirectionDelegate.touchUp();
                    }

                    break;
                }
            }
            return true;
        }
    }

    /**
     * Creates the center button once; the guard stops a repeat call from adding a second one. Both
     * sizes come from the same resource, so the button is square and starts centered by the layout
     * rule.
     */
    private void initCenterImageView() {
        int radius = (int) Utility.getResDimention(R.dimen.ptz_direction_control_view_radius);
        int radius2 = (int) Utility
                .getResDimention(R.dimen.ptz_direction_control_view_radius);

        if (mPTZDirCenterButton != null) {
            return;
        }

        mPTZDirCenterButton = new ImageButton(mContext);
        mPTZDirCenterButton.setImageResource(com.mcu.bralerex.R.drawable.rocker);
        mPTZDirCenterButton.setBackgroundColor(Color.TRANSPARENT);
        mPTZDirCenterButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(radius, radius2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPTZDirCenterButton.setLayoutParams(layoutParams);
        addView(mPTZDirCenterButton);

        mPTZDirCenterButton.setOnTouchListener(new PTZCenterButtonOnTouchListener());
    }



    private void initViews(Context context) {
        setBackgroundResource(com.mcu.bralerex.R.drawable.rocker_bottom);
        initCenterImageView();
    }

    /**
     * Turns an offset into an angle in degrees, measured clockwise from up, with screen y growing
     * downward: up is 360, right 90, down 180, left 270. Example: dx 30 and dy -30 give atan 45°
     * and an angle of 90 - 45 = 45. A zero offset leaves the angle at 0, which no sector matches,
     * so nothing is sent.
     */
    private void sendAction(float dy, float dx){
        double angle = 0;

        if (dx != 0) {
            double tanx = Math.atan(Math.abs(dy / dx));
            if (dy < 0 && dx > 0) {
                angle = (float) (90 - Math.toDegrees(tanx));
            } else if (dy >= 0 && dx > 0) {
                angle = (float) (90 - Math.toDegrees(-tanx));
            } else if (dy >= 0 && dx < 0) {
                angle = (float) (90 - Math.toDegrees(tanx)) + 180;
            } else if (dy < 0 && dx < 0) {
                angle = (float) (90 - Math.toDegrees(-tanx)) + 180;
            }
        } else {
            if (dy < 0)
                angle = 360;
            else if (dy > 0)
                angle = 180;
            else
                angle = 0;
        }

        // Four 90° sectors centered on the axes, with inclusive upper bounds; the angle 45 from
        // the example falls in UP here.
        if(mIsOnly4Directions){
            if(angle>0 && angle <= 45 ||angle>315 && angle<=360)
                directionAction(PTZ_ACTION.DIR_UP);
            else if(angle>45&&angle<=135)
                directionAction(PTZ_ACTION.DIR_RIGHT);
            else if(angle>135&&angle<=225)
                directionAction(PTZ_ACTION.DIR_DOWN);
            else if(angle>225&&angle<=315)
                directionAction(PTZ_ACTION.DIR_LEFT);
        }else {
            // Eight 45° sectors, one centered on each compass point; angle 45 gives DIR_UP_RIGHT
            // and 270 gives DIR_LEFT.
            if (angle > 0 && angle <= 22.5 || angle > 337.5 && angle <= 360)
                directionAction(PTZ_ACTION.DIR_UP);
            else if (angle > 22.5 && angle <= 67.5)
                directionAction(PTZ_ACTION.DIR_UP_RIGHT);
            else if (angle > 67.5 && angle <= 112.5)
                directionAction(PTZ_ACTION.DIR_RIGHT);
            else if (angle > 112.5 && angle <= 157.5)
                directionAction(PTZ_ACTION.DIR_DOWN_RIGHT);
            else if (angle > 157.5 && angle <= 202.5)
                directionAction(PTZ_ACTION.DIR_DOWN);
            else if (angle > 202.5 && angle <= 247.5)
                directionAction(PTZ_ACTION.DIR_DOWN_LEFT);
            else if (angle > 247.5 && angle <= 292.5)
                directionAction(PTZ_ACTION.DIR_LEFT);
            else if (angle > 292.5 && angle <= 337.5)
                directionAction(PTZ_ACTION.DIR_UP_LEFT);
        }
    }

    /**
     * Forwards only a change of direction, so repeated moves inside one sector call the delegate
     * once. The first direction after a release always goes through, because the field then holds
     * STOP or null.
     */
    private void directionAction(PTZ_ACTION ptzDirAction) {
        if (mPtzDirAction == ptzDirAction) {
            return;
        } else {
            mPtzDirAction = ptzDirAction;

            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.ptzDirAction(ptzDirAction);
            }
        }

    }


    /**
     * Straight-line distance between two points, used both for the clamp and for the dead zone.
     */
    public float getDistant(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }


    public IPTZDirectionDelegate getIPTZDirectionDelegate() {
        return mIPTZDirectionDelegate;
    }

    public void setIPTZDirectionDelegate(IPTZDirectionDelegate iPTZDirectionDelegate) {
        this.mIPTZDirectionDelegate = iPTZDirectionDelegate;
    }

    public void setIsOnly4Directions(boolean only4Directions) {
        mIsOnly4Directions = only4Directions;
    }
}
