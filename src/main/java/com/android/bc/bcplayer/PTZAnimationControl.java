/*
 * Drives the arrow animations shown over the live view while a PTZ action runs. The constructor
 * inflates one overlay with eight arrow frames and gives each an animated background from the
 * zoom-in set. bindToViewGroup moves that overlay into a parent sized to it. showAnimation then
 * plays one arrow for a direction, all eight for zoom in or out, or stops them all. Three
 * index-aligned lists tie each frame to its zoom-in and zoom-out drawable, so the lists must keep
 * the same order.
 */
package com.android.bc.bcplayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.realplay.PTZ_ACTION;

import java.util.ArrayList;

public class PTZAnimationControl {
    private static final String TAG = PTZAnimationControl.class.getSimpleName();
    /**
     * Root of the overlay; this is the view added to and removed from a parent.
     */
    private RelativeLayout mPTZPopFrameLayout;

    private FrameLayout mPTZDirUp;
    private FrameLayout mPTZDirUpLeft;
    private FrameLayout mPTZDirLeft;
    private FrameLayout mPTZDirDownLeft;
    private FrameLayout mPTZDirDown;
    private FrameLayout mPTZDirDownRight;
    private FrameLayout mPTZDirRight;
    private FrameLayout mPTZDirUpRight;

    /**
     * Parent the overlay is currently attached to, or null when detached.
     */
    private ViewGroup mBindedViewGroup;

    /**
     * Order is Up, Down, Left, Right, UpLeft, DownLeft, UpRight, DownRight; the two drawable lists
     * follow the same order.
     */
    private ArrayList<FrameLayout> mDirectionList;
    private ArrayList<Integer> mDirectionZoomInBGList;
    private ArrayList<Integer> mDirectionZoomOutBGList;

    public PTZAnimationControl(Context context) {
        findViews(context);
        setListener();
    }

    private void findViews(Context context) {

        mPTZPopFrameLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.preview_ptz_direction_pop_frame, null, false);
        mPTZDirUp = mPTZPopFrameLayout.findViewById(R.id.frame_direction_up);
        mPTZDirUpLeft = mPTZPopFrameLayout.findViewById(R.id.frame_direction_upleft);
        mPTZDirLeft = mPTZPopFrameLayout.findViewById(R.id.frame_direction_left);
        mPTZDirDownLeft = mPTZPopFrameLayout.findViewById(R.id.frame_direction_leftdown);
        mPTZDirDown = mPTZPopFrameLayout.findViewById(R.id.frame_direction_down);
        mPTZDirDownRight = mPTZPopFrameLayout.findViewById(R.id.frame_direction_downright);
        mPTZDirRight = mPTZPopFrameLayout.findViewById(R.id.frame_direction_right);
        mPTZDirUpRight = mPTZPopFrameLayout.findViewById(R.id.frame_direction_upright);

        mDirectionZoomInBGList = new ArrayList<>();
        mDirectionZoomInBGList.add(R.drawable.arrow_up_list); //Up
        mDirectionZoomInBGList.add(R.drawable.arrow_down_list); //Down
        mDirectionZoomInBGList.add(R.drawable.arrow_left_list); //Left
        mDirectionZoomInBGList.add(R.drawable.arrow_right_list); //Right
        mDirectionZoomInBGList.add(R.drawable.arrow_left_up_list); //Left_up
        mDirectionZoomInBGList.add(R.drawable.arrow_left_down_list); //Left_down
        mDirectionZoomInBGList.add(R.drawable.arrow_right_up_list); //Right_up
        mDirectionZoomInBGList.add(R.drawable.arrow_right_down_list); //Right_down

        mDirectionZoomOutBGList = new ArrayList<>();

        // Each entry is the opposite arrow of the zoom-in entry at the same index, e.g. the Up
        // frame gets the down arrow.
        mDirectionZoomOutBGList.add(R.drawable.arrow_down_list); //Up
        mDirectionZoomOutBGList.add(R.drawable.arrow_up_list); //Down
        mDirectionZoomOutBGList.add(R.drawable.arrow_right_list); //Left
        mDirectionZoomOutBGList.add(R.drawable.arrow_left_list); //Right
        mDirectionZoomOutBGList.add(R.drawable.arrow_right_down_list); //Left_up
        mDirectionZoomOutBGList.add(R.drawable.arrow_right_up_list); //Left_down
        mDirectionZoomOutBGList.add(R.drawable.arrow_left_down_list); //Right_up
        mDirectionZoomOutBGList.add(R.drawable.arrow_left_up_list); //Right_down

        // Must match the drawable lists index by index; reordering one list alone puts the wrong
        // arrow on a frame.
        mDirectionList = new ArrayList<>();
        mDirectionList.add(mPTZDirUp);
        mDirectionList.add(mPTZDirDown);
        mDirectionList.add(mPTZDirLeft);
        mDirectionList.add(mPTZDirRight);
        mDirectionList.add(mPTZDirUpLeft);
        mDirectionList.add(mPTZDirDownLeft);
        mDirectionList.add(mPTZDirUpRight);
        mDirectionList.add(mPTZDirDownRight);

