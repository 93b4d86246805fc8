/*
 * A four-tab bottom bar: Home, Service, Explore and Me. Clicking a tab's layout notifies the
 * listener and then marks that tab's icon as selected; setSelectedTab changes the selection
 * without notifying anyone. The current tab is held in mCurrentSelectedType, which starts at 0
 * (HOME_TYPE). A click on Home before any selection is therefore ignored.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

/**
 * tab选项卡控件
 */
public class BCTab extends FrameLayout implements View.OnClickListener {
    private LinearLayout mHomeLayout;
    private LinearLayout mServiceLayout;
    private LinearLayout mExploreLayout;
    private LinearLayout mMeLayout;
    private ImageView mHomeImage;
    private ImageView mServiceImage;
    private ImageView mExploreImage;
    private ImageView mMeImage;
    /**
     * One of the four type constants; only setSelectedTab writes it.
     */
    private int mCurrentSelectedType;

    /**
     * These values are what onSwitch receives and what setSelectedTab accepts.
     */
    public static final int HOME_TYPE = 0;
    public static final int SERVICE_TYPE = 1;
    public static final int EXPLORE_TYPE = 2;
    public static final int ME_TYPE = 3;

    private BCTabListener listener;

    public BCTab(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BCTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BCTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this view as the root, the layout's children are attached to this FrameLayout, and
        // v is this view itself.
        View v = View.inflate(context, R.layout.main_tab_layout, this);
        mHomeLayout = v.findViewById(R.id.llHomeLayout);
        mServiceLayout = v.findViewById(R.id.llSerViceLayout);
        mExploreLayout = v.findViewById(R.id.llExploreLayout);
        mMeLayout = v.findViewById(R.id.llMeLayout);

        mHomeImage = v.findViewById(R.id.ivHome);
        mServiceImage = v.findViewById(R.id.ivService);
        mExploreImage = v.findViewById(R.id.ivExplore);
        mMeImage = v.findViewById(R.id.ivMe);

        mHomeLayout.setOnClickListener(this);
        mServiceLayout.setOnClickListener(this);
        mExploreLayout.setOnClickListener(this);
        mMeLayout.setOnClickListener(this);
    }

    // 隐藏云录制
    public void hideCloud() {
        mServiceLayout.setVisibility(View.GONE);
    }

    // 隐藏发现
    public void hideExplore() {
        mExploreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early when its tab is already current, so reselecting a tab never
        // notifies the listener. The listener runs before the selection changes, so
        // getCurrentSelectedType called inside onSwitch still returns the previous tab.
        if (v == mHomeLayout) {
            if (mCurrentSelectedType == HOME_TYPE) {
                return;
            }
            if (listener != null) {
                listener.onSwitch(HOME_TYPE);
            }
            setSelectedTab(HOME_TYPE);
        }
        else if (v == mServiceLayout) {
            if(mCurrentSelectedType == SERVICE_TYPE) {
                return;
            }
            if (listener != null) {
                listener.onSwitch(SERVICE_TYPE);
            }
            setSelectedTab(SERVICE_TYPE);
        }
        else if (v == mExploreLayout) {
            if(mCurrentSelectedType == EXPLORE_TYPE) {
                return;
            }
            if (listener != null) {
                listener.onSwitch(EXPLORE_TYPE);
            }
            setSelectedTab(EXPLORE_TYPE);
        }
        else if (v == mMeLayout) {
            if(mCurrentSelectedType == ME_TYPE) {
                return;
            }
            if (listener != null) {
                listener.onSwitch(ME_TYPE);
            }
            setSelectedTab(ME_TYPE);
        }
    }

    /**
     * Sets the selected flag on exactly one icon, which drives the selector drawables. A type
     * outside 0 to 3 matches no branch and leaves the state unchanged.
     */
    public void setSelectedTab(int type) {
        if (type == HOME_TYPE) {
            mHomeImage.setSelected(true);
            mServiceImage.setSelected(false);
            mExploreImage.setSelected(false);
            mMeImage.setSelected(false);
            mCurrentSelectedType = HOME_TYPE;
        }
        if (type == SERVICE_TYPE) {
            mHomeImage.setSelected(false);
            mServiceImage.setSelected(true);
            mExploreImage.setSelected(false);
            mMeImage.setSelected(false);
            mCurrentSelectedType = SERVICE_TYPE;
        }
        if (type == EXPLORE_TYPE) {
            mHomeImage.setSelected(false);
            mServiceImage.setSelected(false);
            mExploreImage.setSelected(true);
            mMeImage.setSelected(false);
            mCurrentSelectedType = EXPLORE_TYPE;
        }
        if (type == ME_TYPE) {
            mHomeImage.setSelected(false);
            mServiceImage.setSelected(false);
            mExploreImage.setSelected(false);
            mMeImage.setSelected(true);
            mCurrentSelectedType = ME_TYPE;
        }
    }

    public void setMeRedDot(boolean hasRedDot) {
        // Swaps the Me icon between two selectors. The ImageView's selected flag is untouched, so
        // the new drawable shows the matching selected look.
        mMeImage.setImageResource(hasRedDot ? com.mcu.bralerex.R.drawable.tab_me_selector_reddot : com.mcu.bralerex.R.drawable.tab_me_selector);
    }

    public int getCurrentSelectedType() {
        return mCurrentSelectedType;
    }

    public void setListener(BCTabListener listener) {
        this.listener = listener;
    }

    public interface BCTabListener {
        /**
         * position is one of the four type constants.
         */
        void onSwitch(int position);
    }
}
