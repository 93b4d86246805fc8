/*
 * Lets the user create a new mode or edit a stored one by picking an icon, typing a name and
 * choosing per-channel settings in a list, then saving or deleting it. The two factory methods set
 * the shared state: the stored mode list, the index being edited, a baseline copy used for change
 * detection, and the list adapter that holds the working ModeInfo. onCreateView needs that adapter
 * to be set. Saving first checks each channel's push agreement through PushAgreementChecker and
 * may pass through agreement and retry dialogs before the list is persisted with saveObjectToSp
 * and the page closes. Back compares the working mode with the baseline and asks whether to save
 * only when they differ.
 */
package com.android.bc.mode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;
import com.android.bc.mode.bean.ModeInfoList;
import com.android.bc.mode.bean.ModeResourceIndex;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit mode fragment, including create and edit two modes
 */

public class EditModeFragment extends BCFragment {
    private static final String TAG = "EditModeFragment";

    /**
     * Icon views in the order of ModeResourceIndex.modeImageResources, so position n here stands
     * for image index n. initView must keep its add order in step with that array.
     */
    private List<ImageView> imageViewList;
    /**
     * Baseline for change detection in onBackPressed. In edit type it is a clone of the stored
     * entry, taken after that entry was replaced. In create type it is a separately built create
     * ModeInfo.
     */
    private ModeInfo originalModeInfo;
    /**
     * Holds CREATE_TYPE or EDIT_TYPE. It chooses the title, whether the delete button shows, and
     * whether saving appends a new entry to the list.
     */
    private int currentType;
    /**
     * Position of the edited entry in modeInfoList. It stays 0 in create type, where the delete
     * button is hidden and saving appends instead of using this index.
     */
    private int modeInfoListIndex;

    // 0:create type, 1:edit type
    public static final int CREATE_TYPE = 0;
    public static final int EDIT_TYPE = 1;

    private CardView selectModeIconButtonLayout;
    private LinearLayout selectModeIconLayout;
    private ImageView homeModeImageLayout;
    private ImageView restModeImageLayout;
    private ImageView workModeImageLayout;
    private ImageView nightModeImageLayout;
    private ImageView storeModeImageLayout;
    private ImageView travelModeImageLayout;
    private ImageView campModeImageLayout;
    private ImageView petModeImageLayout;
    private ImageView hillModeImageLayout;
    private ImageView commonModeImageLayout;
    private ImageView selectModeIconImageView; // To display down or up icon

    private ModeTipsView modeTipsLayout;

    private BCNavigationBar navigationBar;
    private RecyclerView recyclerView;
    private TextView modeNameTv;
    private CardView deleteButton;
    private ImageView currentSelectImageView;
    private TextView setEmailFirstTipsTv;
    /**
     * Mode list loaded by a factory. Saves and deletes change this object and then persist the
     * whole list.
     */
    private ModeInfoList modeInfoList;
    /**
     * Holds the working ModeInfo that every edit (icon, name, channels) is written into. It is set
     * only by the two factories, and onCreateView closes the activity when it is missing.
     */
    private EditModeRecyclerViewAdapter recyclerViewAdapter;
    private View noDeviceTipsLayout;
    private View modeTipsTv;

    /**
     * Created in onCreate and released in onDestroy.
     */
    private PushAgreementChecker agreementChecker;

    private LoadingDialog loadingDialog;

    /**
     * Built on the first tip click and reused on later clicks.
     */
    private EditModeTipsDialog mEditModeTipsDialog;

    /**
     * Starts a fresh mode. The baseline and the adapter each get their own getCreateModeInfo()
     * result, so back compares the edited mode against an untouched default.
     */
    public static EditModeFragment newCreateInstance() {
        EditModeFragment editModeFragment = new EditModeFragment();
        editModeFragment.currentType = CREATE_TYPE;
        editModeFragment.modeInfoList = ModeInfoList.getModeInfoListFromSp();
        editModeFragment.modeInfoListIndex = 0;
        editModeFragment.originalModeInfo = ModeInfo.getCreateModeInfo();
        editModeFragment.recyclerViewAdapter =
                new EditModeRecyclerViewAdapter(ModeInfo.getCreateModeInfo(), CREATE_TYPE);
        return editModeFragment;
    }