        // Sets the zoom-in drawables as defaults; showAnimation casts every background to
        // AnimationDrawable, so these resources must be animation lists.
        setZoomInBg();
    }

    private void setListener() {
    }

    public void setZoomInBg() {
        // The loop is bounded by the drawable list, which has the same eight entries as the frame
        // list.
        for (int i = 0; i < mDirectionZoomInBGList.size(); i++) {
            mDirectionList.get(i).setBackgroundResource(mDirectionZoomInBGList.get(i));
        }
    }

    public void setZoomOutBg() {
        for (int i = 0; i < mDirectionZoomOutBGList.size(); i++) {
            mDirectionList.get(i).setBackgroundResource(mDirectionZoomOutBGList.get(i));
        }
    }

    /**
     * Bind to a ViewGroup.
     *
     * @param viewGroup the parent ViewGroup to add to, or null to detach from the current one.
     */
    public void bindToViewGroup(ViewGroup viewGroup) {
        // Same parent means nothing to do, so the overlay is not removed and re-added.
        if (mBindedViewGroup != null && mBindedViewGroup.equals(viewGroup)) {
            return;
        }
        if (mBindedViewGroup == null && viewGroup == null) {
            return;
        }

        // remove from parent ViewGroup
        if (mBindedViewGroup != null) {
            // Detach first, because Android lets a view have only one parent and adding it
            // elsewhere while attached throws IllegalStateException.
            mBindedViewGroup.removeView(mPTZPopFrameLayout);
        }

        mBindedViewGroup = viewGroup;

        // add to current setting parent ViewGroup
        if (mBindedViewGroup != null) {
            // Size is taken from the parent's current width and height, so a parent not yet laid
            // out gives a 0 by 0 overlay.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(viewGroup.getWidth(), viewGroup.getHeight());
            mBindedViewGroup.addView(mPTZPopFrameLayout, params);
        }
    }

    public void unbind() {
        bindToViewGroup(null);
    }

    /**
     * Direction actions show one arrow; zoom actions animate all eight; STOP and any other action
     * hide and stop them all.
     */
    public void showAnimation(PTZ_ACTION action) {
        FrameLayout show = null;

        switch (action) {
            case DIR_UP:
                show = mPTZDirUp;
                break;
            case DIR_DOWN:
                show = mPTZDirDown;
                break;
            case DIR_UP_LEFT:
                show = mPTZDirUpLeft;
                break;
            case DIR_UP_RIGHT:
                show = mPTZDirUpRight;
                break;
            case DIR_LEFT:
                show = mPTZDirLeft;
                break;
            case DIR_DOWN_LEFT:
                show = mPTZDirDownLeft;
                break;
            case DIR_RIGHT:
                show = mPTZDirRight;
                break;
            case DIR_DOWN_RIGHT:
                show = mPTZDirDownRight;
                break;

            // Zoom and stop cases leave show null, so the method returns right after the helper
            // runs.
            case ZOOM_IN:
                zoomInAnimation();
                break;
            case ZOOM_OUT:
                zoomOutAnimation();
                break;

            case STOP:
                stopAllAnimation();
                break;

            default:
                stopAllAnimation();
                break;
        }
        if (show == null) {
            return;
        }
        // The chosen frame is shown and started while the other seven are hidden and stopped, so
        // only one arrow plays at a time.
        for (int i = 0; i < mDirectionList.size(); i++) {
            FrameLayout temp = mDirectionList.get(i);
            AnimationDrawable animationDrawable = (AnimationDrawable) temp.getBackground();
            if (temp.equals(show)) {
                temp.setVisibility(View.VISIBLE);
                animationDrawable.start();
            } else {
                temp.setVisibility(View.INVISIBLE);
                animationDrawable.stop();
            }
        }
    }

    /**
     * Hides and stops every arrow, then restores the zoom-in drawables so the next action starts
     * from the default set.
     */
    private void stopAllAnimation() {
        for (int i = 0; i < mDirectionList.size(); i++) {
            FrameLayout temp = mDirectionList.get(i);
            temp.setVisibility(View.INVISIBLE);
            AnimationDrawable anim = (AnimationDrawable) temp.getBackground();
            anim.stop();
        }
        setZoomInBg();
    }

    private void zoomInAnimation() {
        // Backgrounds are replaced before getBackground is read, so the drawables started are the
        // zoom-in ones.
        setZoomInBg();
        for (int i = 0; i < mDirectionList.size(); i++) {
            FrameLayout temp = mDirectionList.get(i);
            AnimationDrawable anim = (AnimationDrawable) temp.getBackground();
            temp.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    private void zoomOutAnimation() {
        // Switches all frames to the reversed arrows before starting them; they stay reversed
        // until a stop or zoom-in resets them.
        setZoomOutBg();
        for (int i = 0; i < mDirectionList.size(); i++) {
            FrameLayout temp = mDirectionList.get(i);
            AnimationDrawable anim = (AnimationDrawable) temp.getBackground();
            temp.setVisibility(View.VISIBLE);
            anim.start();
        }
    }
}
