/*
 * Walks the user through pairing a chime over a three-page ViewPager2 with one indicator dot per
 * page. The next button and no-voice link appear only on the last page. While that page is
 * visible, a self-rescheduling Runnable on UIHandler alternates the page image between chime-on
 * and chime-off once a second. It sends drawable IDs as adapter payloads, and the loop is
 * cancelled on page change or when the fragment becomes invisible. The view model is scoped to the
 * hosting activity, which supplies the device, channel and the arguments for the finish screen.
 * Both the next button and a 1001 result from NoVoiceActivity lead to ConnectChimeFinishFragment.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.doorbell.ConnectChimeFinishFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接铃铛的第一个页面
 *
 **/
public class ConnectChimeFragment extends BCFragment {

    private static final int VIEW_PAGER_COUNT = 3;

    private BCNavigationBar navigationBar;
    private ViewPager2 viewPager2;
    private LinearLayout blueDotLayout;
    private TextView nextStepButton;
    private TextView noVoiceText;

    private ConnectChimeViewModel viewModel;

    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Static, so the blink phase is shared by every instance and survives recreation; the loop
     * resumes from whichever frame was last shown.
     */
    private static Boolean isLight = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Using the activity's ViewModelStore gives every fragment in the same activity the same
        // ConnectChimeViewModel instance.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(ConnectChimeViewModel.class);

        return inflater.inflate(com.android.bc.R.layout.doorbell_view_pager_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar = view.findViewById(com.android.bc.R.id.navigation_bar);
        viewPager2 = view.findViewById(com.android.bc.R.id.view_pager);
        blueDotLayout = view.findViewById(com.android.bc.R.id.blue_dot_layout);
        nextStepButton = view.findViewById(com.android.bc.R.id.next_step_button);
        noVoiceText = view.findViewById(com.android.bc.R.id.no_voice_text);
        nextStepButton.setVisibility(View.INVISIBLE);
        noVoiceText.setVisibility(View.INVISIBLE);

        initViewPager();
        setBlueDot();
        iniListener();
        // The result launcher is registered in onViewCreated, before the fragment is started, as
        // the Activity Result API requires.
        initLauncher();
    }

