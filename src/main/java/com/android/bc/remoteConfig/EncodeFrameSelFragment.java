/*
 * Lists the frame rates that the channel's current encode profile supports for the selected stream
 * and marks the one now configured. When the user picks a row, it writes that rate into the
 * stream's encode config and returns to the previous page. The stream type comes from the
 * channel's current encode selection: 0 is the sub stream, 2 the main stream and 1 the extended
 * stream. iniData and listItemClick both take rows from the same profile's frame rate list, so a
 * row position maps directly onto the rate stored at that index. iniData stores the edited channel
 * in mSelectChannel, and listItemClick reuses it.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * The page to change the encode frame rate of a channel
 *
 */
public class EncodeFrameSelFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {

    private static final String TAG = "EncodeFrameSelFragment";

    @Override
    public void initViews() {
        super.initViews();
        // Set after the base views exist, so the page's callbacks such as listItemClick come back
        // to this fragment.
        mPage.setDelegate(this);
    }

    /**
     * Rebuilds mStringList from getFrameRateList and sets mSelIndex to the row whose rate equals
     * the stream's configured frame rate, then hands both to the page. A missing channel, list,
     * selection or stream config stops early without refreshing the page. Example: rates [25, 15,
     * 10] with 15 configured give rows "25", "15", "10" and index 1.
     */
    @Override
    public void iniData() {

        mSelectChannel = getEditChannel();
        if (null == mSelectChannel) {
            Log.e(TAG, "(StreamTypeSelFragment) --- is null");
            return;
        }

        if (null == mStringList) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.encode_frame_rate_page_titile);

        EncodeCurrentSel curEncodeSel = mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();
        if (null == curEncodeSel){
            Log.e(TAG, "(iniData) --- encodeSel is null");
            return;
        }

        int streamType = curEncodeSel.getStreamSel();

        // Cleared before the branches, so an unrecognised stream type still refreshes the page,
        // with an empty list.
        mStringList.clear();

        if (0 == streamType) {  // Sub stream

            if (null == curEncodeSel.getSubEncodeSel() || null == curEncodeSel.getSubEncodeSel().getEncodeCFG()){
                Log.e(TAG,"(iniData) --- null == encodeSel.getSubEncodeSel() or null == " +
                        "encodeSel.getSubEncodeSel().getEncodeCFG() is null");
                return;
            }

            long frameRate = curEncodeSel.getSubEncodeSel().getEncodeCFG().getFrameRate();
            ArrayList<Long> subStreamFrameRateList = getFrameRateList();

            // mSelIndex is not reset in this method, so if no rate matches it keeps its earlier
            // value. If a rate appears twice, the later row wins.
            for (int i = 0; i < subStreamFrameRateList.size(); i++) {
                mStringList.add(i, subStreamFrameRateList.get(i) + "");
                if(frameRate == subStreamFrameRateList.get(i)) {
                    mSelIndex = i;
                }
            }

        } else if (2 == streamType) {  // Main stream

            if (null == curEncodeSel.getMainEncodeSel() || null == curEncodeSel.getMainEncodeSel().getEncodeCFG()){
                Log.e(TAG,"(iniData) --- null == encodeSel.getMainEncodeSel() or null == " +
                        "encodeSel.getMainEncodeSel().getEncodeCFG()");
                return;
            }

            long frameRate = curEncodeSel.getMainEncodeSel().getEncodeCFG().getFrameRate();
            ArrayList<Long> originalStreamFrameRateList = getFrameRateList();

            for (int i = 0; i < originalStreamFrameRateList.size(); i++) {
                mStringList.add(i, originalStreamFrameRateList.get(i) + "");
                if(frameRate == originalStreamFrameRateList.get(i)) {
                    mSelIndex = i;
                }
            }

        } else if (1 == streamType) {     // Extended stream

            if (null == curEncodeSel.getExtendsEncodeSel() || null == curEncodeSel.getExtendsEncodeSel().getEncodeCFG()){
                Log.e(TAG,"(iniData) --- null == encodeSel.getExtendsEncodeSel() or null == " +
                        "encodeSel.getExtendsEncodeSel().getEncodeCFG() is null");
                return;
            }

            long frameRate = curEncodeSel.getExtendsEncodeSel().getEncodeCFG().getFrameRate();
            ArrayList<Long> extendedStreamFrameRateList = getFrameRateList();

            for (int i = 0; i < extendedStreamFrameRateList.size(); i++) {
                mStringList.add(i, extendedStreamFrameRateList.get(i) + "");
                if(frameRate == extendedStreamFrameRateList.get(i)) {
                    mSelIndex = i;
                }
            }
        }

