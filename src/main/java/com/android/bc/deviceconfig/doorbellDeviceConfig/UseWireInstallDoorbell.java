/*
 * Walks the user through a fifteen-step wired doorbell installation guide inside one fragment,
 * refilling one layout's texts, images and controls as currentStep moves from 0 to 14. initData
 * builds four parallel lists of per-step resources, one for each combination of the Wi-Fi-or-cable
 * choice made at step 0 and the wedge-or-no-wedge choice made at step 7. setCurrentStepUI picks
 * the list and index to draw. The next and back handlers change currentStep, skipping step 1 on
 * the Wi-Fi path and step 10 without a wedge, and then redraw. The guide ends in
 * finishInstallGuide, which posts a completion event and leaves the way a flag in an
 * activity-scoped view model says.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * Every step is drawn on the same inflated views; steps are shown by changing visibility and
 * refilling text and images, never by adding views.
 */
public class UseWireInstallDoorbell extends BCFragment {

    private BCNavigationBar navigationBar;
    
    /**
     * Fetched from the activity's ViewModelStore, so fragments of the same activity share it. It
     * decides whether a skip action is labelled and where finishing leads.
     */
    private InstallDoorbellViewModel installDoorbellViewModel;
    
    
    private ImageView installImage;
    private TextView tipTitle;
    
    private TextView tipContent;
    
    private TextView tipContent2;
    
    private TextView tipContent3;
    

    /**
     * Link-style hint that is visible only on steps 5 and 14, where a tap opens a help page. On
     * other steps it is INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private TextView lightTip;

    private TextView nextStepButton;

    /**
     * Visible only while currentStep is 9; setCurrentStepUI hides both on every other step.
     */
    private TextView softWall, hardWall;

    /**
     * Acknowledgement card for the electrical warning at step 4; tapping it toggles isCardView,
     * which gates the next button.
     */
    private CardView cardView;

    private ImageView cardViewSelect;
    
    
    /**
     * Container for the two-choice screens: step 0 (Wi-Fi or cable) and step 7 (wedge or not).
     * While it is shown, the single image and texts are hidden.
     */
    private LinearLayout twoOptionsLayout;

    private TextView twoOptionsTitle;
    
    private TextView twoOptionsContent;
    
    private TextView firstTip, secondTip;
    
    private ImageView firstImage, secondImage;
    
    /**
     * Radio indicators whose tap writes isSelectedWiFi at step 0 and isUseSupport at any other
     * step.
     */
    private ImageView firstOption, secondOption;
    
    // Step lists: one = WiFi with wedge, two = cable with wedge, three = WiFi without wedge, four = cable without wedge
    private ArrayList<SingleStepResourceBean> optionOne, optionTwo, optionThree, optionFour;
    
    /**
     * Wedge choice from step 7. When true, the guide uses optionOne or optionTwo. When false, it
     * uses optionThree or optionFour and makes navigation jump between steps 9 and 11.
     */
    private boolean isUseSupport = true;

    /**
     * Connection choice from step 0. When true, the guide uses the Wi-Fi lists and jumps between
     * steps 0 and 2, so the cable-preparation step 1 is never shown.
     */
    private boolean isSelectedWiFi = true;

    /**
     * Index into the step lists. It stays within 0..14 because back at 0 leaves the fragment and
     * next at 14 finishes the guide instead of incrementing.
     */
    private int currentStep;

