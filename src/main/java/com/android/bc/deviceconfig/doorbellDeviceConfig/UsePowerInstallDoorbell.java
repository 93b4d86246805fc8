/*
 * Runs a twelve-step guide for installing a powered doorbell inside one fragment, changing the
 * content of a single layout instead of moving between screens. The index currentStep (0 to 11)
 * drives the guide: the back arrow and the next button change it, and setCurrentStepUI redraws the
 * views for the new value. Steps 0 and 5 are choice screens whose radio images set isSelectedWiFi
 * and isUseSupport. Every other step reads an image, title, content and optional note from one of
 * four prebuilt lists, picked by those two flags. An activity-scoped view model decides whether a
 * skip action is offered and where finishing the guide leads.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.ProductRelatedInfo;
import com.bc.library.component.BCNavigationBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * Fragment showing the installation guide; it keeps its progress in fields rather than in the back
 * stack, so the back arrow moves between steps until step 0 is reached.
 */
public class UsePowerInstallDoorbell extends BCFragment {

    private BCNavigationBar navigationBar;
    private TextView softWall, hardWall, tipTitle, tipContent, tipContent2, lightTip, twoOptionsTitle, twoOptionsContent;
    private TextView nextStepButton, firstTip, secondTip;
    private ImageView installImage, firstImage, secondImage, firstOption, secondOption;
    private LinearLayout twoOptionsLayout;
    /**
     * Obtained from the activity's store in initViewModel, so it is the same instance that other
     * fragments of that activity get for this class.
     */
    private InstallDoorbellViewModel installDoorbellViewModel;
    /**
     * Zero-based step index, 0 to 11; it also indexes the four option lists, which each hold
     * exactly 12 entries.
     */
    private int currentStep;
    /**
     * Wedge choice made on step 5; true by default, matching the first radio option. It selects
     * between lists one and two (true) and lists three and four (false), and controls the skip
     * over step 8.
     */
    private boolean isUseSupport = true;
    /**
     * Connection choice made on step 0; true (WiFi) by default. It selects lists one and three
     * over two and four, and controls the skip over step 2.
     */
    private boolean isSelectedWiFi = true;
    private String TAG = "UsePowerInstallDoorbell";
    /**
     * Step content per combination of choices: optionOne is wedge plus WiFi, optionTwo is wedge
     * plus cable, optionThree is no wedge plus WiFi, optionFour is no wedge plus cable.
     */
    private ArrayList<SingleStepResourceBean> optionOne, optionTwo, optionThree, optionFour;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.install_doorbell_guide_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before initView, because initView asks it whether to show the
        // skip text. The option lists must be filled before any click can call setCurrentStepUI.
        initViewModel();
        initView(view);
        initData();
        initListener();
    }

    private void initViewModel() {
        // Scoping to requireActivity() shares the state with the activity. It throws if the
        // fragment is not attached, which cannot happen during onViewCreated.
        installDoorbellViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InstallDoorbellViewModel.class);

    }

    private void initView(View view) {
        softWall = view.findViewById(R.id.tv_soft_wall);
        hardWall = view.findViewById(R.id.tv_hard_wall);
        navigationBar = view.findViewById(R.id.navigation_bar);
        // The skip label is only added when the view model asks for it; the right click listener
        // that finishes the guide is registered regardless.
        if (installDoorbellViewModel.getShouldShowSkip()) {
            navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
        }
        installImage = view.findViewById(R.id.install_image);
        tipTitle = view.findViewById(R.id.tip_title);
        tipContent = view.findViewById(R.id.tip_content);
        tipContent2 = view.findViewById(R.id.tip_content_2);
        lightTip = view.findViewById(R.id.light_tip);
        nextStepButton = view.findViewById(R.id.next_step_button);
        twoOptionsLayout = view.findViewById(R.id.two_options_layout);
        twoOptionsTitle = view.findViewById(R.id.two_options_title);
        twoOptionsContent = view.findViewById(R.id.two_options_content);
        firstTip = view.findViewById(R.id.first_tip);
        secondTip = view.findViewById(R.id.second_tip);
        firstImage = view.findViewById(R.id.first_image);
        secondImage = view.findViewById(R.id.second_image);
        firstOption = view.findViewById(R.id.first_option_image);
        secondOption = view.findViewById(R.id.second_option_image);
        // 第一步
        initFirstStep();
    }

    /**
     * Draws step 0 (the WiFi or cable choice) when the view is first created. It leaves the radio
     * images as the layout defines them, whereas setCurrentStepUI sets them from isSelectedWiFi on
     * later visits.
     */
    private void initFirstStep() {
        installImage.setVisibility(View.GONE);
        tipTitle.setVisibility(View.GONE);
        tipContent.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the content does not
        // shift when step 11 shows it.
        lightTip.setVisibility(View.INVISIBLE);
        twoOptionsLayout.setVisibility(View.VISIBLE);
        twoOptionsTitle.setText(com.mcu.bralerex.R.string.bell_install_select_network_connection_title);
        twoOptionsContent.setText(com.mcu.bralerex.R.string.bell_install_select_network_connection_tip);
        firstTip.setText(com.mcu.bralerex.R.string.bell_install_use_wifi_title);
        secondTip.setText(com.mcu.bralerex.R.string.bell_install_use_network_cable_title);
        firstImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
        secondImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_network);
    }

    /**
     * Builds one resource bean per step and distributes it into the four lists. Each loop pass
     * appends exactly one entry to every list, so list index always equals step number.
     */
    private void initData() {
        optionOne = new ArrayList<>();
        optionTwo = new ArrayList<>();
        optionThree = new ArrayList<>();
        optionFour = new ArrayList<>();
        // Twelve iterations, one per step 0 to 11; setCurrentStepUI relies on this count when it
        // calls get(currentStep).
        for (int i = 0; i < 12; i++) {
            SingleStepResourceBean bean = new SingleStepResourceBean();
            ArrayList<Integer> list = new ArrayList<>();
            switch (i) {
                case 0:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_network);
                    // The first image of each list is the one shown; setCurrentStepUI reads only
                    // index 0.
                    bean.setImageResourceList(list);
                    bean.setFirstOptionTip(com.mcu.bralerex.R.string.bell_install_use_wifi_title);
                    bean.setSecondOptionTip(com.mcu.bralerex.R.string.bell_install_use_network_cable_title);
                    bean.setFirstOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
                    bean.setSecondOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_network);
                    break;
                case 1:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_plug);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_prepare_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_use_adapter_prepare_tip);
                    break;
                case 2:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_poe_1);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_prepare_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_prepare_network_cable_tip);
                    break;
                case 3:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_phone);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_find_place_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_find_place_tip);
                    break;
                case 4:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_high);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_find_place_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_height_tip);
                    break;
                case 5:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    list.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_start_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_function_tip);
                    bean.setFirstOptionTip(com.mcu.bralerex.R.string.bell_install_use_wedge_tip);
                    bean.setSecondOptionTip(com.mcu.bralerex.R.string.bell_install_not_use_wedge_tip);
                    bean.setFirstOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    bean.setSecondOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    break;
                case 6:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_cross_wedge);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_drill_hole_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_drill_hole_tip);
                    break;
                case 7:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_wedge);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_wedge_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_tip);
                    break;
                case 8:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_wedge_2);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_tip);
                    break;
                case 9:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_wedge_power_network);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_tip);
                    // This note also appears on the alternative step-9 beans below. A bean whose
                    // note is never set is expected to return -1, which setCurrentStepUI treats as
                    // "no note".
                    bean.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                    break;
                case 10:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_oi);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_title);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_tip);
                    break;
                case 11:
                    list.add(com.mcu.bralerex.R.drawable.app_oi_done);
                    bean.setImageResourceList(list);
                    bean.setTitleResource(com.mcu.bralerex.R.string.common_finish);
                    bean.setContentResource(com.mcu.bralerex.R.string.bell_install_finish_tip);
                    break;
            }
            // optionTwo (wedge plus cable) takes the default bean for every step, including the
            // wedge-specific steps 7 and 9.
            optionTwo.add(bean);
            // Step 7 differs only when no wedge is used. Lists one and two keep the wedge drilling
            // image, while lists three and four share a bean showing the mounting plate fixed
            // directly to the wall.
            if (i == 7) {
                optionOne.add(bean);
                SingleStepResourceBean bean1 = new SingleStepResourceBean();
                ArrayList<Integer> list1 = new ArrayList<>();
                list1.add(com.mcu.bralerex.R.drawable.app_oi_wall);
                bean1.setImageResourceList(list1);
                bean1.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                bean1.setContentResource(com.mcu.bralerex.R.string.bell_install_use_mounting_plate_tip);
                optionThree.add(bean1);
                optionFour.add(bean1);
            } else if (i == 9) {
                SingleStepResourceBean bean0 = new SingleStepResourceBean();
                ArrayList<Integer> list1 = new ArrayList<>();
                list1.add(com.mcu.bralerex.R.drawable.app_oi_wedge_power);
                SingleStepResourceBean bean1 = new SingleStepResourceBean();
                bean1.setImageResourceList(list1);
                bean1.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_title);
                bean1.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_tip);
                bean1.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionOne.add(bean1);

                SingleStepResourceBean bean2 = new SingleStepResourceBean();
                ArrayList<Integer> list2 = new ArrayList<>();
                list2.add(com.mcu.bralerex.R.drawable.app_oi_wall_power);
                bean2.setImageResourceList(list2);
                bean2.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_title);
                bean2.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_tip);
                bean2.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionThree.add(bean2);

                SingleStepResourceBean bean3 = new SingleStepResourceBean();
                ArrayList<Integer> list3 = new ArrayList<>();
                list3.add(com.mcu.bralerex.R.drawable.app_oi_wall_power_network);
                bean3.setImageResourceList(list3);
                bean3.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_title);
                bean3.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_tip);
                bean3.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionFour.add(bean3);
            } else {
                optionOne.add(bean);
                optionThree.add(bean);
                optionFour.add(bean);
            }
        }

    }

    private void initListener() {
        // Back mirrors the forward skips in the next listener. Step 0 leaves the fragment. Step 3
        // with WiFi returns to 1, because step 2 (network cable preparation) was never shown. Step
        // 9 without a wedge returns to 7, because step 8 was skipped.
        navigationBar.setLeftClickListener(v -> {
            if (currentStep == 0) {
                backToLastFragment();
            } else {
                if (currentStep == 3 && isSelectedWiFi) {
                    // 选择WiFi时跳过第二步，直接返回第一步
                    currentStep = 1;
                    setCurrentStepUI();
                } else if (currentStep == 9 && !isUseSupport) {
                    // 不使用支架时跳过第八步，直接返回第七步
                    currentStep = 7;
                    setCurrentStepUI();
                } else {
                    currentStep--;
                    setCurrentStepUI();
                }
            }
        });

        navigationBar.setRightClickListener(v -> finishInstallGuide());

        // The option layout is visible only on steps 0 and 5, so any step other than 0 that
        // reaches here is step 5, the wedge choice. The images are swapped directly, and
        // setCurrentStepUI redraws them from the flags when the step is revisited.
        firstOption.setOnClickListener(v -> {
            if (currentStep == 0) {
                isSelectedWiFi = true;
            } else {
                isUseSupport = true;
            }
            secondOption.setImageResource(com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
            firstOption.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
        });

        secondOption.setOnClickListener(v -> {
            if (currentStep == 0) {
                isSelectedWiFi = false;
            } else {
                isUseSupport = false;
            }
            secondOption.setImageResource(com.mcu.bralerex.R.drawable.radio_selected);
            firstOption.setImageResource(com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
        });

        // Forward navigation, with the same skips the back listener undoes. Example: WiFi and no
        // wedge run 0, 1, 3, 4, 5, 6, 7, 9, 10, 11, showing 10 of the 12 steps.
        nextStepButton.setOnClickListener(v -> {
            // WiFi needs no cable, so step 2 (preparing the network cable) is skipped.
            if (currentStep == 1 && isSelectedWiFi) {
                currentStep = 3;
                setCurrentStepUI();
            } else if (currentStep == 7 && !isUseSupport) {
                // 不使用支架时跳过第八步
                currentStep = 9;
                setCurrentStepUI();
            } else if (currentStep == 11) {
                finishInstallGuide();
            } else {
                currentStep++;
                setCurrentStepUI();
            }
        });


        // The help link is only visible on step 11. The page title depends on whether the device
        // being edited supports QR codes, and the URL comes from ProductRelatedInfo.
        lightTip.setOnClickListener(v -> {
            BaseWebViewFragment webViewFragment = new BaseWebViewFragment();
            Device editDevice = getEditDevice();
            // Without an edited device there is nothing to pick a title from, so the click is
            // ignored and no page opens.
            if (editDevice == null) {
                return;
            }
            if (editDevice.isSupportQRCode()) {
                webViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_wifi_title));
            } else {
                webViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_poe_title));
            }
            webViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetProductInstallEndWriteStateHelpURL());
            goToSubFragment(webViewFragment);
        });
    }

    /**
     * Redraws the whole screen for currentStep from scratch. Every branch sets each view it uses,
     * so moving forward or back by any distance leaves no leftovers from the previous step.
     */
    private void setCurrentStepUI() {
        // The soft-wall and hard-wall labels belong only to step 7, the drilling or mounting step.
        if (currentStep == 7) {
            softWall.setVisibility(View.VISIBLE);
            hardWall.setVisibility(View.VISIBLE);
        } else {
            softWall.setVisibility(View.GONE);
            hardWall.setVisibility(View.GONE);
        }
        // On the final step the next button reads "done" and the help link appears. Every other
        // step restores the "next" label, hides the link and re-applies the skip text when the
        // view model asks for it.
        if (currentStep == 11) {
            navigationBar.showRightTextOnly(false);
            nextStepButton.setText(com.mcu.bralerex.R.string.common_dialog_done_button);
            lightTip.setVisibility(View.VISIBLE);
        } else {
            if (installDoorbellViewModel.getShouldShowSkip()) {
                navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
            }
            nextStepButton.setText(com.mcu.bralerex.R.string.common_Next);
            lightTip.setVisibility(View.INVISIBLE);
        }

        // Step 0 repeats initFirstStep and also restores the radio images from isSelectedWiFi, so
        // returning from step 1 shows the earlier choice.
        if (currentStep == 0) {
            installImage.setVisibility(View.GONE);
            tipTitle.setVisibility(View.GONE);
            tipContent.setVisibility(View.GONE);
            twoOptionsLayout.setVisibility(View.VISIBLE);
            twoOptionsTitle.setText(com.mcu.bralerex.R.string.bell_install_select_network_connection_title);
            twoOptionsContent.setText(com.mcu.bralerex.R.string.bell_install_select_network_connection_tip);
            firstImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
            secondImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_network);
            firstTip.setText(com.mcu.bralerex.R.string.bell_install_use_wifi_title);
            secondTip.setText(com.mcu.bralerex.R.string.bell_install_use_network_cable_title);
            firstOption.setImageResource(isSelectedWiFi ? com.mcu.bralerex.R.drawable.radio_selected : com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
            secondOption.setImageResource(isSelectedWiFi ? com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring : com.mcu.bralerex.R.drawable.radio_selected);

        } else {
            installImage.setVisibility(View.VISIBLE);
            tipTitle.setVisibility(View.VISIBLE);
            tipContent.setVisibility(View.VISIBLE);
            twoOptionsLayout.setVisibility(View.GONE);
            // Step 5 reuses the two-option layout for the wedge choice. Its radio images come from
            // isUseSupport, so the choice survives navigating back and forth.
            if (currentStep == 5) {
                installImage.setVisibility(View.GONE);
                tipTitle.setVisibility(View.GONE);
                tipContent.setVisibility(View.GONE);
                twoOptionsLayout.setVisibility(View.VISIBLE);
                twoOptionsTitle.setText(com.mcu.bralerex.R.string.bell_install_start_title);
                twoOptionsContent.setText(com.mcu.bralerex.R.string.bell_install_wedge_function_tip);
                firstImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                secondImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                firstTip.setText(com.mcu.bralerex.R.string.bell_install_use_wedge_tip);
                secondTip.setText(com.mcu.bralerex.R.string.bell_install_not_use_wedge_tip);
                firstOption.setImageResource(isUseSupport ? com.mcu.bralerex.R.drawable.radio_selected : com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring);
                secondOption.setImageResource(isUseSupport ? com.mcu.bralerex.R.drawable.shape_circle_with_grey_ring : com.mcu.bralerex.R.drawable.radio_selected);
            } else {
                installImage.setVisibility(View.VISIBLE);
                tipTitle.setVisibility(View.VISIBLE);
                tipContent.setVisibility(View.VISIBLE);
                twoOptionsLayout.setVisibility(View.GONE);
                // For the remaining steps the content comes from the list matching both choices,
                // indexed directly by currentStep. Example: cable with no wedge on step 9 picks
                // optionFour.get(9), the wall-mounted power plus network cable bean.
                SingleStepResourceBean selectedOption;
                if (isUseSupport) {
                    if (isSelectedWiFi) {
                        selectedOption = optionOne.get(currentStep);
                    } else {
                        selectedOption = optionTwo.get(currentStep);
                    }
                } else {
                    if (isSelectedWiFi) {
                        selectedOption = optionThree.get(currentStep);
                    } else {
                        selectedOption = optionFour.get(currentStep);
                    }
                }
                installImage.setImageResource(selectedOption.getImageResourceList().get(0));
                tipTitle.setText(selectedOption.getTitleResource());
                tipContent.setText(selectedOption.getContentResource());
                // -1 marks a bean without a note. Only the step-9 beans set one in initData, so
                // the second content line is hidden on every other step.
                if (selectedOption.getNoteResource() != -1) {
                    tipContent2.setVisibility(View.VISIBLE);
                    tipContent2.setText(selectedOption.getNoteResource());
                } else {
                    tipContent2.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Ends the guide from the last step or from the skip action. It does nothing if the fragment
     * is no longer attached, since it needs the activity both to open and to finish.
     */
    private void finishInstallGuide() {
        if (getActivity() == null) {
            return;
        }
        // Sends true on the "init_doorbell_finish" event before navigating away, so observers
        // learn the guide ended whichever exit is taken.
        LiveEventBus.get("init_doorbell_finish", Boolean.class).post(true);
        // The view model flag chooses the exit: open MainActivity, or just finish the hosting
        // activity.
        if (installDoorbellViewModel.getBackToMainActivityWhenFinish()) {
            MainActivity.open(getActivity());
        } else {
            getActivity().finish();
        }
    }
}
