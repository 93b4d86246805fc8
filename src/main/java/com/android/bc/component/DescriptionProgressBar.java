/*
 * Adds a description line and a progress animation view to the base progress bar. findViews first
 * lets the base reset its data, then looks up the three child views. showProgressBar sets the text
 * from the command's wait string before the base starts waiting. setVisibility mirrors each
 * visibility change onto the animation view.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bc.library.component.ProgressSurfaceView;

/**
 * the common progress bar implement this
 *
 */
public class DescriptionProgressBar extends BCProgressBar
{
    private static final String TAG = "BaseDescriptionProgressBar";

    private RelativeLayout mContainerLayout;
    private TextView mDescriptionView;
    private ProgressSurfaceView mProgressAnimationSurfaceView;

    public DescriptionProgressBar(Context context) {
        super(context, R.layout.description_progress_bar);
    }

    public DescriptionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.description_progress_bar);
    }
    
    @Override
    public void findViews() {
        super.findViews();

        mContainerLayout = (RelativeLayout) mInflateLayout.findViewById(R.id.description_progress_container);
        mProgressAnimationSurfaceView = (ProgressSurfaceView) mInflateLayout.findViewById(R.id.description_progressbar_image);
        mDescriptionView = (TextView) mInflateLayout.findViewById(R.id.description_progress_description);

    }

    public void setListener() {
        super.setListener();
    }

    public void showProgressBar(Object belong, BC_CMD_E cmd, BCProgressBar.IWaitResultActionDelegate waitResultActionDelegate)
    {
        // The text is set before the base call makes the bar visible, so it never shows the
        // previous command's text.
        setProgressBarDesText(cmd.getWaitString());
        super.showProgressBar(belong, cmd, waitResultActionDelegate);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        
        switch (visibility) {
            case View.VISIBLE:
                // The animation view is given the same visibility as the bar, so hiding the bar
                // also hides the animation.
                mProgressAnimationSurfaceView.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                mProgressAnimationSurfaceView.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                mProgressAnimationSurfaceView.setVisibility(View.GONE);
            default:
                break;
        }
    }

    public void setProgressBarDesText(String text)
    {
        mDescriptionView.setText(text);
    }

    public void setProgressBarDesText(int resId)
    {
        mDescriptionView.setText(resId);
    }

    public RelativeLayout getContainerLayout() {
        return mContainerLayout;
    }

    public void setContainerLayout(RelativeLayout containerLayout) {
        mContainerLayout = containerLayout;
    }

    public TextView getDescriptionView() {
        return mDescriptionView;
    }

    public void setDescriptionView(TextView descriptionView) {
        mDescriptionView = descriptionView;
    }

    public ProgressSurfaceView getProgressAnimationSurfaceView() {
        return mProgressAnimationSurfaceView;
    }

    public void setProgressAnimationSurfaceView(ProgressSurfaceView progressAnimationSurfaceView)
    {
        mProgressAnimationSurfaceView = progressAnimationSurfaceView;
    }
}