    /**
     * Whether the step-4 warning is acknowledged. It is not reset when leaving step 4, so
     * returning there keeps the earlier choice and the button state matching it.
     */
    private boolean isCardView = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.install_doorbell_guide_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView reads the view model for the skip label, and initListener's
        // handlers call setCurrentStepUI, which indexes the lists that initData fills.
        initViewModel();
        initView(view);
        initData();
        initListener();
    }
    
    private void initViewModel() {
        installDoorbellViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InstallDoorbellViewModel.class);
    }

    private void initView(View view) {
        softWall = view.findViewById(R.id.tv_soft_wall);
        hardWall = view.findViewById(R.id.tv_hard_wall);

        cardView = view.findViewById(R.id.card_view_i_go_it);
        cardViewSelect = view.findViewById(R.id.warning_select_image);
        
        navigationBar = view.findViewById(R.id.navigation_bar);

        // The right-hand action is labelled only when the view model asks for a skip, but its
        // click listener in initListener is attached regardless.
        if (installDoorbellViewModel.getShouldShowSkip()) {
            navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
        }

        
        installImage = view.findViewById(R.id.install_image);
        
        tipTitle = view.findViewById(R.id.tip_title);
        
        tipContent = view.findViewById(R.id.tip_content);
        
        tipContent2 = view.findViewById(R.id.tip_content_2);
        
        tipContent3 = view.findViewById(R.id.tip_content_3);
        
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
        
        // Draws step 0 directly, because setCurrentStepUI only runs after a navigation tap.
        initFirstStep();
    }

    /**
     * Draws the connection-choice screen on first display with the same titles, tips and images as
     * the step-0 branch of setCurrentStepUI. The radio indicator images are left as the layout
     * defines them.
     */
    private void initFirstStep() {
        installImage.setVisibility(View.GONE);
        tipTitle.setVisibility(View.GONE);
        tipContent.setVisibility(View.GONE);
        tipContent2.setVisibility(View.GONE);
        tipContent3.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the hint keeps its space until steps 5 or 14 show it.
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
     * Builds one bean per step and spreads it over the four lists so that each list ends with
     * exactly 15 entries, all indexed by currentStep. Most steps put the same bean in all four
     * lists; only steps 9 and 11 get beans that depend on the path.
     */
    private void initData() {
        optionOne = new ArrayList<>();
        optionTwo = new ArrayList<>();
        optionThree = new ArrayList<>();
        optionFour = new ArrayList<>();
        
        // i is the step index; the 15 iterations match the steps 0..14 that navigation can reach.
        for (int i = 0; i < 15; i++) {
            SingleStepResourceBean singleStepResourceBean = new SingleStepResourceBean();
            ArrayList<Integer> imageList = new ArrayList<>();
            // Steps 0 and 7 are choice steps, so their entries hold two option tips and two option
            // images rather than a title and content.
            switch (i) {
                case 0:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_ready_network);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setFirstOptionTip(com.mcu.bralerex.R.string.bell_install_use_wifi_title);
                    singleStepResourceBean.setSecondOptionTip(com.mcu.bralerex.R.string.bell_install_use_network_cable_title);
                    singleStepResourceBean.setFirstOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_wifi);
                    singleStepResourceBean.setSecondOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_network);
                    break;
                // Reached only on the cable path, because next from step 0 with Wi-Fi jumps
                // straight to step 2.
                case 1:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_ready_poe_1);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_prepare_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_prepare_network_cable_tip);
                    break;
                case 2:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_finddoorbell);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_find_existing_bell_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_find_existing_bell_tip);
                    singleStepResourceBean.setNoteResource(com.mcu.bralerex.R.string.bell_install_find_existing_bell_note);
                    break;
                case 3:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_closepower);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_turn_off_power_to_existing_bell_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_turn_off_power_to_existing_bell_tip);
                    break;
                case 4:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_powerwarrning);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_electrical_work_warning_tip);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_electrical_work_warning_note_1);
                    break;
                case 5:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_dropchime);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_check_voltage_of_chime_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_check_voltage_of_chime_tip);
                    singleStepResourceBean.setNoteResource(com.mcu.bralerex.R.string.bell_install_check_voltage_of_chime_note);
                    singleStepResourceBean.setTipResource(com.mcu.bralerex.R.string.bell_install_check_voltage_of_chime_error_title);
                    break;
                case 6:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_dropoldbell);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_remove_existing_bell_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_remove_existing_bell_tip);
                    break;
                case 7:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_start_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_function_tip);
                    singleStepResourceBean.setFirstOptionTip(com.mcu.bralerex.R.string.bell_install_use_wedge_tip);
                    singleStepResourceBean.setSecondOptionTip(com.mcu.bralerex.R.string.bell_install_not_use_wedge_tip);
                    singleStepResourceBean.setFirstOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle15);
                    singleStepResourceBean.setSecondOptionImage(com.mcu.bralerex.R.drawable.app_oi_ready_angle0);
                    break;
                case 8:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_cross_power);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_drill_hole_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_drill_hole_tip);
                    break;
                // With-wedge content for step 9; the two no-wedge lists receive a wall-mount bean
                // instead, built below.
                case 9:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_wedge_soft);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_wedge_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_wedge_tip);
                    break;
                // Shown only on the wedge paths; without a wedge, next at step 9 jumps to 11.
                case 10:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_wedge_cross_3);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_tip);
                    break;
                case 11:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_wedge_existing_power_network);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_tip);
                    singleStepResourceBean.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                    break;
                case 12:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_poweron);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_restore_power_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_restore_power_tip);
                    break;
                case 13:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_oi);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_title);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_fix_in_mounting_plate_tip);
                    break;
                case 14:
                    imageList.add(com.mcu.bralerex.R.drawable.app_oi_done);
                    singleStepResourceBean.setImageResourceList(imageList);
                    singleStepResourceBean.setTitleResource(com.mcu.bralerex.R.string.common_finish);
                    singleStepResourceBean.setContentResource(com.mcu.bralerex.R.string.bell_install_finish_tip);
                    break;
                
                default:
                    break;
            }
            // optionTwo, the cable-with-wedge path, takes every base bean unchanged; the other
            // lists differ from it only at steps 9 and 11.
            optionTwo.add(singleStepResourceBean);
            // At step 9 both wedge lists share the base bean, while both no-wedge lists share one
            // wall-mount bean. Every list therefore still gets exactly one entry for index 9.
            if (i == 9) {
                optionOne.add(singleStepResourceBean);
                SingleStepResourceBean singleStepResourceBean1 = new SingleStepResourceBean();
                ArrayList<Integer> imageList1 = new ArrayList<>();
                imageList1.add(com.mcu.bralerex.R.drawable.app_oi_wall_cross_2);
                singleStepResourceBean1.setImageResourceList(imageList1);
                singleStepResourceBean1.setTitleResource(com.mcu.bralerex.R.string.bell_install_mounting_plate_title);
                singleStepResourceBean1.setContentResource(com.mcu.bralerex.R.string.bell_install_use_mounting_plate_tip);
                optionThree.add(singleStepResourceBean1);
                optionFour.add(singleStepResourceBean1);
            } else if (i == 11) {
                SingleStepResourceBean singleStepResourceBean1 = new SingleStepResourceBean();
                ArrayList<Integer> imageList1 = new ArrayList<>();
                imageList1.add(com.mcu.bralerex.R.drawable.app_oi_wedge_existing_power);
                singleStepResourceBean1.setImageResourceList(imageList1);
                singleStepResourceBean1.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_title);
                singleStepResourceBean1.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_tip);
                singleStepResourceBean1.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionOne.add(singleStepResourceBean1);

                SingleStepResourceBean singleStepResourceBean2 = new SingleStepResourceBean();
                ArrayList<Integer> imageList2 = new ArrayList<>();
                imageList2.add(com.mcu.bralerex.R.drawable.app_oi_wall_existing_power);
                singleStepResourceBean2.setImageResourceList(imageList2);
                singleStepResourceBean2.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_title);
                singleStepResourceBean2.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_tip);
                singleStepResourceBean2.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionThree.add(singleStepResourceBean2);

                SingleStepResourceBean singleStepResourceBean3 = new SingleStepResourceBean();
                ArrayList<Integer> imageList3 = new ArrayList<>();
                imageList3.add(com.mcu.bralerex.R.drawable.app_oi_wall_existing_power_network);
                singleStepResourceBean3.setImageResourceList(imageList3);
                singleStepResourceBean3.setTitleResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_title);
                singleStepResourceBean3.setContentResource(com.mcu.bralerex.R.string.bell_install_connect_power_and_network_cable_tip);
                singleStepResourceBean3.setNoteResource(com.mcu.bralerex.R.string.bell_install_connect_bell_to_existing_wiring_note);
                optionFour.add(singleStepResourceBean3);
                
            } else {
                optionOne.add(singleStepResourceBean);
                optionThree.add(singleStepResourceBean);
                optionFour.add(singleStepResourceBean);
            }

        }
        
        
        
    }

    private void initListener() {
        // The card toggles rather than sets, so a second tap withdraws the acknowledgement and
        // disables next again; alpha 0.4 marks the disabled state.
        cardView.setOnClickListener(v -> {
            isCardView = !isCardView;
            nextStepButton.setClickable(isCardView);
            cardViewSelect.setSelected(isCardView);
            nextStepButton.setAlpha(isCardView ? 1f : 0.4f);
        });

        navigationBar.setLeftClickListener(v -> {

            // Back mirrors the jumps of the next handler so the user retraces the same path; at
            // step 0 it leaves the fragment altogether.
            if (currentStep == 0) {
                backToLastFragment();
            } else if (currentStep == 2 && isSelectedWiFi) {
                currentStep = 0;
                setCurrentStepUI();
            } else if (currentStep == 11 && !isUseSupport) {
                currentStep = 9;
                setCurrentStepUI();
            } else {
                currentStep -= 1;
                setCurrentStepUI();
            }
        });
        // Skip works from any step and ends the guide exactly as the done button does.
        navigationBar.setRightClickListener(v -> {
            finishInstallGuide();
        });
        
        // At step 0 the radios choose the connection; at any other step they write the wedge
        // choice. The images are swapped here directly, and setCurrentStepUI redraws them from the
        // flags whenever step 0 or 7 is entered again.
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
        
        // Forward navigation. Its jumps must stay in step with the back handler; otherwise back
        // would land on a step that the chosen path never showed.
        nextStepButton.setOnClickListener(v -> {

            // Example: with Wi-Fi chosen, currentStep goes from 0 to 2, past the cable-preparation
            // step 1.
            if (currentStep == 0 && isSelectedWiFi) {
                currentStep = currentStep + 2;
                setCurrentStepUI();
            } else if (currentStep == 9 && !isUseSupport) {
                currentStep = 11;
                setCurrentStepUI();
            } else if (currentStep == 14) {
                finishInstallGuide();
            } else {
                currentStep = currentStep + 1;
                setCurrentStepUI();
            }
        });
        
        // Only steps 5 and 14 react, and they are the only steps where the hint is visible. Each
        // opens a help page in a web-view sub-fragment, titled by whether the edited device
        // supports QR code setup.
        lightTip.setOnClickListener(v -> {
            if (currentStep == 5) {
                BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
                Device editDevice = getEditDevice();
                // If no device is being edited, the tap is ignored and no page opens.
                if (editDevice == null) {
                    return;
                }
                if (editDevice.isSupportQRCode()) {
                    baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_wifi_title));
                } else {
                    baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_poe_title));
                }
                baseWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetProductInstallDifferentHelpURL());
                goToSubFragment(baseWebViewFragment);
            } else if (currentStep == 14) {
                BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
                Device editDevice = getEditDevice();
                if (editDevice == null) {
                    return;
                }
                if (editDevice.isSupportQRCode()) {
                    baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_wifi_title));
                } else {
                    baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.bell_install_poe_title));
                }
                // Same flow as step 5, but it loads a different help URL for the end of the
                // installation.
                baseWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetProductInstallEndWriteStateHelpURL());
                goToSubFragment(baseWebViewFragment);
            }
        });
    }

    /**
     * Redraws the screen for currentStep in four checks, in order: warning card, wall buttons,
     * footer labels, then main content. A later check can override visibility set by an earlier
     * one, as step 7 does for the image and texts.
     */
    private void setCurrentStepUI() {
        // At step 4, next stays disabled until the warning card is acknowledged. Every other step
        // re-enables it, so the gate never carries over to other steps.
        if (this.currentStep == 4) {
            cardView.setVisibility(View.VISIBLE);
            tipContent2.setVisibility(View.VISIBLE);
            nextStepButton.setClickable(isCardView);
            nextStepButton.setAlpha(isCardView ? 1f : 0.4f);
        } else {
            tipContent2.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            nextStepButton.setClickable(true);
            nextStepButton.setAlpha(1f);
        }

        if (this.currentStep == 9) {
            softWall.setVisibility(View.VISIBLE);
            hardWall.setVisibility(View.VISIBLE);
        } else {
            softWall.setVisibility(View.GONE);
            hardWall.setVisibility(View.GONE);
        }

        // On the last step the next button is relabelled as done, and its click finishes the
        // guide.
        if (this.currentStep == 14) {
            navigationBar.showRightTextOnly(false);
            nextStepButton.setText(com.mcu.bralerex.R.string.common_dialog_done_button);
        } else {
            // Re-applies the skip label on the other steps, so going back from step 14 restores
            // it.
            if (installDoorbellViewModel.getShouldShowSkip()) {
                navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
            }
            nextStepButton.setText(com.mcu.bralerex.R.string.common_Next);
        }

        // Step 0 reuses the two-option layout and rebuilds the radio images from isSelectedWiFi,
        // because the same radios also show the wedge choice at step 7.
        if (currentStep == 0) {
            installImage.setVisibility(View.GONE);
            tipTitle.setVisibility(View.GONE);
            tipContent.setVisibility(View.GONE);
            tipContent3.setVisibility(View.GONE);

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
            // Step 5 is drawn from fixed resources by setStep5 rather than from a step list.
            if (currentStep == 5) {
                setStep5();
            } else {
                if (currentStep == 14) {
                    lightTip.setText(com.mcu.bralerex.R.string.bell_install_finish_error_title);
                    lightTip.setVisibility(View.VISIBLE);
                } else {
                    lightTip.setVisibility(View.INVISIBLE);
                }
                // Step 7 hides the image and texts made visible just above and reuses the
                // two-option layout, with the radios reflecting isUseSupport.
                if (currentStep == 7) {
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

                    // Picks the list from the two flags. Every list has 15 entries, so currentStep
                    // is a valid index in any of them; for example, cable without a wedge at step
                    // 11 reads optionFour.get(11), the wall-mount power-and-network bean.
                    SingleStepResourceBean singleStepResourceBean;
                    
                    if (isUseSupport) {
                        if (isSelectedWiFi) {
                            singleStepResourceBean = optionOne.get(currentStep);
                        } else {
                            singleStepResourceBean = optionTwo.get(currentStep);
                        }
                    } else {
                        if (isSelectedWiFi) {
                            singleStepResourceBean = optionThree.get(currentStep);
                        } else {
                            singleStepResourceBean = optionFour.get(currentStep);
                        }
                    }
                    // Only the first image in a step's image list is displayed.
                    installImage.setImageResource(singleStepResourceBean.getImageResourceList().get(0));
                    tipTitle.setText(singleStepResourceBean.getTitleResource());
                    tipContent.setText(singleStepResourceBean.getContentResource());
                    // A note id of -1 marks a step without a note, and the third text line is then
                    // hidden.
                    if (singleStepResourceBean.getNoteResource() != -1) {
                        tipContent3.setVisibility(View.VISIBLE);
                        tipContent3.setText(singleStepResourceBean.getNoteResource());
                    } else {
                        tipContent3.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    
    /**
     * Draws step 5 from fixed resources: the chime-bypass title, two tip lines, a bulleted note
     * block, and the hint text that links to help.
     */
    private void setStep5() {
        installImage.setImageResource(com.mcu.bralerex.R.drawable.app_oi_dropchime);
        tipTitle.setText(com.mcu.bralerex.R.string.bell_install_bypass_chime_title);
        tipContent.setText(com.mcu.bralerex.R.string.bell_install_bypass_chime_tips1);
        tipContent2.setText(com.mcu.bralerex.R.string.bell_install_bypass_chime_tips2);
        tipContent2.setVisibility(View.VISIBLE);

        // Joins a header with three bullets, each introduced by a newline and an asterisk, giving
        // four lines: header, electrical warning, then the two bypass notes.
        StringBuilder noteBuilder = new StringBuilder();
        noteBuilder.append(Utility.getResString(com.mcu.bralerex.R.string.keen_device_battery_setup_wizard_pir_sensor_page_note_tip))
                .append("\n* ")
                .append(Utility.getResString(com.mcu.bralerex.R.string.bell_install_electrical_work_warning_tip))
                .append("\n* ")
                .append(Utility.getResString(com.mcu.bralerex.R.string.bell_install_bypass_chime_note1))
                .append("\n* ")
                .append(Utility.getResString(com.mcu.bralerex.R.string.bell_install_bypass_chime_note2));
        tipContent3.setText(noteBuilder);
        tipContent3.setVisibility(View.VISIBLE);

        // This is the hint that initListener turns into a help-page link while currentStep is 5.
        lightTip.setText(com.mcu.bralerex.R.string.bell_install_check_voltage_of_chime_error_title);
        lightTip.setVisibility(View.VISIBLE);
    }
    
    /**
     * Ends the guide from the done or skip action. It returns without doing anything if the
     * fragment is no longer attached, since both exits need the activity.
     */
    private void finishInstallGuide() {
        if (getActivity() == null) {
            return;
        }

        // Posts true under the "init_doorbell_finish" key before navigating away.
        LiveEventBus.get("init_doorbell_finish", Boolean.class).post(true);
        // The view model decides the exit: open the main activity, or just finish the host
        // activity.
        if (installDoorbellViewModel.getBackToMainActivityWhenFinish()) {
            MainActivity.open(getActivity());
        } else {
            getActivity().finish();
        }
    }
}