        mPage.refreshListData(mStringList, mSelIndex);
    }

    /**
     * Get frame rate list
     *
     * @return the frame rate list of the channel with selected stream type
     */
    public ArrayList<Long> getFrameRateList() {

        // A missing channel, matching profile or stream profile, or an unrecognised stream type,
        // yields a new empty list, so callers can loop over the result without null checks.
        // Otherwise the stream profile's own frame rate list is returned.
        if (null == getEditChannel()) {
            return new ArrayList<>();
        }


        ChannelRemoteManager rm = getEditChannel().getChannelRemoteManager();
        // The rates depend on which of the channel's profiles Utility.getCurAbility matches to the
        // current selection, not only on the stream type.
        EncodeProfile curEncodeProfile = Utility.getCurAbility(getEditChannel().getEncodeProfiles(), rm.getEncodeCurrentSel());
        if (null == curEncodeProfile) {
            return new ArrayList<>();
        }

        int streamType = getEditChannel().getChannelRemoteManager().getEncodeCurrentSel().getStreamSel();
        if (null == curEncodeProfile) {
            return new ArrayList<>();
        }

        if (0x02 == streamType) {
            if (null == curEncodeProfile.getMainProfile()) {
                Log.e(TAG, "(getFrameRateList) --- curEncodeProfile.getMainProfile() is null");
                return new ArrayList<>();
            }

            return curEncodeProfile.getMainProfile().getFrameRateArrayList();
        } else if (0x00 == streamType) {
            if (null == curEncodeProfile.getSubProfile()) {
                Log.e(TAG, "(getFrameRateList) --- curEncodeProfile.getSubProfile() is null");
                return new ArrayList<>();
            }

            return curEncodeProfile.getSubProfile().getFrameRateArrayList();
        } else if (0x01 == streamType) {
            if (null == curEncodeProfile.getExtendsProfile()) {
                Log.e(TAG, "(getFrameRateList) --- curEncodeProfile.getExtendsProfile() is null");
                return new ArrayList<>();
            }

            return curEncodeProfile.getExtendsProfile().getFrameRateArrayList();
        }
        return new ArrayList<>();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Navigates back first, then lets the base class handle the event and returns its result.
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Marks the tapped row, writes the rate at the same index of the current profile's list into
     * the selected stream's config, then goes back via leftClick. No null checks are made here, so
     * the method depends on iniData having set mSelectChannel and on the selection, profile and
     * stream configs being present.
     */
    @Override
    public void listItemClick(View view, int position) {
        mPage.refreshSel(position);

        EncodeCurrentSel encodeSel = mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();

        ChannelRemoteManager rm = mSelectChannel.getChannelRemoteManager();
        EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelectChannel.getEncodeProfiles(), rm.getEncodeCurrentSel());

        int streamSel = encodeSel.getStreamSel();
        if(0 == streamSel) {
            ArrayList<Long> subStreamFrameRateList = curEncodeProfile.getSubProfile().getFrameRateArrayList();
            // An out-of-range position leaves the config unchanged but still navigates back.
            if (Utility.isInList(position, subStreamFrameRateList.size())) {
                encodeSel.getSubEncodeSel().getEncodeCFG().setFrameRate(subStreamFrameRateList.get(position));
            }
        }
        else if(2 == streamSel) {
            ArrayList<Long> originalStreamFrameRateList = curEncodeProfile.getMainProfile().getFrameRateArrayList();
            if (Utility.isInList(position, originalStreamFrameRateList.size())) {
                encodeSel.getMainEncodeSel().getEncodeCFG().setFrameRate(originalStreamFrameRateList.get(position));
            }
        }
        else if(1 == streamSel) {
            ArrayList<Long> extendedStreamFrameRateList = curEncodeProfile.getExtendsProfile().getFrameRateArrayList();
            if (Utility.isInList(position, extendedStreamFrameRateList.size())) {
                encodeSel.getExtendsEncodeSel().getEncodeCFG().setFrameRate(extendedStreamFrameRateList.get(position));
            }
        }

        leftClick();
    }
}
