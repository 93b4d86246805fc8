/*
 * Collects a camera name and a new password, checks them locally, and then uses the current device
 * to apply them remotely. The submit handler runs openDevice, remoteSetDeviceName and
 * remoteModifyDevicePassword inside a Runnable given to the device's post method. It then waits
 * for the E_BC_CMD_FORCE_PASSWORD result through a callback registered with UIHandler. On success
 * or timeout the new password and name are saved locally, and the wizard moves to
 * StepFourDoneFragment. On failure the buttons come back with a retry label. Skip moves on to
 * StepFourDoneFragment without changing anything.
 */
package com.android.bc.deviceconfig.SwannWifiSetUpWizard;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCToast;
import com.bc.library.component.ProgressBar;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

/**
 * Lifecycle order matters: the layout is inflated first, then findViews and setListener run in
 * onActivityCreated, and the result callback is removed in onDestroy.
 */
public class StepThreeResetPasswordFragment extends BCFragment
{
    private static final String TAG = "StepThreeResetPasswordFragment";
    private BCClearEditView     mNewPasswordEditText;
    private BCClearEditView     mNameCameraEditText;
    private BCClearEditView     mConfirmPasswordEditText;
    private Button              mNextButton;
    private ImageView           mShowPasswordImage;
    /**
     * Read once in findViews from GlobalAppManager; it may be null, which changePasswordClick
     * checks, and callbacks compare their caller against it.
     */
    private Device              mSelGlobalDevice;
    /**
     * Built lazily the first time the password request returns 0, reused on later attempts, and
     * unregistered in onDestroy.
     */
    private ICallbackDelegate   mChangePWCallback;
    private Button              mSkipButton;
    private RelativeLayout      mLoadingLayout;
    private SwannWifiSetUpWizardIndicator mSetUpWizardComponent;
    /**
     * Shown with a status text while the device request runs and hidden on every result path.
     */
    protected ProgressBar mDescriptionProgressBar;
    /**
     * Looks up the same view id as mShowPasswordImage; its selected flag holds whether the
     * password fields show plain text.
     */
    private ImageView           mPasswordEye;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.wizard_change_password_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // findViews must run first, because the listeners set up next use the fields it fills.
        findViews();
        setListener();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters the result callback so that device results arriving after destruction no
        // longer reach this fragment.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mChangePWCallback);
    }

    private void setListener()
    {
        mNextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                changePasswordClick();
            }
        });

        // Skipping leaves the device's name and password as they are.
        mSkipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                goToSubFragment(stepFourDoneFragment);
            }
        });

        mPasswordEye.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips the state first, so the branch below applies the new state: selected shows
                // plain text, unselected masks it again.
                mPasswordEye.setSelected(!mPasswordEye.isSelected());

                if (mPasswordEye.isSelected())
                {
                    // A null transformation method shows the raw characters.
                    mConfirmPasswordEditText.setTransformationMethod(null);
                    mNewPasswordEditText.setTransformationMethod(null);
                }
                else
                {
                    mConfirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mNewPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    // setTextAlignment exists only from API 17, so older versions keep their
                    // default alignment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    {
                        mConfirmPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                        mNewPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    }
                }

                // Moves each cursor to the end of its text after the transformation changes, so
                // typing continues after the last character.
                mConfirmPasswordEditText.setSelection(mConfirmPasswordEditText.getText().length());
                mNewPasswordEditText.setSelection(mNewPasswordEditText.getText().length());
            }
        });
    }

    private void findViews()
    {
        mNextButton = (Button) getView().findViewById(R.id.change_password_next_button);

        mSetUpWizardComponent = (SwannWifiSetUpWizardIndicator) getView().findViewById(R.id
                .change_password_indicator_layout);

        // Marks the third step in the wizard's step indicator.
        mSetUpWizardComponent.showStep(3);

        mNewPasswordEditText = (BCClearEditView) getView().findViewById(R.id.new_password);

        mConfirmPasswordEditText = (BCClearEditView) getView().findViewById(R.id.confirm_password);

        mNameCameraEditText = (BCClearEditView) getView().findViewById(R.id.name_your_camera);
        // Caps the camera name at 16 characters while it is typed.
        mNameCameraEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

        mConfirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mNewPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            mConfirmPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            mNewPasswordEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        // Caps both password fields at 31 characters, the same upper limit that
        // changePasswordClick checks again before sending.
        mNewPasswordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
        mConfirmPasswordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });

        mShowPasswordImage = (ImageView) getView().findViewById(R.id.show_password_image);

        // The device is captured once here; a later change of the current device does not update
        // this field.
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();

        mSkipButton = (Button) getView().findViewById(R.id.skip_button);

        mPasswordEye = (ImageView) getView().findViewById(R.id.show_password_image);

        mDescriptionProgressBar = (ProgressBar) getView().findViewById(R.id.description_bar);
    }

    private void changePasswordClick()
    {
        // With no device, the click only logs and returns; the user gets no message.
        if (null == mSelGlobalDevice)
        {
            Log.e(TAG, "(changePasswordClick) --- mSelGlobalDevice == glDevice");
            return;
        }

        final String newPassword = mNewPasswordEditText.getText().toString();
        final String confirmPassword = mConfirmPasswordEditText.getText().toString();
        // Only the name is trimmed, so spaces in a password count toward its length.
        final String name = mNameCameraEditText.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure. For example, a blank name
        // together with mismatched passwords shows only the blank-name toast.
        if (TextUtils.isEmpty(name))
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    BCToast.showToast(getContext(), R.string.setup_wizard_create_password_page_name_camera_not_blank);
                }
            });
            return;
        }

        if (!newPassword.equals(confirmPassword))
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    BCToast.showToast(getContext(), R.string.remote_config_modify_password_page_password_same_error);
                }
            });
            return;
        }
        // Example: "abc12" has length 5 and is rejected; "abc123" passes this check.
        if (newPassword.length() < 6)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    BCToast.showToast(getContext(), R.string.device_password_dialog_err_at_least_6);
                }
            });
            return;
        }

        if (newPassword.length() > 31)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    BCToast.showToast(getContext(), R.string.device_password_dialog_err_no_more_than_31);
                }
            });
            return;
        }

        // Both buttons are hidden so the request cannot be started again while it runs;
        // showFailButtons brings them back.
        mSkipButton.setVisibility(View.GONE);
        mNextButton.setVisibility(View.GONE);

        mDescriptionProgressBar.showWithContent(R.string.remote_config_create_password_page_creating_password);

        // Everything that talks to the device runs in the Runnable passed to the device's post,
        // not directly in the click handler.
        mSelGlobalDevice.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Log in the device.
                mSelGlobalDevice.openDevice();
                // The name and password are sent only when openDevice leaves the device in the
                // open-succeeded state; any other state takes the login-failed branch below.
                if (mSelGlobalDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                {
                    if (!TextUtils.isEmpty(name))
                    {
                        mSelGlobalDevice.remoteSetDeviceName(name);
                    }
                    // change the password.
                    if (mSelGlobalDevice.remoteModifyDevicePassword(newPassword) != 0)
                    {
                        // A non-zero return from remoteModifyDevicePassword is treated as a
                        // failure. A toast is shown, the progress bar is hidden, and the retry
                        // buttons come back without waiting for any callback.
                        mUIHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        BCToast.showToast(getContext(),
                                                R.string.remote_config_create_password_page_create_password_failed);
                                    }
                                });
                                mDescriptionProgressBar.hideImmediately();
                                showFailButtons();
                            }
                        });
                    }
                    else
                    {
                        // The delegate is created only when none exists yet; later attempts
                        // register the same instance again.
                        if (mChangePWCallback == null)
                        {
                            mChangePWCallback = new BaseCallbackDelegate()
                            {
                                @Override
                                public void successCallback(Object caller, int msgWhat)
                                {
                                    // Results for any other device are ignored.
                                    if (caller != mSelGlobalDevice)
                                    {
                                        return;
                                    }

                                    if (mSelGlobalDevice == null)
                                    {
                                        Log.e(TAG, "(initChannelViews) --- null == editDevice || null == glDevice");
                                        return;
                                    }

                                    // Closes the connection that openDevice opened for this
                                    // request.
                                    mSelGlobalDevice.closeDeviceAsync();

                                    // Records this device's id with GlobalApplication, to be
                                    // located in the device list view.
                                    GlobalApplication.getInstance()
                                            .setDeviceIDToLocateInListView(mSelGlobalDevice.getDeviceId());
                                    mDescriptionProgressBar.hideImmediately();

                                    // The locally stored password and name are updated only after
                                    // a success or timeout result, not when the request is sent.
                                    mSelGlobalDevice.setPassword(newPassword);

                                    // update the device.
                                    mSelGlobalDevice.setDeviceName(name);
                                    // Writes the updated password and name through
                                    // modifyDeviceInDBAndSDK.
                                    GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelGlobalDevice);

                                    StepFourDoneFragment stepFourDoneFragment = new StepFourDoneFragment();
                                    goToSubFragment(stepFourDoneFragment);
                                }

                                @Override
                                public void failCallback(Object caller, int msgWhat)
                                {
                                    // A failure is reported only for the device this fragment is
                                    // working on. The device stays as it was locally, and the user
                                    // can retry.
                                    if (caller != mSelGlobalDevice)
                                    {
                                        return;
                                    }

                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            BCToast.showToast(getContext(), R.string
                                                    .remote_config_create_password_page_create_password_failed);
                                        }
                                    });
                                    mDescriptionProgressBar.hideImmediately();
                                    showFailButtons();
                                }

                                @Override
                                public void timeoutCallback(Object caller, int msgWhat)
                                {
                                    // A timeout goes through the success path, so the local
                                    // password and name are saved and the wizard advances even
                                    // without a confirmed reply.
                                    successCallback(caller, msgWhat);
                                }
                            };
                        }
                        // The callback is registered only after remoteModifyDevicePassword returns
                        // 0. The result for E_BC_CMD_FORCE_PASSWORD on this device then reaches
                        // one of the three methods above.
                        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_FORCE_PASSWORD, mSelGlobalDevice,
                                mChangePWCallback);
                    }
                }
                else
                {
                    // Reached when opening the device fails. A login-failed toast is shown, and no
                    // name or password change is attempted.
                    mUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    BCToast.showToast(getContext(),
                                            R.string.devices_page_device_status_login_failed);
                                }
                            });
                            mDescriptionProgressBar.hideImmediately();
                            showFailButtons();
                        }
                    });

                }
            }
        });
    }

    /**
     * Restores both buttons through mUIHandler and relabels Next as retry. Tapping it runs
     * changePasswordClick again with the current field values.
     */
    private void showFailButtons()
    {
        mUIHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mNextButton.setText(R.string.setup_wizard_retry);
                mSkipButton.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
