/*
 * Presents a modal panel with a title, a message or custom content area, and a confirm button,
 * built on a layout passed to the base class. findViews caches the panel's parts, and setListener
 * makes the whole view swallow touches while it is shown. showDialog and hideDialog drive the
 * visibility, which the overridden setVisibility mirrors into a flag.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class BCModalDialog extends BCLayout {

    private LinearLayout mCenterLayout;
    private LinearLayout mTitleLayout;
    private RelativeLayout mContentLayout;
    private LinearLayout mBottomLayout;

    private TextView mTitleView;
    private TextView mContentText;
    private Button mOKButton;

    private Boolean mIsDialogVisible = false;

    public BCModalDialog(Context context) {
        super(context, R.layout.base_modal_dailog_layout);
    }

    public BCModalDialog(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.base_modal_dailog_layout);
    }

    @Override
    public void findViews() {
        // The superclass lookups run first; this class then fetches its own children from the
        // shared inflated layout.
        super.findViews();
        mCenterLayout = (LinearLayout) mInflateLayout.findViewById(R.id.modal_center_layout);
        mTitleLayout = (LinearLayout) mInflateLayout.findViewById(R.id.modal_title_layout);
        mTitleView = (TextView) mInflateLayout.findViewById(R.id.modal_title_textview);
        mContentLayout = (RelativeLayout) mInflateLayout.findViewById(R.id.modal_content_layout);
        mBottomLayout = (LinearLayout) mInflateLayout.findViewById(R.id.modal_bottom_layout);
        mOKButton = (Button) mInflateLayout.findViewById(R.id.modal_comfirm_button);
        mContentText = (TextView) mInflateLayout.findViewById(R.id.content_text);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Avoid dialog click through
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so while the dialog is visible nothing behind
                // it receives taps; once hidden, it returns false.
                return mIsDialogVisible || isShowing();
            }
        });
    }



    public void setTitle(String msg) {
        mTitleView.setText(msg);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void showDialog() {
        setVisibility(View.VISIBLE);
    }

    public void hideDialog() {
         setVisibility(View.GONE);
    }

    public void setContent(FrameLayout.LayoutParams layoutParams, View content){
        // Each call adds another child to the content area, and earlier content stays until the
        // caller removes it.
        mContentLayout.addView(content, layoutParams);
    }

    public void setMessage(String msg){
        // Setting a message also makes the message view visible.
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setText(msg);
    }

    public void setMessage(int resId){
        mContentText.setVisibility(View.VISIBLE);
        mContentText.setText(resId);
    }

    public void setPositiveText(String text) {
        mOKButton.setText(text);
    }

    public void setPositiveText(int resId) {
        mOKButton.setText(resId);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public Button getOKButton() {
        return mOKButton;
    }

    public RelativeLayout getContent() {
        return mContentLayout;
    }

    public LinearLayout getCenterLayout(){
        return mCenterLayout;
    }

    @Override
    public void setVisibility(int visibility) {
        // The flag is updated after the real change: GONE and INVISIBLE clear it, VISIBLE sets it,
        // and any other value leaves it as it was.
        super.setVisibility(visibility);
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
                mIsDialogVisible = false;
                break;
            case View.VISIBLE:
                mIsDialogVisible = true;
                break;
        }
    }

    public void setOnPositiveClickListener(OnClickListener onClickListener) {
        // Replaces the confirm button's listener; nothing here hides the dialog on click.
        mOKButton.setOnClickListener(onClickListener);
    }

    public boolean isShowing() {
        // Checks only this view's own visibility, not whether its parents are shown.
        return getVisibility() == View.VISIBLE;
    }
}