    /**
     * Returns null for an index outside the loaded list. With 3 stored modes, index 3 gives 3 + 1
     * > 3 and index -1 fails the second test, so callers must handle null.
     */
    public static EditModeFragment newEditInstance(int modeInfoListIndex) {
        EditModeFragment editModeFragment = new EditModeFragment();
        editModeFragment.modeInfoList = ModeInfoList.getModeInfoListFromSp();
        editModeFragment.modeInfoListIndex = modeInfoListIndex;
        if ((modeInfoListIndex + 1) > editModeFragment.modeInfoList.getModeInfoList().size()
                || modeInfoListIndex < 0) {
            return null;
        }
        ModeInfo currentEditModeInfo =
                editModeFragment.modeInfoList.getModeInfoList().get(modeInfoListIndex);
        // All edit related operations are completed on the EditModeRecyclerViewAdapter,
        // so the current channel list in the current ModeInfo needs to record non-videoloss data
        editModeFragment.modeInfoList
                .getModeInfoList()
                .set(modeInfoListIndex, currentEditModeInfo.getCurrentEditModeInfo().getNotVideoLossModeInfo());
        // Record the originally unmodified backup,
        // and compare it with the edited one on back to determine whether to prompt to save.
        editModeFragment.originalModeInfo = (ModeInfo) editModeFragment.modeInfoList.getModeInfoList().get(modeInfoListIndex).clone();
        // The adapter is built from the list entry that was just replaced, not from the clone.
        // This keeps the clone as the untouched baseline while edits go to the working mode.
        editModeFragment.recyclerViewAdapter =
                new EditModeRecyclerViewAdapter(editModeFragment.modeInfoList.getModeInfoList().get(modeInfoListIndex), EDIT_TYPE);
        editModeFragment.currentType = EDIT_TYPE;
        return editModeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext() throws if the fragment is not attached, which holds by the time
        // onCreate runs.
        agreementChecker = new PushAgreementChecker();
        loadingDialog = new LoadingDialog(requireContext(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards against a fragment whose adapter was never set by a factory, because every init
        // step below reads it. The hosting activity is closed instead of showing a broken page.
        if (recyclerViewAdapter == null) {
            BCLog.e(TAG, "recyclerViewAdapter is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return null;
        }

        // The order matters. initView fills the view fields and imageViewList that the later steps
        // read, and loadData selects an icon by index into that list.
        View view = inflater.inflate(R.layout.edit_mode_fragment, container, false);
        initView(view);
        initRecyclerView();
        initListener();
        loadData();
        this.setHideKeyboardListener(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the check until the view has been laid out, so the tips animation runs on
        // a measured view. The stored flag defaults to true and is set to false after the first
        // showing, so the tips appear on the first visit only.
        view.post(() -> {
            Object o = Utility.getShareFileData(GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT", true);
            if ((boolean) o) {
                modeTipsLayout.setVisibility(View.VISIBLE);
                modeTipsLayout.showAnimationView();
                Log.d(getClass().toString(), "onGlobalLayout: ");
                Utility.setShareFileData(GlobalApplication.getInstance(),
                        "SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT", false);
            } else {
                modeTipsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agreementChecker.release();
        // Dismissing here covers leaving the page while agreeAllDevicePushAgreement still shows
        // the loading dialog.
        loadingDialog.dismiss();
    }

    /**
     * Fills the header from the working mode. The image index must be a valid position in both the
     * resource array and the ten views of imageViewList; any other value throws here.
     */
    private void loadData() {
        int modeImageIndex = recyclerViewAdapter.getModeInfo().getImageResIndex();
        currentSelectImageView.setImageResource(ModeResourceIndex.modeImageResources[modeImageIndex]);
        selectModeIcon(modeImageIndex);
        modeNameTv.setText(recyclerViewAdapter.getModeInfo().getModeName());

        // Create type gets the create title with no delete button, and edit type gets the edit
        // title with the delete button shown.
        if (currentType == CREATE_TYPE) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.device_scene_page_title);
            deleteButton.setVisibility(View.GONE);
        } else {
            navigationBar.setTitle(com.mcu.bralerex.R.string.device_scene_page_title_edit);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        // When a channel button is clicked, the email tip is shown only if both first-time flags
        // still hold their default true and the working mode reports email as set. This file never
        // hides the tip again.
        recyclerViewAdapter.setDelegate(new EditModeRecyclerViewAdapter.EditModeRecyclerViewAdapterDelegate() {
            @Override
            public void onSelectChannelButtonClick() {
                Object isFirstTimeShowEmailData = Utility.getShareFileData(getContext(),
                        "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", true);
                Object isNeverVisitEmailPage = Utility.getShareFileData(getContext(),
                        "SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT", true);
                boolean isFirstTimeShowEmail = (boolean) isFirstTimeShowEmailData && (boolean) isNeverVisitEmailPage;
                boolean selectAnyChannel = recyclerViewAdapter.getModeInfo().isEmailSet();
                if (isFirstTimeShowEmail && selectAnyChannel) {
                    setEmailFirstTipsTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // The adapter is attached here after its delegate is set, so the first channel click
        // already reaches the delegate.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(recyclerViewAdapter);
        // if there is no channel, show prompt
        if (recyclerViewAdapter.getModeInfo().getChannelModeInfoList().size() == 0) {
            noDeviceTipsLayout.setVisibility(View.VISIBLE);
            // With no channels there is nothing to save, so the save text in the bar is made
            // unclickable.
            navigationBar.setRightTextViewClickable(false);
        } else {
            noDeviceTipsLayout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // finalIndex copies the loop variable because a lambda can capture only effectively final
        // values. Clicking icon n marks it selected, stores n as the mode's image index, shows
        // that image and closes the picker.
        for (int index = 0; index < imageViewList.size(); index++) {
            int finalIndex = index;
            imageViewList.get(index).setOnClickListener(view -> {
                cleanAllSelectedImage();
                imageViewList.get(finalIndex).setSelected(true);
                recyclerViewAdapter.getModeInfo().setImageResIndex(finalIndex);
                currentSelectImageView.setImageResource(ModeResourceIndex.modeImageResources[finalIndex]);
                selectModeIconImageView.setSelected(false);
                selectModeIconLayout.setVisibility(View.GONE);
            });
        }

        modeTipsTv.setOnClickListener(view -> {
            showModeDescription();
        });

        View.OnClickListener onBackClick = view -> onBackPressed();

        // Save goes straight to the push agreement check when any channel is selected. Otherwise a
        // dialog warns and still lets the user skip ahead to saving.
        View.OnClickListener onSaveClick = view -> {
            if (recyclerViewAdapter.getModeInfo().isSelectAnyChannel()) {
                trySaveModeData();
            } else {
                showNoChannelSelectedDialog();
            }
        };

        navigationBar.setLeftClickListener(onBackClick);
        navigationBar.setRightClickListener(onSaveClick);

        deleteButton.setOnClickListener(view -> {
            showDeleteDialog();
        });

        // The arrow image's selected state flips on each click to show up or down, and the panel
        // toggles between VISIBLE and GONE. An INVISIBLE panel is left as it is, although the
        // arrow still flips.
        selectModeIconButtonLayout.setOnClickListener(view -> {
            selectModeIconImageView.setSelected(!selectModeIconImageView.isSelected());
            if (selectModeIconLayout.getVisibility() == View.VISIBLE) {
                selectModeIconLayout.setVisibility(View.GONE);
            } else if (View.GONE == selectModeIconLayout.getVisibility()) {
                selectModeIconLayout.setVisibility(View.VISIBLE);
            }
        });

        if (recyclerViewAdapter.getModeInfo().getChannelModeInfoList().size() == 0) {
            navigationBar.setRightTextViewClickable(false);
        }

    }

    /**
     * Returns without a dialog when the list is null or the index is past its end. A negative
     * index is not checked here.
     */
    private void showDeleteDialog() {
        ArrayList<ModeInfo> modeList = modeInfoList.getModeInfoList();
        if (modeList == null) {
            BCLog.e(TAG, "showDeleteDialog, list is null");
            return;
        }

        if (modeList.isEmpty() || modeInfoListIndex > modeList.size() - 1) {
            BCLog.e(TAG, "showDeleteDialog, index error");
            return;
        }

        // The mode name fills the single placeholder of the delete prompt.
        Object[] params = new Object[1];
        params[0] = modeInfoList.getModeInfoList().get(modeInfoListIndex).getModeName();
        new BCDialogBuilder(getContext())
                .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.device_scene_page_delete_tip), params))
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (dialogInterface, i) -> {
                    // Removal is by position and is persisted at once. Leaving then returns to the
                    // last page directly, without the save prompt.
                    modeInfoList.getModeInfoList().remove(modeInfoListIndex);
                    modeInfoList.saveObjectToSp();
                    // Leave the current mode page after deletion.
                    backToLastFragment();
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                .create().show();
    }

    /**
     * OK only closes the dialog so the user can go back and pick channels. Skip saves without any
     * selected channel.
     */
    private void showNoChannelSelectedDialog() {
        new BCDialogBuilder(getContext())
                .setMessage(Utility.getResString(com.mcu.bralerex.R.string.device_scene_page_not_selecte_camera_tip))
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null)
                .setNegativeButton(com.mcu.bralerex.R.string.common_skip, (dialog, which) -> {
                    trySaveModeData();
                })
                .create()
                .show();
    }

    /**
     * Shows progress in the bar while PushAgreementChecker checks the channels of the working
     * mode. On success the mode is saved at once. On failure the failing channels go to
     * PushAgreementDialog; if agreeing leaves none failed the mode is saved, otherwise
     * PushAgreeFailedDialog offers retry or done.
     */
    private void trySaveModeData() {
        // Each callback stops this progress before it saves or shows a dialog.
        navigationBar.showProgress();
        ArrayList<ChannelModeInfo> channelModeInfoList =
                recyclerViewAdapter.getModeInfo().getChannelModeInfoList();
        agreementChecker.checkPushAgreement(channelModeInfoList, new PushAgreementChecker.CheckCallback() {
            @Override
            public void success() {
                BCLog.d(TAG, "trySaveModeData success() called");
                navigationBar.stopProgress();
                saveModeData();
            }

            @Override
            public void failed(List<? extends ChannelModeInfo> list) {
                BCLog.d(TAG, "trySaveModeData failed() called with: list = [" + list + "]");
                navigationBar.stopProgress();
                PushAgreementDialog pushAgreementDialog = new PushAgreementDialog(requireContext(), list);
                pushAgreementDialog.setOnAgreeListener(failedList -> {
                    BCLog.d(TAG, "trySaveModeData agree all task push, failed size is "
                            + failedList.size());
                    if (failedList.isEmpty()) {
                        saveModeData();
                    } else {
                        new PushAgreeFailedDialog(requireContext(), failedList)
                                .setOnRetryListener(() -> {
                                    BCLog.d(TAG, "retry agree push agreement.");
                                    // A retry passes only the channels that failed to agree.
                                    agreeAllDevicePushAgreement(failedList);
                                    // The listener returns a value, so each of these lambdas ends
                                    // with return null.
                                    return null;
                                })
                                .setOnDoneListener(() -> {
                                    BCLog.d(TAG, "remove push task.");
                                    // On this path, done removes the push tasks for the failed
                                    // channels and then saves the mode anyway.
                                    agreementChecker.removePushTask(failedList);
                                    saveModeData();
                                    return null;
                                })
                                .show();
                    }
                    return null;
                });
                pushAgreementDialog.show();
            }
        });
    }

    /**
     * Shows a loading dialog while asking the channels in list to agree to push. Each retry calls
     * this method again with only the channels still failing; for example, 3 channels with 1
     * failing lead to a retry with just that 1. Done removes their push tasks and saves, so the
     * cycle ends on success or on done.
     */
    private void agreeAllDevicePushAgreement(List<? extends ChannelModeInfo> list) {
        BCLog.d(TAG, "agreeAllDevicePushAgreement() called with: list = [" + list + "]");
        loadingDialog.show();
        agreementChecker.agreePush(list, new PushAgreementChecker.CheckCallback() {
            @Override
            public void success() {
                BCLog.d(TAG, "agreeAllDevicePushAgreement success() called");
                loadingDialog.dismiss();
                saveModeData();
            }

            @Override
            public void failed(List<? extends ChannelModeInfo> failedList) {
                BCLog.d(TAG, "agreeAllDevicePushAgreement failed() called with: "
                        + "list = [" + failedList + "]");
                loadingDialog.dismiss();
                // Unlike the first check, failure here goes straight to the retry or done dialog
                // without the agreement dialog.
                PushAgreeFailedDialog pushAgreeFailedDialog = new PushAgreeFailedDialog(requireContext(), failedList);
                pushAgreeFailedDialog.setOnRetryListener(() -> {
                            BCLog.d(TAG, "retry agree push agreement.");
                            agreeAllDevicePushAgreement(failedList);
                            return null;
                        })
                        .setOnDoneListener(() -> {
                            BCLog.d(TAG, "remove push task.");
                            agreementChecker.removePushTask(failedList);
                            saveModeData();
                            return null;
                        })
                        .show();
            }
        });
    }

    /**
     * Final step of every save path. It copies the typed name into the working mode, and in create
     * type appends the result of getWasSetModeInfo() to the list. Both types then persist the
     * whole list and close the page.
     */
    private void saveModeData() {
        BCLog.d(TAG, "saveModeData() called");
        // Returns early when the list is null, leaving the page open and nothing persisted.
        if (modeInfoList == null) {
            BCLog.e(TAG, "saveModeData, mode info list is null");
            return;
        }

        // The name lives only in the text field until this point, so it must be copied before the
        // mode is stored.
        recyclerViewAdapter.getModeInfo().setModeName(modeNameTv.getText().toString());
        if (currentType == CREATE_TYPE) {
            // create mode save to list
            modeInfoList.getModeInfoList().add(recyclerViewAdapter.getModeInfo().getWasSetModeInfo());
        } else {

            ArrayList<ModeInfo> modeList = modeInfoList.getModeInfoList();
            if (modeList != null && !modeList.isEmpty() && modeInfoListIndex >= 0
                    && modeInfoListIndex < modeList.size()) {
                ModeInfo currentModeInfo = modeInfoList.getModeInfoList().get(modeInfoListIndex);
                currentModeInfo.getWasSetModeInfo();
            }
        }
        modeInfoList.saveObjectToSp();
        backToLastFragment();
    }

    /**
     * Clears every icon first so exactly one is selected afterwards. The index must be within the
     * ten icon views.
     */
    private void selectModeIcon(int index) {
        cleanAllSelectedImage();
        imageViewList.get(index).setSelected(true);
    }

    /**
     * Icons are added in the order home, rest, work, night, store, travel, camp, pet, hill,
     * common. This order is the image index mapping, so adding or moving an icon means changing
     * the resource array in step.
     */
    private void initView(View view) {
        homeModeImageLayout = view.findViewById(R.id.ivModeHome);
        restModeImageLayout = view.findViewById(R.id.ivModeReset);
        workModeImageLayout = view.findViewById(R.id.ivModeWork);
        nightModeImageLayout = view.findViewById(R.id.ivModeNight);
        storeModeImageLayout = view.findViewById(R.id.ivModeStore);
        travelModeImageLayout = view.findViewById(R.id.ivModeTravel);
        campModeImageLayout = view.findViewById(R.id.ivModeCamp);
        petModeImageLayout = view.findViewById(R.id.ivModePet);
        hillModeImageLayout = view.findViewById(R.id.ivModeHill);
        commonModeImageLayout = view.findViewById(R.id.ivModeCommon);
        modeTipsTv = view.findViewById(R.id.ivModeTips);
        navigationBar = view.findViewById(R.id.edit_mode_navigationBar);
        recyclerView = view.findViewById(R.id.edit_mode_recyclerView);
        modeNameTv = view.findViewById(R.id.etModeName);
        deleteButton = view.findViewById(R.id.mode_delete_button);
        selectModeIconImageView = view.findViewById(R.id.ivShowSelectMode);
        selectModeIconLayout = view.findViewById(R.id.llSelectModeIcon);
        currentSelectImageView = view.findViewById(R.id.ivCurrentSelectedIcon);
        setEmailFirstTipsTv = view.findViewById(R.id.tvEmailTips);
        selectModeIconButtonLayout = view.findViewById(R.id.select_mode_icon_button_layout);
        modeTipsLayout = view.findViewById(R.id.mode_tips_layout);
        noDeviceTipsLayout = view.findViewById(R.id.llNoDeviceTips);

        imageViewList = new ArrayList<>();
        imageViewList.add(homeModeImageLayout);
        imageViewList.add(restModeImageLayout);
        imageViewList.add(workModeImageLayout);
        imageViewList.add(nightModeImageLayout);
        imageViewList.add(storeModeImageLayout);
        imageViewList.add(travelModeImageLayout);
        imageViewList.add(campModeImageLayout);
        imageViewList.add(petModeImageLayout);
        imageViewList.add(hillModeImageLayout);
        imageViewList.add(commonModeImageLayout);
    }

    /**
     * The views keep their selected state, so all are cleared before one is marked.
     */
    private void cleanAllSelectedImage() {
        for (ImageView imageView : imageViewList) {
            imageView.setSelected(false);
        }
    }

    /**
     * The name is copied from the text field first, so a renamed mode compares as changed. In the
     * dialog, yes runs the full save flow and no leaves without saving; with no change the page
     * closes directly. The super result is returned in every branch, including while the dialog is
     * open.
     */
    @Override
    public boolean onBackPressed() {
        recyclerViewAdapter.getModeInfo().setModeName(modeNameTv.getText().toString());

        // If modified, prompt to save; otherwise return to the list page directly
        if (!recyclerViewAdapter.getModeInfo().equals(originalModeInfo)) {
            new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button,
                            (dialogInterface, i) -> trySaveModeData())
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button,
                            (dialogInterface, i) -> backToLastFragment())
                    .create()
                    .show();
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    /**
     * Returns without a dialog when the fragment has no context, and then creates nothing.
     */
    private void showModeDescription() {
        if (mEditModeTipsDialog == null) {
            if (getContext() == null) {
                return;
            }
            mEditModeTipsDialog = new EditModeTipsDialog(getContext());
        }
        mEditModeTipsDialog.show();
    }

    @Override
    public String getModuleName() {
        return "DeviceList";
    }

    /**
     * Changes only the type flag. The title and delete button set in loadData are not refreshed,
     * and both factories already set this field.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
