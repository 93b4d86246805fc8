/*
 * Shows a mode's channel settings as a flat list of rows, one per standalone channel, one header
 * per NVR device, and that device's channel rows, each with push, record, sound and email icons
 * and a select toggle. The constructor flattens the ModeInfo into mUiInfoArrayList once. Each bind
 * recomputes a header's summary state from its channels and attaches click listeners that change
 * the bound ChannelModeInfo objects in place. Header clicks push values down to the channels, and
 * changes to NVR channels call notifyDataSetChanged so headers are summarised again. State ints
 * map to icons as 0 none, 1 on, 2 off, 3 disable.
 */
package com.android.bc.mode;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.mode.bean.ChannelModeInfo;
import com.android.bc.mode.bean.ModeInfo;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Rows and the ChannelModeInfo objects they edit are shared by reference, so edits made here are
 * visible through getModeInfo() without any copy-back step.
 */
public class EditModeRecyclerViewAdapter extends RecyclerView.Adapter<EditModeRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "EditModeRecyclerViewAdapter";

    /**
     * May be null; the row list is then empty and getModeInfo() returns null.
     */
    private ModeInfo modeInfo;

    /**
     * Row list in display order: plain channels, synthesized header rows (isDeviceInfo true) and,
     * where inserted, NVR channel rows. Its size is the item count.
     */
    private ArrayList<ChannelModeInfo> mUiInfoArrayList;
    /**
     * Optional; told after every select-button click, once the row state and the refresh call are
     * done.
     */
    private EditModeRecyclerViewAdapterDelegate delegate;

    /**
     * Edit the type of mode, which can be create or edit
     */
    private int mEditType;

    /**
     * The edit type must be set before initModeInfoArrayList runs, because it decides whether NVR
     * channel rows are added at construction.
     */
    EditModeRecyclerViewAdapter(ModeInfo modeInfo, int type) {
        this.modeInfo = modeInfo;
        mEditType = type;
        initModeInfoArrayList();
    }

    /**
     * Builds the row list in a single pass over the channel list; it is not rebuilt later, so rows
     * added afterwards only come from select clicks.
     */
    private void initModeInfoArrayList() {
        mUiInfoArrayList = new ArrayList<>();
        if (modeInfo == null) {
            return;
        }
        // The header currently being filled. A new one starts whenever an NVR channel's device ID
        // differs from it, so only adjacent channels of one device share a header.
        ChannelModeInfo deviceInfo = null;
        for (ChannelModeInfo channelModeInfo : modeInfo.getChannelModeInfoList()) {
            if (channelModeInfo.isNVRChannel()) {
                if (deviceInfo == null || deviceInfo.getDeviceID() != channelModeInfo.getDeviceID()) {
                    deviceInfo = new ChannelModeInfo();
                    deviceInfo.setIsDeviceInfo(true);
                    deviceInfo.setDeviceName(channelModeInfo.getDeviceName());
                    deviceInfo.setDeviceID(channelModeInfo.getDeviceID());
                    mUiInfoArrayList.add(deviceInfo);
                }
                // The header counts and collects its channels; this list is what later summaries
                // and pushed-down clicks work on.
                deviceInfo.setNvrChannelSize(deviceInfo.getNvrChannelSize() + 1);
                deviceInfo.addNvrChannelInfo(channelModeInfo);

                // In type 1 the header's channels are removed and appended again after each
                // addition, so they stay together at the end. Example: header H gets A, giving
                // H,A; adding B removes A and appends A,B, giving H,A,B. In other types only the
                // header is listed until it is selected.
                if (1 == mEditType) {
                    mUiInfoArrayList.removeAll(deviceInfo.getNvrChannelList());
                    mUiInfoArrayList.addAll(deviceInfo.getNvrChannelList());
                }

            } else {
                mUiInfoArrayList.add(channelModeInfo);
            }
        }
    }

    /**
     * Summarises a header from its channels. Any unselected channel makes the header unselected
     * with every state 3. Otherwise each of record, sound and email becomes 0 if all channels are
     * 0, 1 if every non-0 channel is 1, and 2 if they are mixed. Example for record: [0,1,1] gives
     * off=1, on=2 and 3-1=2, so 1; [1,2,0] gives on=1, which is not 2, so 2.
     */
    private void initUiNvrModel(ChannelModeInfo deviceInfo) {
        deviceInfo.setChannelSelected(true);
        int nvrSize = deviceInfo.getNvrChannelList().size();
        int disablePushCount = 0;
        int offRecordCount = 0;
        int onRecordCount = 0;
        int offSoundCount = 0;
        int onSoundCount = 0;
        int offEmailCount = 0;
        int onEmailCount = 0;
        for (ChannelModeInfo channelModeInfo : deviceInfo.getNvrChannelList()) {
            if (!channelModeInfo.isChannelSelected()) {
                deviceInfo.setChannelSelected(false);
                deviceInfo.setPushState(3);
                deviceInfo.setSoundState(3);
                deviceInfo.setEmailState(3);
                deviceInfo.setRecordState(3);
                return;
            }
            // The header's push state ends as the last channel's push state, unless the
            // all-disabled case below overrides it.
            deviceInfo.setPushState(channelModeInfo.getPushState());
            if (3 == channelModeInfo.getPushState()) {
                disablePushCount++;
            }

            if (channelModeInfo.getRecordState() == 0) {
                offRecordCount++;
            } else if (1 == channelModeInfo.getRecordState()) {
                onRecordCount++;
            }

            if (channelModeInfo.getSoundState() == 0) {
                offSoundCount++;
            } else if (1 == channelModeInfo.getSoundState()) {
                onSoundCount++;
            }

            if (channelModeInfo.getEmailState() == 0) {
                offEmailCount++;
            } else if (1 == channelModeInfo.getEmailState()) {
                onEmailCount++;
            }
        }

        // When every channel's push is 3, the header and all of its channels are set to push 1, so
        // this rewrites the model during a bind.
        if (disablePushCount == nvrSize) {
            deviceInfo.setPushState(1);
            for (ChannelModeInfo channelModeInfo : deviceInfo.getNvrChannelList()) {
                channelModeInfo.setPushState(1);
            }
        }

        if (offRecordCount == nvrSize) {
            deviceInfo.setRecordState(0);
        } else if (onRecordCount == nvrSize - offRecordCount) {
            deviceInfo.setRecordState(1);
        } else {
            deviceInfo.setRecordState(2);
        }

        if (offSoundCount == nvrSize) {
            deviceInfo.setSoundState(0);
        } else if (onSoundCount == nvrSize - offSoundCount) {
            deviceInfo.setSoundState(1);
        } else {
            deviceInfo.setSoundState(2);
        }

        if (offEmailCount == nvrSize) {
            deviceInfo.setEmailState(0);
        } else if (onEmailCount == nvrSize - offEmailCount) {
            deviceInfo.setEmailState(1);
        } else {
            deviceInfo.setEmailState(2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.edit_mode_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs on every rebind, so header rows always reflect the current channel values. Listeners
     * are attached again each time for the object now in this holder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: position " + position);

        ChannelModeInfo modeUiModel = mUiInfoArrayList.get(position);

        // Must be stored before setListener, whose lambdas capture this object as their target.
        holder.currentMode = modeUiModel;
        holder.selectChannelButton.setSelected(modeUiModel.isChannelSelected());
        if (modeUiModel.isDeviceInfo()) {
            // Recomputes the header's state before drawing, then sets the select button again
            // because the summary may have changed isChannelSelected.
            initUiNvrModel(modeUiModel);

            holder.selectChannelButton.setSelected(modeUiModel.isChannelSelected());
            holder.setPushImageRes(modeUiModel.getPushState());
            holder.setRecordImageRes(modeUiModel.getRecordState());
            holder.setSoundImageRes(modeUiModel.getSoundState());
            holder.setEmailImageRes(modeUiModel.getEmailState());

        } else {
            // An unselected channel shows record, sound and email as disabled (3) without changing
            // its stored values.
            if (modeUiModel.isChannelSelected()) {
                // select
                holder.setRecordImageRes(modeUiModel.getRecordState());
                holder.setSoundImageRes(modeUiModel.getSoundState());
                holder.setEmailImageRes(modeUiModel.getEmailState());
            } else {
                // un select
                holder.setRecordImageRes(3);
                holder.setSoundImageRes(3);
                holder.setEmailImageRes(3);
            }
        }

        // NVR channel rows show the device name above the channel name, and the push icon is fixed
        // at 0 because push clicks are ignored for them.
        if (modeUiModel.isNVRChannel()) {
            holder.nvrNameTv.setText(modeUiModel.getDeviceName());
            holder.deviceNameTv.setText(modeUiModel.getChannelName());
            holder.nvrNameTv.setVisibility(View.VISIBLE);
            holder.setPushImageRes(0);
            holder.blankView.setVisibility(View.VISIBLE);
        } else {
            holder.deviceNameTv.setText(modeUiModel.getDeviceName());
            holder.nvrNameTv.setVisibility(View.GONE);
            holder.setPushImageRes(modeUiModel.getPushState());
            holder.blankView.setVisibility(View.GONE);
        }

        // Compares against the current row count, so a row that stops being last keeps its line
        // hidden until it is bound again.
        if (position == mUiInfoArrayList.size() - 1) {
            // Hide the last boundary line
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }


        setListener(holder);
    }

    /**
     * Replaces the holder's listeners with ones bound to the holder's current object. All icon
     * clicks do nothing while that object is unselected.
     */
    public void setListener(ViewHolder holder) {
        ImageView pushImageView = holder.pushImageView;
        ImageView recordImageView = holder.recordImageView;
        ImageView soundImageView = holder.soundImageView;
        ImageView emailImageView = holder.emailImageView;
        ImageView selectChannelButton = holder.selectChannelButton;
        final ChannelModeInfo currentMode = holder.currentMode;
        // Push can be toggled only on headers and plain channels. This handler never calls
        // notifyDataSetChanged, so channel rows pick up a header change on their next bind.
        pushImageView.setOnClickListener((view) -> {
            if (!currentMode.isChannelSelected()) {
                return;
            }
            if (currentMode.isNVRChannel()) {
                return;
            }

            // Toggles 1 to 2 and 2 or 3 to 1; other values, such as 0, stay unchanged.
            int pushState = getOppositeState(currentMode.getPushState());
            currentMode.setPushState(pushState);
            holder.setPushImageRes(pushState);
            if (currentMode.isDeviceInfo()) {
                // If it's Nvr, sync all channel states
                for (ChannelModeInfo channelModeInfo : currentMode.getNvrChannelList()) {
                    // Channels whose value is 0 keep it; every other channel takes the header's
                    // new value, as in the record, sound and email handlers below.
                    if (channelModeInfo.getPushState() != 0) {
                        channelModeInfo.setPushState(pushState);
                    }
                }
            }
        });
        recordImageView.setOnClickListener((view) -> {
            if (!currentMode.isChannelSelected()) {
                return;
            }

            int recordState = getOppositeState(currentMode.getRecordState());
            currentMode.setRecordState(recordState);
            holder.setRecordImageRes(recordState);
            if (currentMode.isDeviceInfo()) {
                // If it's Nvr, sync all channel states
                for (ChannelModeInfo channelModeInfo : currentMode.getNvrChannelList()) {
                    if (channelModeInfo.getRecordState() != 0) {
                        channelModeInfo.setRecordState(recordState);
                    }
                }
                // Refreshes the whole list so the child rows show the values pushed down to them.
                notifyDataSetChanged();
            } else if (currentMode.isNVRChannel()) {
                // An NVR channel change can alter its header's summary, which is only recomputed
                // on bind, so the whole list is refreshed.
                notifyDataSetChanged();
            }
        });
        soundImageView.setOnClickListener((view) -> {
            if (!currentMode.isChannelSelected()) {
                return;
            }

            int soundState = getOppositeState(currentMode.getSoundState());
            currentMode.setSoundState(soundState);
            holder.setSoundImageRes(soundState);
            if (currentMode.isDeviceInfo()) {
                // If it's Nvr, sync all channel states
                for (ChannelModeInfo channelModeInfo : currentMode.getNvrChannelList()) {
                    if (channelModeInfo.getSoundState() != 0) {
                        channelModeInfo.setSoundState(soundState);
                    }
                }
                notifyDataSetChanged();
            } else if (currentMode.isNVRChannel()) {
                notifyDataSetChanged();
            }
        });
        emailImageView.setOnClickListener((view) -> {
            if (!currentMode.isChannelSelected()) {
                return;
            }

            int emailState = getOppositeState(currentMode.getEmailState());
            currentMode.setEmailState(emailState);
            holder.setEmailImageRes(emailState);
            if (currentMode.isDeviceInfo()) {
                // If it's Nvr, sync all channel states
                for (ChannelModeInfo channelModeInfo : currentMode.getNvrChannelList()) {
                    if (channelModeInfo.getEmailState() != 0) {
                        channelModeInfo.setEmailState(emailState);
                    }
                }
                notifyDataSetChanged();
            } else if (currentMode.isNVRChannel()) {
                notifyDataSetChanged();
            }
        });

        // Toggles selection on the button and in the model. Headers then cascade to their
        // channels, plain channels reset their own states, and NVR channels reset their states and
        // refresh the list so the header is summarised again.
        selectChannelButton.setOnClickListener((view) -> {
            // Toggle the selected state
            boolean isSelectedChannel = !holder.selectChannelButton.isSelected();
            holder.selectChannelButton.setSelected(isSelectedChannel);
            currentMode.setChannelSelected(isSelectedChannel);

            Log.d(TAG, "onClick: isSelectedChannel " + isSelectedChannel);
            if (currentMode.isDeviceInfo()) {
                Log.d(TAG, "selectChannelButton onClick: ");
                // If it is  Nvr Model Info
                LinkedList<ChannelModeInfo> nvrChannelList = currentMode.getNvrChannelList();
                // The header's position in the list; channel rows are inserted right after it.
                int index = mUiInfoArrayList.indexOf(currentMode);

                // Inserting at index+1 while walking backwards keeps the channels in list order.
                // Example: for A,B,C, inserting C, then B, then A leaves header,A,B,C. Rows are
                // only added here, never removed on deselect.
                for (int i = nvrChannelList.size() - 1; i >= 0; i--) {
                    Log.d(TAG, "selectChannelButton onClick: 1");
                    ChannelModeInfo infoModel = nvrChannelList.get(i);
                    // Only in edit type 0 are channels revealed the first time their header is
                    // selected; the contains check stops duplicates when it is selected again.
                    if (mEditType == 0 && isSelectedChannel && !mUiInfoArrayList.contains(infoModel)) {
                        mUiInfoArrayList.add(index + 1, infoModel);

                    }
                    setNvrChannelAllSelect(infoModel, isSelectedChannel);
                    infoModel.setChannelSelected(isSelectedChannel);
                }

                // Needed because rows may have been inserted and child states changed.
                notifyDataSetChanged();
            } else {
                if (!currentMode.isNVRChannel()) {
                    // If it's Ipc Model Info
                    holder.selectIpcChannelItem(isSelectedChannel);
                } else if (currentMode.isNVRChannel()) {
                    // If it's NVR Nested Channel Info
                    holder.selectNvrChannelItem(isSelectedChannel);
                    notifyDataSetChanged();
                }
            }

            if (delegate != null) {
                delegate.onSelectChannelButtonClick();
            }
        });
    }

    /**
     * Sets every non-0 state of one channel to 1 when selecting or to 3 when deselecting. A state
     * of 0 is never changed.
     */
    private void setNvrChannelAllSelect(ChannelModeInfo nvrChannelInfo, boolean isSelectedChannel) {
        if (isSelectedChannel) {
            if (nvrChannelInfo.getPushState() != 0) {
                nvrChannelInfo.setPushState(1);
            }
            if (nvrChannelInfo.getRecordState() != 0) {
                nvrChannelInfo.setRecordState(1);
            }
            if (nvrChannelInfo.getSoundState() != 0) {
                nvrChannelInfo.setSoundState(1);
            }
            if (nvrChannelInfo.getEmailState() != 0) {
                nvrChannelInfo.setEmailState(1);
            }

        } else {
            if (nvrChannelInfo.getPushState() != 0) {
                nvrChannelInfo.setPushState(3);
            }
            if (nvrChannelInfo.getRecordState() != 0) {
                nvrChannelInfo.setRecordState(3);
            }
            if (nvrChannelInfo.getSoundState() != 0) {
                nvrChannelInfo.setSoundState(3);
            }
            if (nvrChannelInfo.getEmailState() != 0) {
                nvrChannelInfo.setEmailState(3);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mUiInfoArrayList.size();
    }


    /**
     * 1 --> 2
     * 2 or 3 --> 1
     * anything else stays unchanged
     */
    private int getOppositeState(int state) {
        // Example: a record state of 3 left behind by a deselect becomes 1 on the first click
        // after the channel is selected again.
        if (state == 1) {
            return 2;
        } else if (state == 2 || state == 3) {
            return 1;
        }
        return state;
    }

    /**
     * Returns the same instance passed in, with all edits made through the rows already applied.
     */
    public ModeInfo getModeInfo() {
        return modeInfo;
    }

    public void setDelegate(EditModeRecyclerViewAdapterDelegate delegate) {
        this.delegate = delegate;
    }


    /**
     * Keeps the views of one row and the model it is currently bound to. currentMode changes on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nvrNameTv;
        private TextView deviceNameTv;
        private View bottomLine;
        private ImageView pushImageView;
        private ImageView recordImageView;
        private ImageView soundImageView;
        private ImageView emailImageView;
        private ImageView selectChannelButton;
        private View blankView;
        /**
         * Set by onBindViewHolder and read by the click listeners and the select helpers below.
         */
        private ChannelModeInfo currentMode;


        public ViewHolder(View view) {
            super(view);
            nvrNameTv = view.findViewById(R.id.edit_mode_nvr_name);
            deviceNameTv = view.findViewById(R.id.tvEditModeDeviceName);
            pushImageView = view.findViewById(R.id.edit_mode_action1);
            recordImageView = view.findViewById(R.id.edit_mode_action2);
            soundImageView = view.findViewById(R.id.edit_mode_action3);
            emailImageView = view.findViewById(R.id.edit_mode_action4);
            selectChannelButton = view.findViewById(R.id.ivSelectChannelButton);
            bottomLine = view.findViewById(R.id.item_bottom_line);
            blankView = view.findViewById(R.id.nvr_blank_view);
        }

        /**
         * On select, moves every non-0 state of a plain channel to 1 and redraws it. On deselect,
         * moves them to 3 and draws all four icons as disabled, including states that stay 0.
         */
        private void selectIpcChannelItem(boolean isSelectedChannel) {
            if (isSelectedChannel) {
                if (currentMode.getPushState() != 0) {
                    currentMode.setPushState(1);
                }
                if (currentMode.getRecordState() != 0) {
                    currentMode.setRecordState(1);
                }
                if (currentMode.getSoundState() != 0) {
                    currentMode.setSoundState(1);
                }
                if (currentMode.getEmailState() != 0) {
                    currentMode.setEmailState(1);
                }

                setPushImageRes(currentMode.getPushState());
                setRecordImageRes(currentMode.getRecordState());
                setSoundImageRes(currentMode.getSoundState());
                setEmailImageRes(currentMode.getEmailState());
            } else {
                if (currentMode.getPushState() != 0) {
                    currentMode.setPushState(3);
                }
                if (currentMode.getRecordState() != 0) {
                    currentMode.setRecordState(3);
                }
                if (currentMode.getSoundState() != 0) {
                    currentMode.setSoundState(3);
                }
                if (currentMode.getEmailState() != 0) {
                    currentMode.setEmailState(3);
                }

                setPushImageRes(3);
                setRecordImageRes(3);
                setSoundImageRes(3);
                setEmailImageRes(3);
            }
        }

        /**
         * Same as the plain-channel helper but leaves push alone, since NVR channel rows always
         * show push as 0.
         */
        private void selectNvrChannelItem(boolean isSelectedChannel) {
            if (isSelectedChannel) {
                if (currentMode.getRecordState() != 0) {
                    currentMode.setRecordState(1);
                }
                if (currentMode.getSoundState() != 0) {
                    currentMode.setSoundState(1);
                }
                if (currentMode.getEmailState() != 0) {
                    currentMode.setEmailState(1);
                }

                setRecordImageRes(currentMode.getRecordState());
                setSoundImageRes(currentMode.getSoundState());
                setEmailImageRes(currentMode.getEmailState());
            } else {
                if (currentMode.getRecordState() != 0) {
                    currentMode.setRecordState(3);
                }
                if (currentMode.getSoundState() != 0) {
                    currentMode.setSoundState(3);
                }
                if (currentMode.getEmailState() != 0) {
                    currentMode.setEmailState(3);
                }

                setRecordImageRes(3);
                setSoundImageRes(3);
                setEmailImageRes(3);
            }
        }

        /**
         * States without a case leave the current image in place. Push alone also maps 4 to the
         * same icon as 0.
         */
        private void setPushImageRes(int pushState) {
            switch (pushState) {
                case 0:
                    pushImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_push_none);
                    break;
                case 1:
                    pushImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_push_on);
                    break;
                case 2:
                    pushImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_push_off);
                    break;
                case 3:
                    pushImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_push_disable);
                    break;
                case 4:
                    pushImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_push_none);
                    break;
                default:
                    break;
            }
        }

        /**
         * Values other than 0 to 3 leave the record icon unchanged; the sound and email mappers
         * below behave the same way.
         */
        private void setRecordImageRes(int recordState) {
            switch (recordState) {
                case 0:
                    recordImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_record_none);
                    break;
                case 1:
                    recordImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_record_on);
                    break;
                case 2:
                    recordImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_record_off);
                    break;
                case 3:
                    recordImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_record_disable);
                    break;
            }
        }

        private void setSoundImageRes(int soundState) {
            switch (soundState) {
                case 0:
                    soundImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_sound_none);
                    break;
                case 1:
                    soundImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_sound_on);
                    break;
                case 2:
                    soundImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_sound_off);
                    break;
                case 3:
                    soundImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_sound_disable);
                    break;
            }
        }

        private void setEmailImageRes(int emailState) {
            switch (emailState) {
                case 0:
                    emailImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_email_none);
                    break;
                case 1:
                    emailImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_email_on);
                    break;
                case 2:
                    emailImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_email_off);
                    break;
                case 3:
                    emailImageView.setImageResource(com.mcu.bralerex.R.drawable.mode_action_email_disable);
                    break;
            }
        }


    }


    /**
     * Implemented by the screen that hosts the list, to react after any row's selection changes.
     */
    interface EditModeRecyclerViewAdapterDelegate {
        void onSelectChannelButtonClick();
    }

}
