/*
 * Base fragment that the app's pages extend. It logs each lifecycle step, tracks whether the page
 * is really on screen, and offers navigation helpers that add, replace and pop fragments inside
 * the view container the page was placed in. The container id is kept in mContainerId, set by the
 * static add helper and by the navigation methods before each commit, saved in onSaveInstanceState
 * and read back in onCreate; each replace or sub-page helper refuses to run while it is -1.
 * Visibility is derived from resume, stop and hidden-state callbacks, guarded by
 * mIsFragmentVisible so the same state is not reported twice. Device and channel context comes
 * from the launching Intent's extras and GlobalAppManager's edit device and channel, which some
 * goToSubFragment overloads set before navigating.
 */
package com.android.bc.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.bc.BaseActivity;
import com.android.bc.BlankActivity;
import com.android.bc.ContainerActivity;
import com.android.bc.MainActivity;
import com.android.bc.MapsActivity;
import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bralerex.event.EventListManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * BC Base Fragment
 * Base Fragment for all UI Pages
 *
 */
public class BCFragment extends Fragment implements BackPressHandler {
    /**
     * Callback run by the touch listeners installed by setHideKeyboardListener, after the keyboard
     * has been asked to hide and the touched view has requested focus.
     */
    protected interface HideKeyboardDelegate {
        void onHideKeyboard();
    }

    /**
     * Animation modes for the navigation helpers: ANIMATION_NONE skips any transition, VERTICAL
     * uses the platform open transition, and any other value, HORIZONTAL included, gets the four
     * custom slide animations.
     */
    public static final int ANIMATION_NONE = -1;
    public static final int FRAGMENT_TRANSACT_ANIM_VERTICAL = 1;
    public static final int FRAGMENT_TRANSACT_ANIM_HORIZONTAL = 2;
    @IntDef(
            { ANIMATION_NONE, FRAGMENT_TRANSACT_ANIM_HORIZONTAL, FRAGMENT_TRANSACT_ANIM_VERTICAL })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimMode {}

    private static String TAG = BCFragment.class.getSimpleName();
    /**
     * Bundle key under which the container view id is saved as a long and restored in onCreate.
     */
    public static final String FRAGMENT_CONTAINER_ID = "FRAGMENT_CONTAINER_ID";
    public static final String REMOTE_CONFIG = "RemoteConfig    ";

    /**
     * Set through setHideKeyboardDelegate; while null, the touch listeners skip the callback.
     */
    private HideKeyboardDelegate hideKeyboardDelegate;

    protected boolean mIsAddedAsTopFragment = true;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whether or not the
     * fragment is attached; runOnUiThread falls back to it and hideSoftInput always posts through
     * it.
     */
    protected final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * True between onFragmentVisible and onFragmentInVisible; onResume, onStop and onHiddenChanged
     * check it so each reports a change only when the state actually flips.
     */
    private boolean mIsFragmentVisible = false;

    /**
     * Created lazily by getProgressBar and dismissed in onDestroy if still showing.
     */
    protected ProgressDialog mProgressDialog;

    /**
     * Read from the launching Intent in checkCmdChannelId and forced to false when
     * KEY_TARGET_DEVICE_SET is true.
     */
    private boolean mIsHomeBaseIpc = false;
    /**
     * Channel id of the global edit channel when the page is a home-base or NVR IPC page,
     * otherwise -1; getEventLogParamsWithDevice treats -1 as "report the device, not a channel".
     */
    protected int mCmdChannelId = -1;
    private boolean mIsNvrIpc = false;
    /**
     * Type of that same edit channel, or 0 when no channel is targeted.
     */
    protected int mChannelType = 0;

    /**
     * -1 means unknown; in that state every replace and sub-page helper logs an error and returns
     * without committing.
     */
    private int mContainerId = -1;// id of view which is added this fragment

