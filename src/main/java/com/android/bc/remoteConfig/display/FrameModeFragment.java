/*
 * Lets the user pick the frame rate mode (auto, constant or step) of the channel being edited.
 * onViewCreated binds the views, takes the edit channel from GlobalAppManager, hides the cards the
 * channel's ISP config lacks ability for, marks the current mode and attaches click handlers. A
 * tapped card writes its mode into the shared ISP config bean and sends it to the device
 * asynchronously. On success the mark is redrawn from that bean; on failure an error is logged and
 * a toast shown.
 */
package com.android.bc.remoteConfig.display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

public class FrameModeFragment extends BCFragment {
    private static final String TAG = "FrameModeFragment";

    private BCNavigationBar navigationBar;

    private CardView autoCard;
    private CardView constantCard;
    private CardView stepCard;

    private ImageView selectAutoImage;
    private ImageView selectConstantImage;
    private ImageView selectStepImage;

    /**
     * The edit channel held for the fragment's life; every later method reads the ISP config
     * through it.
     */
    private Channel channel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_mode_layout,container,false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigationBar = (BCNavigationBar) view.findViewById(R.id.navigation_bar);
        navigationBar.setTitle(R.string.frame_rate_mode_title);
        navigationBar.hideRightButton();
        autoCard = (CardView) view.findViewById(R.id.auto_mode_card);
        constantCard = (CardView) view.findViewById(R.id.constant_mode_card);
        stepCard = (CardView) view.findViewById(R.id.step_mode_card);

        selectAutoImage = (ImageView) view.findViewById(R.id.auto_mode_select_image);
        selectConstantImage = (ImageView) view.findViewById(R.id.constant_mode_select_image);
        selectStepImage = (ImageView) view.findViewById(R.id.step_mode_select_image);

        channel = GlobalAppManager.getInstance().getEditChannel();

        // Returning here skips ability, selection and listener setup, so all cards stay visible
        // and tapping them does nothing.
        if (channel == null) {
            BCLog.e(TAG,"initData: not set edit channel");
            return;
        }

        initAbility();

        initSelectMode();

        iniListener();
    }

    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment before the base class handles the press.
        backToLastFragment();
        return super.onBackPressed();
    }

    // Ability bits: 1 = auto, 2 = constant, 4 = step
    private void initAbility () {
        // A card is hidden when its bit is clear; for example ability 5 (binary 101) keeps auto
        // and step and hides constant.
        BC_ISP_CFG_BEAN config = channel.getChannelBean().getIspConfig();
        if ((config.iConstantFrameRateAbility() & 1) == 0) {
            autoCard.setVisibility(View.GONE);
        }
        if ((config.iConstantFrameRateAbility() & 2) == 0) {
            constantCard.setVisibility(View.GONE);
        }
        if ((config.iConstantFrameRateAbility() & 4) == 0) {
            stepCard.setVisibility(View.GONE);
        }
    }

    // Modes: 0 = auto, 1 = constant, 2 = step
    private void initSelectMode () {
        BC_ISP_CFG_BEAN config = channel.getChannelBean().getIspConfig();
        // A mode outside 0 to 2 calls no select method, leaving the marks as the layout set them.
        if (config.iConstantFrameRate() == 0) {
            selectAutoMode();
        } else if (config.iConstantFrameRate() == 1) {
            selectConstantMode();
        } else if (config.iConstantFrameRate() == 2) {
            selectStepMode();
        }
    }

    /**
     * The values passed to setRateMode use the same codes initSelectMode reads back.
     */
    private void iniListener () {
        navigationBar.setLeftClickListener(view -> onBackPressed());

        autoCard.setOnClickListener(view -> {
            setRateMode(0);
        });

        constantCard.setOnClickListener(view -> {
            setRateMode(1);
        });

        stepCard.setOnClickListener(view -> {
            setRateMode(2);
        });
    }

    private void selectAutoMode () {
        // Exactly one mark is visible at a time; INVISIBLE rather than GONE keeps each card's
        // space.
        selectAutoImage.setVisibility(View.VISIBLE);
        selectConstantImage.setVisibility(View.INVISIBLE);
        selectStepImage.setVisibility(View.INVISIBLE);
    }

    private void selectConstantMode () {
        selectAutoImage.setVisibility(View.INVISIBLE);
        selectConstantImage.setVisibility(View.VISIBLE);
        selectStepImage.setVisibility(View.INVISIBLE);
    }

    private void selectStepMode () {
        selectAutoImage.setVisibility(View.INVISIBLE);
        selectConstantImage.setVisibility(View.INVISIBLE);
        selectStepImage.setVisibility(View.VISIBLE);
    }

    private void setRateMode (int MODE) {
        // The progress indicator stays up until the async callback stops it.
        navigationBar.showProgress();
        BC_ISP_CFG_BEAN config = channel.getChannelBean().getIspConfig();
        // The mode is written into the shared bean before the request, so the bean holds the new
        // value whatever the outcome.
        config.iConstantFrameRate(MODE);
        // postAsync gets the remote set call, the code 2014 and a callback taking result, error
        // and arg.
        channel.postAsync(()->channel.remoteSetIspConfig(config)
                , 2014
                , (result,error,arg)->{
                    // Progress stops in both the error and success branches.
                    navigationBar.stopProgress();
                    if (error != 0) {
                        BCLog.e(TAG,"setRateMode error: " + error);
                        Utility.showToast(R.string.common_operate_failed);
                    } else {
                        // On success the bean now holds MODE, so the mark moves to the tapped
                        // card.
                        initSelectMode();
                    }
        });
    }
}
