/*
 * Shows a panel with a mode's icon, a status text, a close button and a per-channel result list
 * driven by ModeDetailRecyclerViewAdapter. showView stores the data, sets the icon, applies the
 * overall load state, scrolls to the top and sets the status text. notifyModeInfoChanged,
 * updateOverallResult and reloadView refresh the panel as states change. Clicks are passed
 * outward: the close button goes to the delegate, and the icon goes to the retry listener only
 * when the icon's load mode is 3. showViewWithAnimation grows the panel's height from 0 to its
 * measured height.
 */
package com.android.bc.mode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.ActionGroupCircleImg;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeResourceIndex;
import com.android.bc.util.Utility;

public class ModeDetailView extends LinearLayout
{

    private ImageView mCloseButton;
    private TextView settingDetailTv;
    private ActionGroupCircleImg mIconImageView;
    private RecyclerView mRecyclerView;
    private TextView mNoDevTip;

    public interface ModeDetailViewDelegate {
        void onCloseButtonClick();
    }

    private ModeDetailViewDelegate detailViewDelegate;
    private View.OnClickListener mRetryOnClickListener;
    private ModeDetailRecyclerViewAdapter mRecyclerViewAdapter;
    private ModeInfo mData;

    public ModeDetailView(Context context)
    {
        super(context);
        // Inflated with attachToRoot true, so rootView is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.mode_guide_detail_layout, this, true);
        initView(rootView);
        initListener();
    }

    public ModeDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.mode_guide_detail_layout, this, true);
        initView(rootView);
        initListener();
    }

    public ModeDetailView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        View rootView =
            LayoutInflater.from(context).inflate(R.layout.mode_guide_detail_layout, this, true);
        initView(rootView);
        initListener();
    }

    private void initView(View rootView)
    {
        // In the layout editor preview, lookups and adapter wiring are skipped, and initListener
        // returns early the same way.
        if (isInEditMode()) {
            return;
        }
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mode_guide_detail_recyclerView);
        settingDetailTv = (TextView) rootView.findViewById(R.id.mode_guide_detail_textView);
        mIconImageView =
            (ActionGroupCircleImg) rootView.findViewById(R.id.mode_guide_detail_icon_image);
        mCloseButton = (ImageView) rootView.findViewById(R.id.mode_detail_close_button);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and gets its data through notifyModeInfoChanged or
        // showViewWithAnimation.
        mRecyclerViewAdapter = new ModeDetailRecyclerViewAdapter();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mNoDevTip = (TextView) rootView.findViewById(R.id.no_cam_tv);
        setRecyclerViewCanScroll(mRecyclerView);
    }

    /**
     * On each intercept check, the argument's parents are asked not to intercept the touch. This
     * keeps vertical drags inside the list instead of letting a scrolling ancestor take them.
     * Returning false leaves the touch to the list's own handling.
     */
    public void setRecyclerViewCanScroll(RecyclerView v)
    {
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
            {
                v.requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e)
            {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
            {

            }
        });
    }

    private void initListener()
    {
        if (isInEditMode()) {
            return;
        }
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (detailViewDelegate != null) {
                    detailViewDelegate.onCloseButtonClick();
                }
            }
        });
        mIconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Taps in any load mode other than 3 do nothing. A missing data object or listener
                // only logs an error.
                if (mData != null && mRetryOnClickListener != null) {
                    // retry only after a failed load
                    if (3 == mIconImageView.getLoadMode()) {
                        mRetryOnClickListener.onClick(v);
                    }

                } else {
                    Log.e(getClass().getName(),
                        "(onClick) --- mData or mRetryOnClickListener is null");
                }
            }
        });
    }

    public void setDetailViewDelegate(ModeDetailViewDelegate detailViewDelegate)
    {
        this.detailViewDelegate = detailViewDelegate;
    }

    public void setRetryOnClickListener(View.OnClickListener listener)
    {
        this.mRetryOnClickListener = listener;
    }

    /**
     * data must be non-null. mData is assigned first so that updateOverallResult reads the new
     * state.
     */
    public void showView(ModeInfo data)
    {
        setVisibility(View.VISIBLE);
        notifyModeInfoChanged(data);
        // getImageResIndex must be a valid index into ModeResourceIndex.modeImageResources.
        mIconImageView.setImageResource(ModeResourceIndex.modeImageResources[data.getImageResIndex()]);
        updateOverallResult();
        mRecyclerView.scrollToPosition(0);
        // Load state 0 shows the mode name and 1 a generic setting text. States 2 and 3 keep the
        // text already set by updateOverallResult.
        if (data.getLoadState() == 0) {
            settingDetailTv.setText(data.getModeName());
        } else if (1 == data.getLoadState()) {
            settingDetailTv.setText(com.mcu.bralerex.R.string.common_setting_info);
        }

        // A missing or empty channel list shows the no-device tip over the empty list.
        if (data == null || data.getChannelModeInfoList() == null
            || data.getChannelModeInfoList().size() == 0) {
            mNoDevTip.setVisibility(View.VISIBLE);
        } else {
            mNoDevTip.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row but leaves the icon and status text alone. Call updateOverallResult for
     * those.
     */
    public void notifyModeInfoChanged(ModeInfo data)
    {
        mData = data;
        mRecyclerViewAdapter.setModeInfo(data);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the load state onto the icon's load mode, which the retry click checks. State 2
     * formats the success string with the mode name, 3 shows the failure text, and other states
     * leave the text unchanged.
     */
    public void updateOverallResult()
    {
        if (mData != null) {
            mIconImageView.setLoadMode(mData.getLoadState());
            if (2 == mData.getLoadState()) {
                settingDetailTv.setText(
                    String.format(Utility.getResString(com.mcu.bralerex.R.string.device_scene_page_set_succeed),
                        mData.getModeName()));
            } else if (3 == mData.getLoadState()) {
                settingDetailTv.setText(com.mcu.bralerex.R.string.device_scene_page_set_failed);
            }
        }
    }

    /**
     * Rebinds the rows from the data the adapter already holds, for channel states that changed in
     * place.
     */
    public void reloadView()
    {
        mRecyclerViewAdapter.notifyDataSetChanged();
        Log.d(getClass().toString(), "reloadView: ");
    }

    /**
     * Does not assign mData, so the retry click and updateOverallResult still act on the
     * previously stored data.
     */
    public void showViewWithAnimation(ModeInfo data)
    {
        mRecyclerViewAdapter.setModeInfo(data);
        mRecyclerViewAdapter.notifyDataSetChanged();
        setVisibility(View.VISIBLE);
        // Both specs are 0, which means UNSPECIFIED with size 0, so getMeasuredHeight gives the
        // panel's natural height as the animation target.
        measure(0, 0);
        ValueAnimator valueAnimator = createAnimator(0, getMeasuredHeight(), true);
        valueAnimator.start();
    }

    private ValueAnimator createAnimator(int currentHeight, int finalHeight, boolean slideUp)
    {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, finalHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // On each frame the animated height is written into the layout params. This needs
                // the view to already have layout params from a parent.
                int value = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = value;
                ModeDetailView.this.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }
}