    private void iniListener() {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setSelectedPosition(position);
                setButtonAndTextState(position);
                // Index 2 is the last page; leaving it removes the pending Runnable so the loop
                // stops.
                if (position == 2) {
                    UIHandler.postDelayed(run, 1000);
                } else {
                    UIHandler.removeCallbacks(run);
                }
            }
        });
        //返回
        navigationBar.setLeftClickListener(v -> onBackPressed());
        //下一页
        navigationBar.setRightClickListener(v -> viewPager2.setCurrentItem(2, true));
        //下一步按钮
        nextStepButton.setOnClickListener(v -> {
            next();
        });
        //没有声音
        noVoiceText.setOnClickListener(v -> {
            Device device = viewModel.getDevice();
            Channel channel = viewModel.getChannel();
            // Without both a device and a channel the tap does nothing.
            if (device == null || channel == null) return;
            // The device and channel are stored globally as the edit device and channel before
            // NoVoiceActivity is launched.
            GlobalAppManager.getInstance().setEditDevice(device);
            GlobalAppManager.getInstance().setEditChannel(channel);
            Intent intent = new Intent(getActivity(), NoVoiceActivity.class);
            resultLauncher.launch(intent);
        });
    }

    /**
     * Held in a field so the same instance can be both posted and removed from UIHandler.
     */
    private final Runnable run = this::startLoop;

    /**
     * 动画轮询
     */
    private void startLoop() {
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            if (isLight) {
                viewPager2.getAdapter().notifyItemChanged(2, R.drawable.add_chime_on_old);
            } else {
                viewPager2.getAdapter().notifyItemChanged(2, R.drawable.add_chime_off_old);
            }
            isLight = !isLight;
        }
        UIHandler.postDelayed(run, 1000);
    }

    /**
     * 加载启动，用于没有声音
     */
    private void initLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Log.d("ConnectChimeFragment", "get activity result");
                    // Only result code 1001 advances; any other result leaves the user on this
                    // page.
                    if (result.getResultCode() == 1001) {
                        next();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Restarts the blinking when the fragment becomes visible on page 2. onFragmentInVisible
        // removes it again.
        UIHandler.removeCallbacks(run);
        if (viewPager2 != null && viewPager2.getCurrentItem() == 2) {
            UIHandler.postDelayed(run, 1000);
        }
    }

    private void initViewPager() {
        if (getContext() == null) return;
        List<DoorbellDataBean> dataBeanList = new ArrayList<>();

        // Page 0 shows the off image with step-one text. Page 1 sets only text, leaving the image
        // resource at 0, and the holder shows its breathing light there instead. Page 2 shows the
        // on image with the feedback text.
        for (int i = 0; i < VIEW_PAGER_COUNT; i++) {
            DoorbellDataBean dataBean = new DoorbellDataBean();
            switch (i) {
                case 0:
                    //布置门铃
                    dataBean.setImageResource(R.drawable.add_chime_off_old);
                    dataBean.setTextContent(Utility.getResString(R.string.smart_bell_chime_config_step_1));
                    break;
                case 1:
                    //按下配对按钮
                    dataBean.setTextContent(Utility.getResString(R.string.chime_qsg_press_button_title));
                    break;
                case 2:
                    //铃铛回馈
                    dataBean.setImageResource(R.drawable.add_chime_on_old);
                    dataBean.setTextContent(Utility.getResString(R.string.chime_qsg_sync_feedback_title));
                    break;
            }
            dataBeanList.add(dataBean);
        }
        DoorbellAdapter doorbellAdapter = new DoorbellAdapter(getContext(), dataBeanList);
        viewPager2.setAdapter(doorbellAdapter);

        // Passes each touch to onInterceptTouchEvent and returns false, so the event is not
        // consumed and the pager still handles it.
        viewPager2.setOnTouchListener((v, event) -> {
            viewPager2.onInterceptTouchEvent(event);
            return false;
        });
    }

    private void setBlueDot() {
        // Adds one dot per page, each 10 dp square with 15 dp on either side, using a selector
        // drawable keyed on the selected state.
        for (int i = 0; i < VIEW_PAGER_COUNT; i++) {
            ImageView blueDot = new ImageView(blueDotLayout.getContext());
            int blueDotSize = (int) Utility.dip2px(10f);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(blueDotSize, blueDotSize);

            layoutParams.leftMargin = (int) Utility.dip2px(15f);
            layoutParams.rightMargin = (int) Utility.dip2px(15f);
            blueDot.setImageResource(com.android.bc.R.drawable.selector_view_pager_blue_dot);
            blueDot.setLayoutParams(layoutParams);
            blueDotLayout.addView(blueDot);
        }
        // The pager opens on page 0, so the first dot starts selected.
        blueDotLayout.getChildAt(0).setSelected(true);
    }

    /**
     * Pushes the finish screen with the battery flag, device UUID and channel index from the
     * shared view model.
     */
    private void next() {
        goToSubFragment(ConnectChimeFinishFragment.newInstance(viewModel.isBattery(),
                viewModel.getDeviceUUID(), viewModel.getChannelIndex()));
    }

    private void setSelectedPosition(int position) {
        // Ignores positions without a matching dot; with three dots, position 3 fails because 3 +
        // 1 > 3.
        if (position < 0 || position + 1 > blueDotLayout.getChildCount()) {
            return;
        }
        for (int i = 0; i < blueDotLayout.getChildCount(); i++) {
            View childAt = blueDotLayout.getChildAt(i);
            childAt.setSelected(i == position);
        }
    }

    private void setButtonAndTextState(int position) {
        if (position == 2) {
            nextStepButton.setVisibility(View.VISIBLE);
            noVoiceText.setVisibility(View.VISIBLE);
            // showRightTextOnly is false on the last page and true on earlier pages.
            navigationBar.showRightTextOnly(false);
        } else {
            nextStepButton.setVisibility(View.INVISIBLE);
            noVoiceText.setVisibility(View.INVISIBLE);
            navigationBar.showRightTextOnly(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        UIHandler.removeCallbacks(run);
    }
}