    /**
     * use savedInstanceState to save containerId
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key yields -1, which keeps the current value. Narrowing the long back to int
        // loses nothing because it was written from an int.
        if (savedInstanceState != null) {
            int containerId = (int) savedInstanceState.getLong(FRAGMENT_CONTAINER_ID, -1);
            if (containerId != -1) {
                mContainerId = containerId;
            }
        }
        // Runs on each creation, so the IPC flags and channel fields reflect the activity's Intent
        // and the global edit channel at that moment; onAttach has already run, so getActivity()
        // is normally available here.
        checkCmdChannelId();
    }

    /**
     * override to save containerId
     * @param outState
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves getId(), the container view id the FragmentManager holds for this fragment; the
        // helpers add and replace into the same id they store with setContainerId, so onCreate
        // gets that value back after recreation.
        outState.putLong(FRAGMENT_CONTAINER_ID, getId());
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Logs the concrete subclass name and hash code, as the other lifecycle overrides do, so
        // separate instances of the same page can be told apart in the log.
        BCLog.d(TAG, "onCreateView: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BCLog.d(TAG, "onViewCreated: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BCLog.d(TAG, "onAttach: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDetach() {
        super.onDetach();
        BCLog.d(TAG, "onDetach: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onStart() {
        super.onStart();
        BCLog.d(TAG, "onStart: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        BCLog.d(TAG, "onResume: "
                + this.getClass().getSimpleName() + "    hash:" + this.hashCode()
                + " isHidden:" + this.isHidden());
        // A page inside a hidden parent is not reported visible even though it resumed, and a
        // hidden page waits for onHiddenChanged(false) instead.
        boolean isParentFragmentHidden = getParentFragment() != null && getParentFragment().isHidden();
        if (!this.isHidden() && !isParentFragmentHidden && !mIsFragmentVisible) {
            onFragmentVisible();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPause() {
        super.onPause();
        BCLog.d(TAG, "onPause: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onStop() {
        super.onStop();
        BCLog.d(TAG, "onStop: "
                + this.getClass().getSimpleName() + "    hash:" + this.hashCode()
                + " isHidden:" + this.isHidden());
        boolean isParentFragmentHidden = getParentFragment() != null && getParentFragment().isHidden();
        // Only a page that is still showing, inside a showing parent, reports invisibility here; a
        // hidden page already did so through onHiddenChanged(true).
        if (!this.isHidden() && !isParentFragmentHidden && mIsFragmentVisible) {
            onFragmentInVisible();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BCLog.d(TAG, "onDestroyView: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BCLog.d(TAG, "onHiddenChanged: " + hidden + "     " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());

        // 非隐藏显示
        if (!hidden && this.isResumed() && !mIsFragmentVisible) {
            onFragmentVisible();
        }
        // 隐藏
        if (hidden && mIsFragmentVisible) {
            onFragmentInVisible();
        }
    }

    /**
     * Subclasses overriding this or onFragmentVisible should call super so mIsFragmentVisible
     * stays in step; the lifecycle guards depend on it.
     */
    @SuppressLint("LongLogTag")
    protected void onFragmentInVisible() {
        BCLog.d(TAG, "onFragmentInVisible: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
        mIsFragmentVisible = false;
    }

    @SuppressLint("LongLogTag")
    protected void onFragmentVisible() {
        BCLog.d(TAG, "onFragmentVisible: " + this.getClass().getSimpleName() + "    hash:" + this.hashCode());
        mIsFragmentVisible = true;
    }

    /**
     * Gets is target device set.
     *
     * @return the is target device set
     */
    protected boolean getIsTargetDeviceSet() {
        // Returns false when there is no activity, no Intent or no KEY_TARGET_DEVICE_SET extra.
        boolean isTargetDeviceSet = false;
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                isTargetDeviceSet = intent.getBooleanExtra("KEY_TARGET_DEVICE_SET", false);
            }
        }
        return isTargetDeviceSet;
    }

    /**
     * Gets event log params with device.
     *
     * @param params the params
     * @return the event log params with device
     */
    protected Map<String, Object> getEventLogParamsWithDevice(Map<String, Object> params){
        // Fills params in place and returns the same map, so params must not be null. With no
        // targeted channel (mCmdChannelId == -1) and an edit device, the device's model and
        // firmware are written; otherwise the edit channel's values are used if it exists, and if
        // neither applies params comes back unchanged. For example, a home-base IPC page with
        // channel id 3 reports the channel's model and firmware even when an edit device is also
        // set.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device != null && mCmdChannelId == -1) {
            params.put(EventListManager.AppEventParameter.device_model_name.name()
                    , device.getModelName());
            params.put(EventListManager.AppEventParameter.device_firmware_version.name()
                    , device.getFirmwareVer());
        } else if (channel != null) {
            params.put(EventListManager.AppEventParameter.device_model_name.name()
                    , channel.getModeNameFromChannel());
            params.put(EventListManager.AppEventParameter.device_firmware_version.name()
                    , channel.getFirmwareVersion());
        }
        return params;
    }

    /**
     * Thin accessors for GlobalAppManager's shared state; the edit channel is the one
     * goToSubFragment's device-and-channel overloads set, while the selected device and channel
     * come from GlobalAppManager's current values.
     */
    protected Channel getGlobalEditChannel(){
        return GlobalAppManager.getInstance().getEditChannel();
    }

    protected Device getGlobalSelDevice(){
        return GlobalAppManager.getInstance().getCurrentGlDevice();
    }

    protected Channel getGlobalSelChannel(){
        return GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    /**
     * Derives mIsHomeBaseIpc, mIsNvrIpc, mCmdChannelId and mChannelType from the launching Intent
     * and the global edit channel. KEY_TARGET_DEVICE_SET overrides both IPC extras to false, so
     * the page then acts on a device.
     */
    private void checkCmdChannelId() {
        Activity activity = getActivity();
        if (null != activity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                mIsHomeBaseIpc = intent.getBooleanExtra("home_base_ipc", false);
                mIsNvrIpc = intent.getBooleanExtra("KEY_NVR_IPC", false);
            }
            if (intent != null && intent.getBooleanExtra("KEY_TARGET_DEVICE_SET", false)) {
                mIsHomeBaseIpc = false;
                mIsNvrIpc = false;
            }
        }

        // If an IPC flag is set but no edit channel exists, the id and type keep their earlier
        // values, which are -1 and 0 on first creation.
        if (mIsHomeBaseIpc || mIsNvrIpc) {
            Channel channel = GlobalAppManager.getInstance().getEditChannel();
            if (channel != null) {
                mCmdChannelId = channel.getChannelId();
                mChannelType = channel.getType();
            }
        } else {
            mCmdChannelId = -1;
            mChannelType = 0;
        }
    }

    /**
     * add child fragment C to fragment P
     * @see BCFragment#addFragmentToContainer(FragmentManager, int, BCFragment, boolean)
     * @param containerId : id of view which by added child fragment
     */
    public static void addFragmentToContainer(FragmentManager fragmentManager,
                                              int containerId,
                                              BCFragment fragment) {
        // Commits without allowing state loss, so calling it after the host has saved its state
        // makes the FragmentManager throw.
        addFragmentToContainer(fragmentManager, containerId, fragment, false);
    }

    /**
     * @param containerId : id of view which by added child fragment
     * @param isAllowingStateLoss : if true, the transaction is committed allowing state loss.
     */
    public static void addFragmentToContainer(FragmentManager fragmentManager,
                                              int containerId,
                                              BCFragment fragment,
                                              boolean isAllowingStateLoss) {
        // Null arguments are reported through Utility.showErrorTag and nothing is added.
        if (null == fragment || null == fragmentManager) {
            Utility.showErrorTag();
            return;
        }

        // Recorded before the asynchronous commit so the fragment's own navigation helpers already
        // know their container when the page starts.
        fragment.setContainerId(containerId);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The class name becomes the tag, so findFragment and getFragment can look the page up by
        // class name.
        fragmentTransaction.add(containerId, fragment, fragment.getClass().getName());
        if (isAllowingStateLoss) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }

    /**
     * @param fragmentManager : manager which contains the fragment.
     */
    public static void removeFragment(FragmentManager fragmentManager,
                                      BCFragment fragment) {
        if (null == fragment || null == fragmentManager) {
            Utility.showErrorTag();
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Plain commit, so it throws if the manager's state is already saved.
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    @Deprecated
    public Device getEditDevice() {
        return GlobalAppManager.getInstance().getEditDevice();
    }

    @Deprecated
    public Channel getEditChannel() {
        return GlobalAppManager.getInstance().getEditChannel();
    }

    // replace fragment
    public static void replaceFragment(BCFragment oldfragment, BCFragment newFragment) {
        // Delegates to the old fragment with no back-stack entry and no animation, so back
        // navigation will not return to oldfragment.
        if (oldfragment == null || newFragment == null) {
            Log.e(TAG, "(replaceFragment) --- fragment is null");
            return;
        }
        oldfragment.replaceWithFragment(newFragment, false, ANIMATION_NONE);
    }

    public void replaceChildWithFragment(BCFragment newFragment,
                                         boolean isStopOldFragment,
                                         @AnimMode int animMode) {
        if (newFragment == null) {
            BCLog.e(TAG, "(replaceWithFragment) --- can not add an null fragment");
            return;
        }

        // Runs in this fragment's child manager with the container id this fragment itself was
        // placed in. No saved-state check happens here, so the plain commit below is only valid
        // before the host saves its state.
        FragmentManager fragmentManager = getChildFragmentManager();

        if (-1 == getContainerId()) {
            BCLog.e(TAG, "(replaceFragment) --- error container id");
            return;
        }

        newFragment.setContainerId(getContainerId());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // VERTICAL uses the standard open transition; every other non-NONE mode gets the custom
        // slides, whose last two play when the back stack is popped.
        if (animMode != ANIMATION_NONE) {
            if (FRAGMENT_TRANSACT_ANIM_VERTICAL == animMode) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            } else {
                fragmentTransaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right
                );
            }
        }
        // With isStopOldFragment true, the replace goes onto the back stack under the new page's
        // class name, so popping it brings the replaced fragment back; otherwise the old fragment
        // is removed for good.
        fragmentTransaction.replace(mContainerId, newFragment, newFragment.getClass().getName());
        if (isStopOldFragment == true) {
            fragmentTransaction.addToBackStack(newFragment.getClass().getName());

        }
        fragmentTransaction.commit();
    }

    public void replaceParentWithFragment(BCFragment newFragment,
                                         boolean isStopOldFragment,
                                         @AnimMode int animMode) {
        if (newFragment == null) {
            BCLog.e(TAG, "(replaceWithFragment) --- can not add an null fragment");
            return;
        }

        // Same steps as replaceChildWithFragment, but in the manager that holds this fragment and
        // guarded against saved state or a destroyed activity, in which case it only logs.
        FragmentManager fragmentManager = getParentFragmentManager();

        if (-1 == getContainerId()) {
            BCLog.e(TAG, "(replaceFragment) --- error container id");
            return;
        }

        if (fragmentManager.isStateSaved() || (getActivity() != null && getActivity().isDestroyed())) {
            BCLog.e(TAG, "replaceParentWithFragment, state is saved, cant commit");
            return;
        }

        newFragment.setContainerId(getContainerId());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animMode != ANIMATION_NONE) {
            if (FRAGMENT_TRANSACT_ANIM_VERTICAL == animMode) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            } else {
                fragmentTransaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right
                );
            }
        }
        fragmentTransaction.replace(mContainerId, newFragment, newFragment.getClass().getName());
        if (isStopOldFragment == true) {
            fragmentTransaction.addToBackStack(newFragment.getClass().getName());

        }
        fragmentTransaction.commit();
    }

    // replace this fragment in its container
    public void replaceWithFragment(BCFragment newFragment,
                                    boolean isStopOldFragment,
                                    @AnimMode int animMode) {
        if (newFragment == null) {
            BCLog.e(TAG, "(replaceWithFragment) --- can not add an null fragment");
            return;
        }

        // Null when the fragment is not associated with a manager, which is checked next.
        FragmentManager fragmentManager = getFragmentManager();
        if (null == fragmentManager) {
            BCLog.e(TAG, "(replaceFragment) --- fragment manager is null");
            return;
        }

        if (-1 == getContainerId()) {
            BCLog.e(TAG, "(replaceFragment) --- error container id");
            return;
        }

        // Committing after the state is saved would throw, so the navigation is dropped rather
        // than committed with state loss.
        if (fragmentManager.isStateSaved() || (getActivity() != null && getActivity().isDestroyed())) {
            BCLog.e(TAG, "replaceWithFragment, state is saved, cant commit");
            return;
        }

        // The new page inherits the container so it can navigate further from the same view.
        newFragment.setContainerId(getContainerId());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animMode != ANIMATION_NONE) {
            if (FRAGMENT_TRANSACT_ANIM_VERTICAL == animMode) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            } else {
                fragmentTransaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right
                );
            }
        }
        // Tagged by class name, the same string used below as the back-stack entry name that
        // backToFragment and backToFragmentCompat search for.
        fragmentTransaction.replace(mContainerId, newFragment, newFragment.getClass().getName());
        if (isStopOldFragment == true) {
            fragmentTransaction.addToBackStack(newFragment.getClass().getName());

        }
        fragmentTransaction.commit();
    }

    // add sub fragment over this one and hide this one
    private void addSubFragment(BCFragment subFragment, @AnimMode int animMode) {
        // Unlike replace, this fragment stays in the manager, hidden, and the add plus the hide go
        // onto the back stack as one entry; popping it removes the sub-page and shows this page
        // again, which fires onHiddenChanged(false) and, if resumed, onFragmentVisible.
        if (subFragment == null) {
            Log.e(TAG, "(addSubFragment) --- can not add an null fragment");
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (null == fragmentManager) {
            BCLog.e(TAG, "(addFragment) --- fragment manager is null");
            return;
        }

        if (-1 == getContainerId()) {
            BCLog.e(TAG, "(addSubFragment) --- error container id --- try to use addFragment(int containerViewId, BCFragment fragment)");
            return;
        }

        if (fragmentManager.isStateSaved() || (getActivity() != null && getActivity().isDestroyed())) {
            BCLog.e(TAG, "addSubFragment, state is saved, cant commit");
            return;
        }

        subFragment.setContainerId(getContainerId());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animMode != ANIMATION_NONE) {
            if (FRAGMENT_TRANSACT_ANIM_VERTICAL == animMode) {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            } else {
                fragmentTransaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right
                );
            }
        }

        fragmentTransaction.add(getContainerId(), subFragment, subFragment.getClass().getName());
        // Hiding triggers this fragment's onHiddenChanged(true), which reports it invisible.
        fragmentTransaction.hide(this);
        fragmentTransaction.addToBackStack(subFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Empty hook called before addSubFragment or replaceWithFragment, so it still runs when those
     * then refuse because of a null fragment, missing container or saved state.
     */
    protected void onWillGoToSubFragment() {}

    // 转到下一页面
    public void goToSubFragment(BCFragment bCFragment) {
        // Returning early keeps both the hook and a commit that would throw from running once the
        // state is saved.
        if (isStateSaved()) {
            return;
        }
        goToSubFragment(bCFragment, FRAGMENT_TRANSACT_ANIM_HORIZONTAL);
    }

    /**
     * The older pages name the tag of the sub page; it is always the sub page's class name, which
     * addSubFragment uses anyway.
     */
    public void goToSubFragment(BCFragment bCFragment, String tag) {
        // The tag argument is ignored; the call goes through the same state check and horizontal
        // animation as the one-argument form.
        goToSubFragment(bCFragment);
    }

    public void goToSubFragment(BCFragment bCFragment, Device device, Channel channel) {
        if (isStateSaved()) {
            return;
        }
        // Set before navigating so the new page can read them from GlobalAppManager, for instance
        // in checkCmdChannelId during its onCreate; they stay set even if the add is then refused.
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(bCFragment, FRAGMENT_TRANSACT_ANIM_HORIZONTAL);
    }

    public void goToSubFragment(BCFragment bCFragment, String uuid, int channelIndex) {
        if (isStateSaved()) {
            return;
        }
        // A failed lookup of either the device or the channel returns without touching the global
        // edit state and without navigating. channelIndex addresses the device's unsorted channel
        // list.
        Device device = DeviceManager.getInstance().getDeviceByUUID(uuid);
        if (device == null) {
            return;
        }

        Channel channel = device.getChannelAtIndexUnsorted(channelIndex);
        if (channel == null) {
            return;
        }

        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(bCFragment, FRAGMENT_TRANSACT_ANIM_HORIZONTAL);
    }

    /**
     * This explicit-animation form skips the isStateSaved check, leaving addSubFragment's
     * manager-state check to decide.
     */
    public void goToSubFragment(BCFragment bCFragment, @AnimMode int animMode) {
        onWillGoToSubFragment();
        addSubFragment(bCFragment, animMode);
    }

    // 转到下一页面不保留当前页面
    public void replaceToSubFragment(BCFragment bCFragment) {
        if (isStateSaved()) {
            return;
        }
        replaceToSubFragment(bCFragment, FRAGMENT_TRANSACT_ANIM_HORIZONTAL);
    }

    /**
     * Uses replaceWithFragment with isStopOldFragment true, so back returns to this page even
     * though it leaves the container.
     */
    public void replaceToSubFragment(BCFragment bCFragment, @AnimMode int animMode) {
        onWillGoToSubFragment();
        replaceWithFragment(bCFragment, true, animMode);
    }

    /**
     * 返回上一页面(fragment), 如果是从其它页面启动的, finish Activity
     */
    public void backToLastPage() {
        // Finishes the activity only when the manager holding this fragment exists and has an
        // empty back stack; in every other case, including a missing manager or activity,
        // backToLastFragment decides.
        if (getFragmentManager() != null
                && getActivity() != null
                && getFragmentManager().getBackStackEntryCount() <= 0) {
            // finish activity when backstack is empty
            getActivity().finish();
        } else {
            backToLastFragment();
        }
    }

    /**
     * Base answer is false; pages override it.
     */
    public boolean checkBottomPage() {
        return false;
    }

    /**
     * 返回上一页面(fragment)
     */
    public void backToLastFragment() {
        // 找fragment最深的fragment container，activity作为控制。
        // activity对应的是最上层的那个包括所有fragment的layout
        if (getActivity() instanceof BlankActivity
                && getChildFragmentManager() != null
                && getChildFragmentManager().getBackStackEntryCount() <= 0) {
            getActivity().finish();
            return;
        }
        // In a ContainerActivity the emptiness check uses the manager holding this fragment,
        // whereas the BlankActivity check above uses this fragment's child manager; in both cases
        // an empty stack finishes the activity instead of popping.
        if (getActivity() instanceof ContainerActivity
                && getParentFragmentManager() != null
                && getParentFragmentManager().getBackStackEntryCount() <= 0) {
            getActivity().finish();
            return;
        }
        if (getFragmentManager() != null
                && getFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack after onSaveInstanceState would throw, so the pop is skipped with a
            // log; otherwise one entry is popped asynchronously.
            if (getFragmentManager().isStateSaved() || (getActivity() != null && getActivity().isDestroyed())) {
                BCLog.e(TAG, "backToLastFragment, state is saved");
                return;
            }
            getFragmentManager().popBackStack();
        } else {
            // With nothing to pop, the activity handles back itself: a BaseActivity first gets
            // onBottomPageBackPressed, and a MapsActivity stops there without the system back.
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onBottomPageBackPressed();
            }

            if (activity instanceof MapsActivity) {
                return;
            }

            if (null != activity) {
                activity.onBackPressed();
            }

        }
    }


    /**
     * 返回第一个fragment
     */
    public void backToBottomFragment() {
        if (getFragmentManager() != null) {
            // The count is read once and that many pops are queued; each pop is asynchronous, so
            // the loop empties the stack as it stood when called, leaving the first page.
            int stackCount = getFragmentManager().getBackStackEntryCount();
            if (stackCount > 0) {
                for (int i = 0; i < stackCount; i++) {
                    getFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     *
     * @param tag : fragment的Tag
     * @return backStack中是否存在该tag的fragment
     */
    public boolean findFragment(String tag) {
        if (getFragmentManager() != null) {
            // Looks the tag up across the whole manager, so besides back-stack pages it also finds
            // the bottom page and any page added without a back-stack entry.
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            return (fragment != null);
        }
        return false;
    }

    /**
     *
     * @param tag : fragment的Tag
     * @return returns the fragment with the given tag
     */
    public Fragment getFragment(String tag) {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * @param tag              : fragment的Tag
     * @param isForceBackPress : 是否连同该tag的页面一起出栈
     */
    public boolean backToFragmentCompat(String tag, boolean isForceBackPress) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // First searches the back-stack entry names, which are class names when added by these
            // helpers, and pops to the match. If no entry matches but a fragment with that tag
            // exists, it is treated as the bottom page and the whole stack is popped. Returns
            // false when there is no manager or neither case applies; tag must not be null.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                    backToFragment(tag, isForceBackPress);
                    return true;
                }
            }
            if (findFragment(tag)) {
                backToBottomFragment();
                return true;
            }
        }
        return false;
    }

    /**
     * Pops every entry above the one named fragmentTag; inclusive pops that entry too. For
     * example, with entries A, B, C and tag B, false leaves page B showing, while true also pops B
     * and shows A's page.
     */
    @Deprecated
    public void backToFragment(String fragmentTag, boolean inclusive) {
        if (getFragmentManager() != null) {
            if (inclusive) {
                getFragmentManager().popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                getFragmentManager().popBackStack(fragmentTag, 0);
            }
        }
    }

    // 为避免Fragment名字一样导致返回多次的情况，可以直接确定返回页面数量返回
    public void backToMoreFragment(int count) {
        for (int i = 0; i < count; i++) {
            // The count is checked before each pop, but pops run later, so the check only stops
            // pops when the stack was already empty at the call.
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * The activity's runOnUiThread runs the task at once when already on the main thread; when
     * detached, the task is posted to mUIHandler and so always deferred.
     */
    protected void runOnUiThread(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(runnable);
        } else {
            mUIHandler.post(runnable);
        }
    }

    protected void runOnUiThread(Runnable runnable, int delayMillis) {
        // Always posts through mUIHandler, attached or not.
        mUIHandler.postDelayed(runnable, delayMillis);
    }

    public ProgressDialog getProgressBar() {
        // Built on first use with the current activity and no cancel button; later calls return
        // the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.hideCancelButton();
        }
        return mProgressDialog;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so a dialog still showing does not stay on screen after
        // the page is gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public boolean isHaveFocus() {
        // The focused view's window token is what hideSoftInputFromWindow needs, so without one
        // there is nothing to hide.
        return getActivity() != null
                && getActivity().getCurrentFocus() != null
                && getActivity().getCurrentFocus().getWindowToken() != null;
    }

    public void hideSoftInput() {
        // Deferred to the main looper, and focus is checked when the runnable runs rather than
        // now, so it can be called from any thread.
        mUIHandler.post(() -> {
            if (isHaveFocus()) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public void hideSoftInputSync() {
        // Runs at once on the caller's thread; the touch listeners from setHideKeyboardListener
        // call it from the UI thread.
        if (isHaveFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取当前的fragment Name
     */
    public String getModuleName() {
        // The full class name, the same string the navigation helpers use as tags and back-stack
        // names.
        return getClass().getName();
    }

    /**
     * Reports eventName under this page's module name.
     */
    public void reportEvent(String eventName) {
        reportEvent(getModuleName(), eventName);
    }

    public void reportEvent(String pageName, String eventName) {
        // Sends the event with null as the extra parameters.
        GlobalApplication.getInstance().reportEvent(pageName, eventName, null);
    }

    @Override
    public boolean onBackPressed() {
        // Base answer is true for every page; subclasses override it to change back handling.
        return true;
    }

    protected void setHideKeyboardListener(View view) {
        // Walks the view tree depth-first and sets a touch listener on every view that is not an
        // EditText, replacing any listener already there, ViewGroups included. Touching such a
        // view hides the keyboard, asks that view for focus and calls the delegate; returning
        // false lets the touch still reach the view's own handling.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftInputSync();
                v.requestFocus();
                if (null != hideKeyboardDelegate) {
                    hideKeyboardDelegate.onHideKeyboard();
                }
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setHideKeyboardListener(innerView);
            }
        }
    }

    public void setContainerId(int containerId) {
        // Called by the add and navigation helpers before committing; -1 makes the navigation
        // helpers refuse to run.
        this.mContainerId = containerId;
    }

    public int getContainerId() {
        return mContainerId;
    }

    protected void setHideKeyboardDelegate(HideKeyboardDelegate hideKeyboardDelegate) {
        this.hideKeyboardDelegate = hideKeyboardDelegate;
    }

    /**
     * hide system status bar
     */
    public void hideSystemStatusBar() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // layoutInDisplayCutoutMode exists from API 28; SHORT_EDGES lets the window draw into the
        // cutout area at the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        // FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared before fullscreen is
        // requested.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * show system status bar
     */
    public void showSystemStatusBar() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Reverses the flags of hideSystemStatusBar; the cutout mode set there is left as it is.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * set system status bar appearance as light or dark
     * @param isEnable : true -- light status bar (dark icons), false -- dark status bar
     */
    public void setSystemStatusBarLight(boolean isEnable) {
        View v = getView();
        if (null == v) {
            return;
        }
        // Returns without change when the view is not created yet or no controller is found for
        // it.
        WindowInsetsControllerCompat compat = ViewCompat.getWindowInsetsController(v);
        if (null == compat) {
            return;
        }
        compat.setAppearanceLightStatusBars(isEnable);
    }

    protected boolean getIsHomeBaseIpc() {
        return mIsHomeBaseIpc;
    }

    public void jumpToHomeDeviceList(Device device) {
        // Starts MainActivity with TAG_GOTO_MAIN set; the device is only checked for null and
        // logged, not passed in the Intent.
        if (null != device && null != getActivity()) {
            BCLog.d(TAG, "jumpToMain() called with: device = " + device.getDeviceUid());
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("TAG_GOTO_MAIN", true);
            startActivity(intent);
        } else {
            BCLog.w(TAG, "jumpToMain() called failed");
        }
    }

    public Handler getUIHandler() {
        return mUIHandler;
    }

    public boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }

    /**
     * Only updates the flag; no transaction is affected.
     */
    public void setIsAddedAsTopFragment(boolean isAddedAsTopFragment) {
        this.mIsAddedAsTopFragment = isAddedAsTopFragment;
    }

}
