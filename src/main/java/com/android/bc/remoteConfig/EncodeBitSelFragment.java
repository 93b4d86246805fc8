/*
 * Shows the bit rates available for a channel's currently selected stream, marks the one now in
 * use, and writes the user's pick back into that stream's encode config. iniData builds the row
 * strings from getBitRateList and finds the current rate's index. listItemClick looks up the same
 * stream's list again and stores the rate at the tapped position. The page then closes at once
 * through leftClick and onBackPressed. The stream is picked by the getStreamSel value in the
 * channel's EncodeCurrentSel.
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

public class EncodeBitSelFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {

    private static final String TAG = "EncodeBitSelFragment";

    @Override
    public void initViews() {
        super.initViews();

        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        // Both the channel and the inherited mStringList must exist; otherwise the page is left
        // unfilled and not refreshed.
        mSelectChannel = getEditChannel();
        if (mSelectChannel == null) {
            Log.e(TAG, "(StreamTypeSelFragment) --- is null");
            return;
        }
        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }
        mPage.getNavigationBar().setTitle(R.string.encode_max_bitrate_page_titile);

        // Cleared before the selection is read, so if encodeSel is null the list is already empty
        // but the page is not refreshed.
        mStringList.clear();

        EncodeCurrentSel encodeSel = mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();
        if (encodeSel == null) {
            Log.e(TAG, "(iniData) --- encodeSel is null");
            return;
        }

        // stream selection: 0 sub, 2 main, 1 extend
        if (encodeSel.getStreamSel() == 0) {
            if (null == encodeSel.getSubEncodeSel() || null == encodeSel.getSubEncodeSel().getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getSubEncodeSel() or null == encodeSel.getSubEncodeSel().getEncodeCFG() is null");
                return;
            }
            long encodeBitRate = encodeSel.getSubEncodeSel().getEncodeCFG().getBitRate();

            ArrayList<Long> bitRateList = getBitRateList();
            // Each rate becomes its decimal string at the same index. mSelIndex is set on every
            // exact match, so the last duplicate wins and no match leaves its earlier value.
            // Example: rates 512, 1024, 2048 with current 1024 give "512", "1024", "2048" and
            // mSelIndex 1.
            for (int index = 0; index < bitRateList.size(); index++) {
                mStringList.add(index, ""+bitRateList.get(index));
                if (encodeBitRate == bitRateList.get(index)) {
                    mSelIndex= index;
                }
            }
        } else if (2 == encodeSel.getStreamSel()) {
            if (null == encodeSel.getMainEncodeSel() || null == encodeSel.getMainEncodeSel().getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getMainEncodeSel() or null == encodeSel.getMainEncodeSel().getEncodeCFG()");

                return;
            }
            long encodeBitRate = encodeSel.getMainEncodeSel().getEncodeCFG().getBitRate();
            ArrayList<Long> bitRateList = getBitRateList();

            for (int index = 0; index < bitRateList.size(); index++) {
                mStringList.add(index, ""+bitRateList.get(index));

                if (encodeBitRate == bitRateList.get(index)) {
                    mSelIndex = index;
                }
            }

        } else if (1 == encodeSel.getStreamSel()) {
            if (null == encodeSel.getExtendsEncodeSel() || null == encodeSel.getExtendsEncodeSel().getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getExtendsEncodeSel() or null == encodeSel.getExtendsEncodeSel().getEncodeCFG() is null");
                return;
            }
            long encodeBitRate = encodeSel.getExtendsEncodeSel().getEncodeCFG().getBitRate();
            ArrayList<Long> bitRateList = getBitRateList();
            for(int index = 0; index < bitRateList.size(); index++) {
                mStringList.add(index, ""+bitRateList.get(index));
                if (encodeBitRate == bitRateList.get(index)) {
                    mSelIndex = index;
                }
            }

        }

        // A streamSel other than 0, 1 or 2 leaves the list empty, yet the page is still refreshed
        // with it.
        mPage.refreshListData(mStringList, mSelIndex);


    }

    /**
     * Returns the bit-rate options for the stream in the channel's current encode selection, read
     * from the profile Utility.getCurAbility picks for that selection. A missing channel, profile
     * or stream profile, or an unknown stream value, yields a new empty list rather than null.
     */
    public ArrayList<Long> getBitRateList() {
        if (getEditChannel() == null) {
            return new ArrayList<Long>();
        } else {
            ChannelRemoteManager channelRemoteManager = getEditChannel().getChannelRemoteManager();
            EncodeProfile curEncodeProfile = Utility.getCurAbility(getEditChannel().getEncodeProfiles(), channelRemoteManager.getEncodeCurrentSel());
            if (null == curEncodeProfile) {
                return new ArrayList<Long>();
            } else {
                int streamSel = channelRemoteManager.getEncodeCurrentSel().getStreamSel();
                if (2 == streamSel) {
                    if (null == curEncodeProfile.getMainProfile()) {
                        Log.e(TAG, "(getBitRateList) --- curEncodeProfile.getMainProfile() is null");
                        return new ArrayList<Long>();
                    } else {
                        return curEncodeProfile.getMainProfile().getBitRateArrayList();
                    }
                } else if (0 == streamSel) {
                    if (null == curEncodeProfile.getSubProfile()) {
                        Log.e(TAG, "(getBitRateList) --- curEncodeProfile.getSubProfile() is null");
                        return new ArrayList<Long>();
                    } else {
                        return curEncodeProfile.getSubProfile().getBitRateArrayList();
                    }
                } else if (1 == streamSel) {
                    if (null == curEncodeProfile.getExtendsProfile()) {
                        Log.e(TAG, "(getBitRateList) --- curEncodeProfile.getExtendsProfile() is null");
                        return new ArrayList<Long>();
                    } else {
                        return curEncodeProfile.getExtendsProfile().getBitRateArrayList();
                    }
                } else {
                    return new ArrayList<Long>();
                }
            }
        }
    }

    /**
     * Leaves through backToLastFragment before the base class handles the back press.
     */
    @Override
    public boolean onBackPressed() {

        backToLastFragment();

        return super.onBackPressed();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }
    @Override
    public void listItemClick(View view, int position) {
        // Marks the tapped row, then stores the rate at that position of the stream's list. This
        // relies on the list having the order iniData used to build the rows.
        mPage.refreshSel(position);
        EncodeCurrentSel encodeSel = mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();
        EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelectChannel.getEncodeProfiles(), encodeSel);
        int streamSel = encodeSel.getStreamSel();
        //设置网络传输码率
        if (streamSel == 0) {
            ArrayList<Long> subBitRateList = curEncodeProfile.getSubProfile().getBitRateArrayList();
            // Writes only when Utility.isInList accepts the position for the list size.
            if (Utility.isInList(position, subBitRateList.size())) {
                encodeSel.getSubEncodeSel().getEncodeCFG().setBitRate(subBitRateList.get(position));
            }
        } else if (2 == streamSel) {
            ArrayList<Long> mainBitRateList = curEncodeProfile.getMainProfile().getBitRateArrayList();
            if (Utility.isInList(position, mainBitRateList.size())) {
                encodeSel.getMainEncodeSel().getEncodeCFG().setBitRate(mainBitRateList.get(position));
            }
        } else if (1 == streamSel) {
            ArrayList<Long> extendsBitRateList = curEncodeProfile.getExtendsProfile().getBitRateArrayList();
            if (Utility.isInList(position, extendsBitRateList.size())) {
                encodeSel.getExtendsEncodeSel().getEncodeCFG().setBitRate(extendsBitRateList.get(position));
            }

        }
        // Goes back right after a pick, so the new rate applies without a separate confirm step.
        leftClick();
    }
}
