/*
 * Lets the user edit up to three email recipient addresses for the current device's email settings
 * and pushes them to the device. Once the view exists, it loads EmailInfo from the current
 * device's remote manager and builds one recipient row per non-empty stored address, or one blank
 * row if there are none. Each add, delete or text change brings the delete buttons, the
 * use-sender-address buttons and, during first-time setup, the save button back in step with the
 * rows. Saving sends a clone holding the row contents from the device's worker and registers
 * mSaveCallback with UIHandler. Only when that callback reports success are the rows copied into
 * emailInfo and the page left.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteEmailEditRecipientFragment extends BCFragment implements View.OnClickListener
{
    /**
     * Bundle key for the first-time flag that newInstance writes and onViewCreated reads.
     */
    private static final String IS_FIRST_TIME_SET_EMAIL = "IS_FIRST_TIME_SET_EMAIL";
    /**
     * Read from the arguments in onViewCreated. It chooses where the back button and a successful
     * save lead, whether save is gated on having a recipient, and whether a test email is sent
     * after saving.
     */
    boolean mIsFirstTimeSetEmail = false;

    private BCNavigationBar navigationBar;

    private View mAddRecipientButton;
    private LinearLayout mRecipientContainer;
    /**
     * Same order as the children of mRecipientContainer. The row at index i is written to
     * recipient slot i+1 when saving, and the add button keeps the count at three or fewer.
     */
    private ArrayList<RemoteEmailRecipientView> mRecipientViewList;
    /**
     * Loaded in initData. saveInfo writes into this same object only after the device confirms the
     * save, while setEmailInfo sends a clone of it.
     */
    EmailInfo emailInfo;

    /**
     * Compared against each row's content in adjustSenderButton and copied into a row by its
     * apply-sender button.
     */
    private String emailSenderAddressWithSuffix;

    /**
     * Created on the first save and reused by every later save. onFragmentInVisible unregisters it
     * from UIHandler.
     */
    private BaseSaveCallback mSaveCallback;

    /**
     * Keeps the flag in the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static RemoteEmailEditRecipientFragment newInstance(boolean isFirstTimeSetEmail)
    {
        RemoteEmailEditRecipientFragment remoteEmailEditRecipientFragment =
                new RemoteEmailEditRecipientFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FIRST_TIME_SET_EMAIL, isFirstTimeSetEmail);
        remoteEmailEditRecipientFragment.setArguments(bundle);

        return remoteEmailEditRecipientFragment;
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
    }

    /**
     * Needs initView to have run first, because it uses mAddRecipientButton and
     * mRecipientContainer. onViewCreated calls it after onCreateView for that reason.
     */
    private void initData()
    {
        emailInfo = GlobalAppManager.getInstance().getCurrentGlDevice().getDeviceRemoteManager().getEmailInfo();
        emailSenderAddressWithSuffix = getSenderEmailAddressWithSuffix();

        mRecipientViewList = new ArrayList<>();
        initRecipientViewList();

        if(3 <= mRecipientViewList.size())
        {
            mAddRecipientButton.setEnabled(false);
        }

        setSaveButtonEnable();
    }

    /**
     * Rebuilds the rows from slots 1 to 3, skipping empty ones. For example, slot 1 "" and slot 2
     * "a@x" give a single row "a@x", which saveInfo later stores in slot 1, so addresses move up.
     * With no stored address, one blank row is added so there is always a field to type into.
     */
    private void initRecipientViewList()
    {
        mRecipientViewList.clear();
        mRecipientContainer.removeAllViews();
        if(!TextUtils.isEmpty(emailInfo.getRecAdd1()))
        {
            addRecipientView(emailInfo.getRecAdd1());
        }
        if(!TextUtils.isEmpty(emailInfo.getRecAdd2()))
        {
            addRecipientView(emailInfo.getRecAdd2());
        }
        if(!TextUtils.isEmpty(emailInfo.getRecAdd3()))
        {
            addRecipientView(emailInfo.getRecAdd3());
        }

        if(mRecipientViewList.size() == 0)
        {
            addRecipientView("");
        }

        adjustItemDeleteButton();
    }

    /**
     * Builds one row and wires its clear, delete, apply-sender and text-change hooks. It then
     * appends the row to both the list and the container and refreshes the button states.
     */
    private void addRecipientView(String address)
    {
        RemoteEmailRecipientView itemView =
                new RemoteEmailRecipientView(getContext(), new RemoteEmailRecipientView.RemoteEmailRecipientViewDelegate()
        {
            @Override
            public void onClear()
            {
                adjustSenderButton();
            }
        });

        itemView.setDeleteDelegate(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Removes the row from both the list and the container so they stay aligned. The
                // count is now below three, so adding is allowed again, and the new last row gets
                // its bottom line back.
                mRecipientViewList.remove(itemView);
                mRecipientContainer.removeView(itemView);

                mAddRecipientButton.setEnabled(true);
                if(mRecipientViewList.size() > 0)
                {
                    mRecipientViewList.get(mRecipientViewList.size() - 1).setBottomLine(true);
                }

                adjustItemDeleteButton();
                adjustSenderButton();
                setSaveButtonEnable();
            }
        });

        itemView.setApplySenderAddressListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                itemView.setContent(emailSenderAddressWithSuffix);
            }
        });

        itemView.getRightEt().addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            // Any edit can change whether a row matches the sender address or whether any
            // recipient is entered, so both states are re-evaluated.
            @Override
            public void afterTextChanged(Editable s)
            {
                adjustSenderButton();
                setSaveButtonEnable();
            }
        });

        itemView.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        itemView.setData(null, address, Utility.getResString(R.string.email_settings_page_recipient_placeholder),
                true, false, 127, 6);
        // The current last row loses its bottom line because the new row is about to become last.
        // After the add there are at least two rows, so every existing row can show its delete
        // button.
        if(mRecipientViewList.size() - 1 >= 0)
        {
            mRecipientViewList.get(mRecipientViewList.size() - 1).setBottomLine(false);
        }

        for(RemoteEmailRecipientView view: mRecipientViewList)
        {
            view.setIsShowDeleteButton(true);
        }

        mRecipientViewList.add(itemView);
        mRecipientContainer.addView(itemView);
        // Only the first row in the container gets the top margin. This runs after addView because
        // the row's LayoutParams are assigned by the LinearLayout when it is added.
        if(1 == mRecipientContainer.getChildCount())
        {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.topMargin = (int) Utility.getResDimention(R.dimen.dp_20);
            itemView.setLayoutParams(layoutParams);
        }

        adjustSenderButton();
        setSaveButtonEnable();
    }

    /**
     * With one row its delete button is hidden, so the list can never be emptied by the user. With
     * zero rows nothing changes.
     */
    private void adjustItemDeleteButton()
    {
        if(mRecipientViewList.size() == 1)
        {
            mRecipientViewList.get(0).setIsShowDeleteButton(false);
        }
        else if(mRecipientViewList.size() > 1)
        {
            for(RemoteEmailRecipientView view: mRecipientViewList)
            {
                view.setIsShowDeleteButton(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initView must run before initListener because the listeners are attached to the views it
        // looks up.
        View view = inflater.inflate(R.layout.remote_config_email_edit_recipient_fragment, container, false);

        initView(view);
        initListener();
        setHideKeyboardListener(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The flag is read before initData because initData calls setSaveButtonEnable, which
        // returns early unless the flag is set.
        if(getArguments() != null)
        {
            mIsFirstTimeSetEmail = getArguments().getBoolean(IS_FIRST_TIME_SET_EMAIL);
        }

        initData();

        if(getView() != null)
        {
            // Fires once after the first layout pass: it focuses the first row's field and asks
            // for the soft keyboard, then removes itself so later layouts don't steal focus.
            getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    if(mRecipientViewList.size() > 0)
                    {
                        mRecipientViewList.get(0).getRightEt().requestFocus();
                        InputMethodManager imm = (InputMethodManager) mRecipientViewList.get(0).getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(null != imm)
                        {
                            imm.showSoftInput(mRecipientViewList.get(0), 0);
                        }
                    }
                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.remote_config_email_edit_recipient_navigationbar);
        mRecipientContainer = view.findViewById(R.id.remote_config_email_recipient_container);
        mAddRecipientButton = view.findViewById(R.id.add_recipient_button);

        navigationBar.showEditPageBarMode();
        navigationBar.setTitle(R.string.email_settings_page_recipient_label);
    }

    private void initListener()
    {
        navigationBar.getLeftTv().setOnClickListener(this);
        navigationBar.getRightTextView().setOnClickListener(this);
        mAddRecipientButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if(view == navigationBar.getLeftTv())
        {
            if(mIsFirstTimeSetEmail)
            {
                // During first-time setup, back goes through backToMoreFragment(2) instead of the
                // normal back path, matching the navigation after a successful save.
                backToMoreFragment(2);
            }
            else
            {
                onBackPressed();
            }
        }
        else if(view == mAddRecipientButton)
        {
            // Rows are added only while there are two or fewer, and the button is disabled at
            // exactly three. For example, two rows plus one add gives three rows, and the button
            // is turned off.
            if(2 >= mRecipientViewList.size())
            {
                addRecipientView("");
            }

            if(3 == mRecipientViewList.size())
            {
                mAddRecipientButton.setEnabled(false);
            }
        }
        else if (view == navigationBar.getRightTextView())
        {
            // Clears focus on each row in order. The first row whose isShowingError is true gets
            // focus back and the save is abandoned, so nothing is sent while any row shows an
            // error.
            for (RemoteEmailRecipientView remoteEmailRecipientView : mRecipientViewList)
            {
                remoteEmailRecipientView.getRightEt().clearFocus();
                if (remoteEmailRecipientView.isShowingError())
                {
                    remoteEmailRecipientView.getRightEt().requestFocus();
                    return;
                }
            }

            setEmailInfo(BC_CMD_E.E_BC_CMD_SET_EMAIL, true);
        }
    }

    /**
     * Returns the stored sender address as is, with nothing appended.
     */
    private String getSenderEmailAddressWithSuffix()
    {
        return emailInfo.getSenderAddress();
    }

    /**
     * Clears all three slots, then writes row i into slot i+1. Missing rows leave their slots
     * empty: rows "a" and "b" give slot 1 "a", slot 2 "b" and slot 3 "".
     */
    final void saveInfo()
    {
        emailInfo.setRecAdd1("");
        emailInfo.setRecAdd2("");
        emailInfo.setRecAdd3("");
        for(int i = 0; i < mRecipientViewList.size(); i++)
        {
            if(i == 0)
            {
                emailInfo.setRecAdd1(mRecipientViewList.get(0).getContent());
            }
            else if (1 == i)
            {
                emailInfo.setRecAdd2(mRecipientViewList.get(1).getContent());
            }
            else if(2 == i)
            {
                emailInfo.setRecAdd3(mRecipientViewList.get(2).getContent());
            }
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Pops this page first and then returns the base class result.
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Stops before showing progress if there is no current device or no admin permission.
     * Otherwise the network work is posted to the device, and every failure after that point goes
     * through setInfoFailed.
     */
    public void setEmailInfo(BC_CMD_E cmdE, boolean isExitAfterSuccess)
    {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();

        if(device == null)
        {
            Utility.showErrorTag();
            return;
        }

        if(!device.getHasAdminPermission())
        {
            BCToast.showToast(getContext(), R.string.common_operate_failed);
            return;
        }

        navigationBar.showProgress();

        device.post(() ->
        {
            boolean isDeviceOpen = checkDeviceOpen(device);

            if(!isDeviceOpen)
            {
                RemoteEmailEditRecipientFragment.this.setInfoFailed();
                return;
            }

            // Works on a clone so emailInfo stays as loaded until the device confirms. The three
            // slots are filled the same way as in saveInfo.
            EmailInfo paramsInfo = (EmailInfo) emailInfo.clone();
            paramsInfo.setRecAdd1("");
            paramsInfo.setRecAdd2("");
            paramsInfo.setRecAdd3("");
            for(int i = 0; i < mRecipientViewList.size(); i++)
            {
                if(i == 0)
                {
                    paramsInfo.setRecAdd1(mRecipientViewList.get(0).getContent());
                }
                else if (1 == i)
                {
                    paramsInfo.setRecAdd2(mRecipientViewList.get(1).getContent());
                }
                else if(2 == i)
                {
                    paramsInfo.setRecAdd3(mRecipientViewList.get(2).getContent());
                }
            }

            // The SMTP port is stored as a string. For example, "465" parses to 465, while a value
            // that does not parse aborts the save with the failure toast.
            int port;
            try
            {
                port = Integer.parseInt(paramsInfo.getSMTPPort());
            }
            catch (Exception e)
            {
                e.printStackTrace();

                RemoteEmailEditRecipientFragment.this.setInfoFailed();
                return;
            }

            int ret = device.remoteSetEmailCfgJni(paramsInfo.getIsEnableSSl(), paramsInfo.getSMTPServer(), port
                , paramsInfo.getSenderAddress(), paramsInfo.getPassword(), paramsInfo.getRecAdd1()
                , paramsInfo.getRecAdd2(), paramsInfo.getRecAdd3(), paramsInfo.getAttachType()
                , paramsInfo.getInterval(), false, paramsInfo.getPictureAttachType()
                , paramsInfo.getSenderNickname());

            // When isFailedNoCallback reports failure for the return code, the failure is shown at
            // once and no callback is registered.
            if(BC_RSP_CODE.isFailedNoCallback(ret))
            {
                RemoteEmailEditRecipientFragment.this.setInfoFailed();
                return;
            }

            // Built only once, so the device and port it captures come from the first save made on
            // this fragment instance.
            if(mSaveCallback == null)
            {
                mSaveCallback = new BaseSaveCallback()
                {
                    @Override
                    public void resultCallback(final Object result, final BC_RSP_CODE state, final Bundle bundle)
                    {
                        // Any state other than E_BC_RSP_OK counts as failure and shows the failure
                        // toast.
                        if(BC_RSP_CODE.E_BC_RSP_OK != state)
                        {
                            Log.d(getClass().toString(), "(failCallback) --- setEmailInfo");
                            RemoteEmailEditRecipientFragment.this.setInfoFailed();
                        }
                        else
                        {
                            Log.d(getClass().toString(), "(successCallback) --- setEmailInfo");
                            // Commits the rows into emailInfo first, so the second
                            // remoteSetEmailCfgJni call, with true where the first passed false,
                            // sends the saved values.
                            RemoteEmailEditRecipientFragment.this.saveInfo();

                            device.remoteSetEmailCfgJni(emailInfo.getIsEnableSSl(), emailInfo.getSMTPServer(), port
                                , emailInfo.getSenderAddress(), emailInfo.getPassword(), emailInfo.getRecAdd1()
                                , emailInfo.getRecAdd2(), emailInfo.getRecAdd3(), emailInfo.getAttachType()
                                , emailInfo.getInterval(), true, emailInfo.getPictureAttachType()
                                , emailInfo.getSenderNickname());

                            // On first-time setup, the email fragment is looked up by its
                            // class-name tag; if found, it sends a test email and marks the email
                            // task open before returning. Otherwise the page simply goes back.
                            if(mIsFirstTimeSetEmail)
                            {
                                if(getFragmentManager() != null)
                                {
                                    String remoteEmailFragmentKey = RemoteEmailFragment.class.getName();
                                    RemoteEmailFragment remoteEmailFragment = (RemoteEmailFragment) getFragmentManager().
                                            findFragmentByTag(remoteEmailFragmentKey);

                                    if(remoteEmailFragment != null)
                                    {
                                        remoteEmailFragment.sendEmailTest();
                                        remoteEmailFragment.setEmailTaskOpen(true);
                                    }
                                }

                                backToMoreFragment(2);
                            }
                            else
                            {
                                onBackPressed();
                            }
                        }
                    }
                };
            }

            // The exit flag is refreshed on every save, and the callback is registered with
            // UIHandler under this command and device.
            mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);
            UIHandler.getInstance().addCallback(cmdE, device, mSaveCallback);
        });
    }

    /**
     * Called from the device's worker and from the save callback, so the UI work is moved onto the
     * UI thread.
     */
    final void setInfoFailed()
    {
        RemoteEmailEditRecipientFragment.this.runOnUiThread(()->
        {
            navigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    @Override
    protected void onFragmentInVisible()
    {
        super.onFragmentInVisible();
        hideSoftInputSync();
        // Unregisters the save callback so a result that arrives after leaving the page is not
        // handled here.
        UIHandler.getInstance().removeCallback(GlobalAppManager.getInstance().getCurrentGlDevice(), mSaveCallback);
    }

    /**
     * Returns false for a null device. Otherwise it calls openDevice and reports success only if
     * the state is then BC_DEVICE_STATE_OPEN_SUCCEED.
     */
    private boolean checkDeviceOpen(Device device)
    {
        if(device == null)
        {
            return false;
        }

        device.openDevice();

        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    /**
     * If any row's content equals the sender address exactly, the apply-sender button is hidden on
     * all rows; otherwise it is shown on all rows. For example, rows "a@x" and "s@x" with sender
     * "s@x" hide it everywhere.
     */
    private void adjustSenderButton()
    {
        boolean isRecipientsContainSender = false;

        for(RemoteEmailRecipientView recipientView: mRecipientViewList)
        {
            if(recipientView.getContent().equals(emailSenderAddressWithSuffix))
            {
                isRecipientsContainSender = true;
                break;
            }
        }

        for(RemoteEmailRecipientView recipientView: mRecipientViewList)
        {
            recipientView.setIsShowApplySenderButton(!isRecipientsContainSender);
        }
    }

    /**
     * Gates save only during first-time setup; otherwise the button is left as it is. In
     * first-time mode it is clickable when at least one row has non-empty content.
     */
    private void setSaveButtonEnable()
    {
        if (!mIsFirstTimeSetEmail)
        {
            return;
        }

        boolean isAtLeastOneRecipientEntered = false;
        for (RemoteEmailRecipientView remoteEmailRecipientView : mRecipientViewList)
        {
            if (!TextUtils.isEmpty(remoteEmailRecipientView.getContent()))
            {
                isAtLeastOneRecipientEntered = true;
            }
        }

        if (isAtLeastOneRecipientEntered && mIsFirstTimeSetEmail)
        {
            navigationBar.setRightTextViewClickable(true);
        }
        else
        {
            navigationBar.setRightTextViewClickable(false);
        }
    }
}
