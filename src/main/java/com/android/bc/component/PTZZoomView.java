/*
 * Builds a compound zoom control from add and minus image buttons and a label, inflated from a
 * layout into this frame. Touches on either button are reported to one Listener as press and
 * release callbacks, with cancel counted as release.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public class PTZZoomView extends FrameLayout implements View.OnTouchListener {

    private final String TAG = "PTZZoomView";
    private ImageView mBtnAdd, mBtnMinus;
    private TextView mTv;
    private Listener mListener;

    public PTZZoomView(Context context) {
        super(context);
        init(context, null);
    }

    public PTZZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PTZZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With this view as the parent, the layout is attached to it and root is this view, so the
        // lookups search the inflated children.
        View root = View.inflate(context, R.layout.ptz_zoom, this);
        mBtnAdd = (ImageView) root.findViewById(R.id.ptz_zoom_add);
        mBtnMinus = (ImageView) root.findViewById(R.id.ptz_zoom_minus);
        mTv = (TextView) root.findViewById(R.id.ptz_zoom_text);
        if (attrs != null) {
            // The zoom text is the only attribute read, used as the label. The TypedArray must be
            // recycled after use.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PTZZoomView);
            String text = a.getString(R.styleable.PTZZoomView_zoom_text);
            mTv.setText(text);
            a.recycle();
        }

        // One listener serves both buttons; onTouch tells them apart by the view it receives.
        mBtnAdd.setOnTouchListener(this);
        mBtnMinus.setOnTouchListener(this);
    }

    public void setAddButtonBackgroundResource(int res) {
        mBtnAdd.setImageResource(res);
    }

    /**
     * Sets the image drawable of the minus button; its view background is left unchanged.
     */
    public void setMinusButonBackgroundResource(int res) {
        mBtnMinus.setImageResource(res);
    }

    public void setTextColor(int color) {
        mTv.setTextColor(color);
    }

    public void setText(String text){
        mTv.setText(text);
    }

    /**
     * 点击
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a listener the touch is not consumed, so the button's normal handling still
        // runs.
        if(null == mListener)
        {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            // Only press and release (cancel counts as release) are reported; other actions are consumed without a callback.
            case MotionEvent.ACTION_DOWN:		// 按下
            {
                // Any view other than the add button counts as minus; only these two views have
                // this listener.
                if(v == mBtnAdd)
                {
                    mListener.onAddDown();
                }
                else
                {
                    mListener.onMinusDown();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:			// 松开
            {
                if(v == mBtnAdd)
                {
                    mListener.onAddUp();
                }
                else
                {
                    mListener.onMinusUp();
                }
                break;
            }
        }
        // Returning true consumes every event of the gesture, moves included, so the release
        // callback is delivered.
        return true;
    }


    /**
     * 事件监听
     */
    public interface Listener {
        void onAddDown();
        void onAddUp();
        void onMinusDown();
        void onMinusUp();
    }

    public void setListener(Listener l) {
        mListener = l;
    }

}
