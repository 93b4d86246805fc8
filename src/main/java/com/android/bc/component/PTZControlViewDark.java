/*
 * A round on-screen joystick for PTZ direction control. A small knob image sits at the centre of
 * the layout; a press on the pad or a drag of the knob is turned into an angle, which sendAction
 * maps to one of four or eight PTZ_ACTION directions. directionAction remembers the last action in
 * mPtzDirAction, so the delegate is told only when the direction changes. Lifting the finger sends
 * STOP, returns the knob and restores the neutral background, while touchDown and touchUp mark
 * each gesture's start and end for the delegate. In four-direction mode the background also
 * switches to an image for the chosen side.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.Utility;
import com.bc.library.component.BaseLayout;
import com.mcu.bralerex.R;

/**
 * PTZ Control View.
 */
public class PTZControlViewDark extends BaseLayout {
    private ImageView mPTZDirCenterButton;
    private PTZ_ACTION mPtzDirAction;
    private IPTZDirectionDelegate mIPTZDirectionDelegate;

    /**
     * False by default, which means eight directions.
     */
    private boolean mIsOnly4Directions = false;

    public PTZControlViewDark(Context context) {
        this(context, (AttributeSet) null);
    }

    public PTZControlViewDark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZControlViewDark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            // skip view setup in the layout editor
            return;
        }

        initViews(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children and onTouchEvent still get the event through super. The result is ignored,
        // though: this view always claims the gesture and stops ancestors from intercepting it, so
        // a scrolling parent cannot take over a drag.
        super.dispatchTouchEvent(ev);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Handles presses on the pad outside the knob. Only DOWN and UP are handled here, so a press
     * sets one direction and moving the finger afterwards does not change it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float width = getWidth();
        float height = getHeight();

        int centerX = (int) (width / 2.0f);
        int centerY = (int) (height / 2.0f);

        // radius is half the view width plus 10dp; radius_edges subtracts the knob's half-width to
        // give how far the knob centre may travel. For example, width 200 px, 10dp = 20 px and a
        // 66 px knob give 120, 33 and 87.
        float radius = Utility.dip2px(10) + (getWidth() / 2);
        float redCenter = mPTZDirCenterButton.getWidth() / 2;
        float radius_edges = radius - redCenter;
        float x = event.getX();
        float y = event.getY();
        float distant = (float) getDistant(x, y, centerX, centerY);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.touchDown();
            }


            // Projects the touch onto the circle of radius radius_edges around the centre, so the
            // knob jumps to the rim in the direction of the touch whatever its distance.
            float moveX = (centerX + radius_edges * (event.getX() - centerX) / distant);
            float moveY = (centerY + radius_edges * (event.getY() - centerY) / distant);
            // Arguments are passed vertical offset first, then horizontal, matching sendAction's
            // ax and ay.
            sendAction((int) event.getY() - centerY, ((int) event.getX() - centerX));


            // setX and setY take the knob's left/top edge, so half its width is subtracted to
            // centre it on the projected point.
            mPTZDirCenterButton.setX(moveX - redCenter);
            mPTZDirCenterButton.setY(moveY - redCenter);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.ptzDirAction(PTZ_ACTION.STOP);
            }

            mPtzDirAction = PTZ_ACTION.STOP;


            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.touchUp();
            }

            // Clearing the translation returns the knob to its layout position, which
            // CENTER_IN_PARENT places in the middle.
            mPTZDirCenterButton.setTranslationX(0f);
            mPTZDirCenterButton.setTranslationY(0f);
            setBackgroundResource(R.drawable.app_setting_ptz_console);

        }

        return true;
    }

    /**
     * Creates the 33dp knob once; the null check stops repeated calls from adding a second knob.
     */
    private void initCenterImageView() {
        int ptz_btn_control_width = (int) Utility.dip2px(33f);
        int ptz_btn_control_height = (int) Utility.dip2px(33f);

        if (mPTZDirCenterButton != null) {
            return;
        }

        mPTZDirCenterButton = new ImageView(mContext);
        mPTZDirCenterButton.setImageResource(R.drawable.app_setting_ptz_controlbutton);
        mPTZDirCenterButton.setBackgroundColor(Color.TRANSPARENT);
        mPTZDirCenterButton.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ptz_btn_control_width, ptz_btn_control_height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPTZDirCenterButton.setLayoutParams(layoutParams);

        addView(mPTZDirCenterButton);

        mPTZDirCenterButton.setOnTouchListener(new PTZCenterButtonOnTouchListener());
    }

    /**
     * Handles drags that start on the knob itself, moving it and sending directions as the finger
     * travels.
     */
    private class PTZCenterButtonOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            int width = PTZControlViewDark.this.getWidth();
            int height = PTZControlViewDark.this.getHeight();

            int centerX = (int) (width / 2.0f);
            int centerY = (int) (height / 2.0f);

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:  // 手指按下
                    if (mIPTZDirectionDelegate != null) {
                        mIPTZDirectionDelegate.touchDown();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:  // 手指移动
                    // Event coordinates are relative to the knob, so adding its position converts
                    // them to this layout's coordinates.
                    int newX = (int) motionEvent.getX();
                    newX += view.getX();
                    float newY = (int) motionEvent.getY();
                    newY += view.getY();

                    // Inside this inner class getWidth() resolves to the outer view, so this is
                    // the same limit as in onTouchEvent.
                    float radius = Utility.dip2px(10) + (getWidth() / 2);
                    float centerXX = (int) (width / 2.0f);
                    float centerYY = (int) (height / 2.0f);
                    float redCenter = view.getWidth() / 2;

                    float distant = (float) getDistant(view.getX() + (int) motionEvent.getX(), view.getY() + (int) motionEvent.getY(), centerXX, centerYY);
                    float radius_edges = radius - redCenter;

                    // Within the limit the knob follows the finger; beyond it the knob is clamped
                    // to the rim along the same direction. For example, with radius_edges 87, a
                    // finger 174 px right of centre puts the knob centre 87 px right.
                    if (distant <= radius_edges) {
                        view.setX((int) (newX) - redCenter);
                        view.setY((int) (newY) - redCenter);
                    } else {
                        float moveX = (centerXX + radius_edges * (view.getX() + (int) motionEvent.getX() - centerXX) / distant);
                        float moveY = (centerYY + radius_edges * (view.getY() + (int) motionEvent.getY() - centerYY) / distant);
                        view.setX(moveX - redCenter);
                        view.setY(moveY - redCenter);
                    }

                    // Dead zone: no direction is sent while the finger is within 1.5 knob
                    // half-widths of the centre (49.5 px for a 33 px half-width), and the last
                    // direction stays in effect. The distance is the finger's, not the clamped
                    // knob's.
                    float threshold = redCenter * 3.0f / 2.0f;
                    if (!(distant < threshold)) {
                        sendAction(view.getY() + (int) motionEvent.getY() - centerYY, view.getX() + (int) motionEvent.getX() - centerXX);
                    }
                    break;

                case MotionEvent.ACTION_UP:  // 手指离开
                    // On release the knob is placed back at the middle and STOP is sent, just as
                    // for a release on the pad.
                    view.setX(getWidth() / 2 - view.getWidth() / 2);
                    view.setY(getWidth() / 2 - view.getHeight() / 2);

                    if (mIPTZDirectionDelegate != null) {
                        mIPTZDirectionDelegate.ptzDirAction(PTZ_ACTION.STOP);
                    }

                    mPtzDirAction = PTZ_ACTION.STOP;

                    if (mIPTZDirectionDelegate != null) {
                        mIPTZDirectionDelegate.touchUp();
                    }
                    setBackgroundResource(R.drawable.app_setting_ptz_console);
                    break;
                default:
                    break;
            }

            return true;
        }
    }

    private void initViews(Context context) {

        setBackgroundResource(R.drawable.app_setting_ptz_console);

        initCenterImageView();
    }

    /**
     * ax is the vertical offset (positive downward) and ay the horizontal one; dir becomes a
     * clockwise angle in degrees with up at 360, right 90, down 180 and left 270. If both offsets
     * are 0, dir stays 0, which matches no sector below, so nothing is sent.
     */
    private void sendAction(float ax, float ay) {
        double dir = 0.0;

        if (ay != 0) {
            // Worked case: 10 px right and 10 px up gives ax = -10 and ay = 10, so dd is 45° and
            // the first branch yields dir = 45.
            double dd = Math.atan(Math.abs(ax / ay));
            if (ax < 0 && ay > 0) {
                dir = (float) (90.0 - Math.toDegrees(dd));
            } else if (ax >= 0 && ay > 0) {
                dir = (float) (90.0 - Math.toDegrees(-dd));
            } else if (ax >= 0 && ay < 0) {
                dir = (float) (90.0 - Math.toDegrees(dd)) + 180;
            } else if (ax < 0 && ay < 0) {
                dir = (float) (90.0 - Math.toDegrees(-dd)) + 180;
            }
        } else {

            if (ax > 0) {
                dir = 180.0f;
            } else if (ax < 0) {
                dir = 360.0f;
            }
        }

        // Four 90° sectors centred on the axes, each including its upper bound (45 exactly counts
        // as up). Only this mode changes the background image.
        if (mIsOnly4Directions) {
            // only 4 directions.
            if ((dir > 0 && dir <= 45) || (dir > 315 && dir <= 360)) {
                // up
                directionAction(PTZ_ACTION.DIR_UP);
                setBackgroundResource(R.drawable.app_setting_ptz_console_up);
            } else if (dir > 45 && dir <= 135) {
                // right
                directionAction(PTZ_ACTION.DIR_RIGHT);
                setBackgroundResource(R.drawable.app_setting_ptz_console_right);
            } else if (dir > 135 && dir <= 225) {
                // down
                directionAction(PTZ_ACTION.DIR_DOWN);
                setBackgroundResource(R.drawable.app_setting_ptz_console_down);
            } else if (dir > 225 && dir <= 315) {
                // left
                directionAction(PTZ_ACTION.DIR_LEFT);
                setBackgroundResource(R.drawable.app_setting_ptz_console_left);
            }
        } else {
            // 8 directions.
            if ((dir > 0 && dir <= 22.5) || (dir > 337.5 && dir <= 360)) {
                // Eight 45° sectors centred on the axes and diagonals; the background is left
                // unchanged in this mode.
                directionAction(PTZ_ACTION.DIR_UP);
            } else if (dir > 22.5 && dir <= 67.5) {
                directionAction(PTZ_ACTION.DIR_UP_RIGHT);
            } else if (dir > 67.5 && dir <= 112.5) {
                directionAction(PTZ_ACTION.DIR_RIGHT);
            } else if (dir > 112.5 && dir <= 157.5) {
                directionAction(PTZ_ACTION.DIR_DOWN_RIGHT);
            } else if (dir > 157.5 && dir <= 202.5) {
                directionAction(PTZ_ACTION.DIR_DOWN);
            } else if (dir > 202.5 && dir <= 247.5) {
                directionAction(PTZ_ACTION.DIR_DOWN_LEFT);
            } else if (dir > 247.5 && dir <= 292.5) {
                directionAction(PTZ_ACTION.DIR_LEFT);
            } else if (dir > 292.5 && dir <= 337.5) {
                directionAction(PTZ_ACTION.DIR_UP_LEFT);
            }
        }
    }

    /**
     * Repeated moves inside one sector notify the delegate only once. Because both release paths
     * set STOP, the next press sends its direction again even if it is the same as before.
     */
    private void directionAction(PTZ_ACTION ptzAction) {

        if (mPtzDirAction != ptzAction) {
            mPtzDirAction = ptzAction;

            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate.ptzDirAction(ptzAction);
            }
        }
    }

    /**
     * Euclidean distance between the two points.
     */
    public float getDistant(float x1, float y1, float x2, float y2) {
        float width = x1 - x2;
        float height = y1 - y2;
        return (float) Math.sqrt(width * width + height * height);
    }

    public IPTZDirectionDelegate getIPTZDirectionDelegate() {
        return mIPTZDirectionDelegate;
    }

    public void setIPTZDirectionDelegate(IPTZDirectionDelegate delegate) {
        mIPTZDirectionDelegate = delegate;
    }

    public void setIsOnly4Directions(boolean isOnly4Directions) {
        mIsOnly4Directions = isOnly4Directions;
    }

    /**
     * ptzDirAction receives each direction change plus STOP on release; touchDown and touchUp
     * bracket each gesture, whether it starts on the pad or on the knob.
     */
    public interface IPTZDirectionDelegate {
        void ptzDirAction(PTZ_ACTION action);
        void touchDown();
        void touchUp();
    }
}
