/*
 * Lists the resolutions available to the channel's selected stream and marks the configured one.
 * On a pick, it writes the new resolution ID into that stream's encode config, together with the
 * default frame rate and bit rate of the matching encode profile, then returns to the previous
 * page. The stream type comes from the current encode selection: 0 sub, 2 main, 1 extended.
 * iniData and listItemClick both build rows with Utility.getResolutionsByStream from the same
 * profiles and selection, so a row position indexes the same resolution in both. Choosing a main
 * resolution also moves the sub stream to the resolution paired with it in the profile list.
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
 * For the page to change resolution of a channel
 *
 */
public class EncodeResolutionSelFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {

    private static final String TAG = "EncodeResolutionSelFragment";

    @Override
    public void initViews() {
        super.initViews();
        // Makes row taps come back to listItemClick in this fragment.
        mPage.setDelegate(this);
    }

    /**
     * Fills mStringList with resolution names and sets mSelIndex to the row whose ID equals the
     * stream's configured resolution ID, then refreshes the page. Early exits on a missing
     * channel, selection, list, profile list or stream config leave the page unrefreshed. Example:
     * entries A (ID 5) and B (ID 3) with configured ID 3 give rows A, B and index 1.
     */
    @Override
    public void iniData() {
        mPage.getNavigationBar().setTitle(R.string.encode_resolution_page_titile);

        mSelectChannel = getEditChannel();
        if (null == mSelectChannel){
            Log.e(TAG,"(iniData) --- null == mSelChannel or null == mSelChannel.getChannelRemoteManager()");
            return;
        }

        EncodeCurrentSel encodeSel = mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();
        if (null == encodeSel) {
            Log.e(TAG, "(iniData) --- encodeSel is null");
            return;
        }

        if (null == mStringList) {
            Log.e(TAG, "(iniData) --- mStringList is null");
            return;
        }

        int streamSel = encodeSel.getStreamSel();

        mStringList.clear();
        // Reset on each load, so row 0 is marked when no ID matches.
        mSelIndex = 0;

        if (null == mSelectChannel.getEncodeProfiles()){
            Log.e(TAG,"(iniData) --- mSelChannel.getChannelRemoteManager().getEncodeProfiles() "
                    + "is null");
            return;
        }

        if (0 == streamSel) {  // Sub stream

            ArrayList<EncodeProfile.ResolutionProfile> subResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            if (null == encodeSel.getSubEncodeSel() || null == encodeSel.getSubEncodeSel()
                    .getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getSubEncodeSel() or null == "
                        + "encodeSel.getSubEncodeSel().getEncodeCFG()");
                return;
            }

            int resolutionId = encodeSel.getSubEncodeSel().getEncodeCFG().getResolutionID();

            // The loop stops at the first null entry, so rows after it are left out. The rows
            // before it keep the same index as in the profile list.
            for (int i = 0; i < subResoProfiles.size(); i++) {
                if (null == subResoProfiles.get(i)){
                    Log.e(TAG,"(iniData) --- subResoProfiles.get(i) is null");
                    break;
                }

                mStringList.add(i, subResoProfiles.get(i).getResolutionName());
                if (resolutionId == subResoProfiles.get(i).getResolutionID()){
                    mSelIndex = i;
                }
            }
        } else if (2 == streamSel) {  // Main stream

            ArrayList<EncodeProfile.ResolutionProfile> mainResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            if (null == encodeSel.getMainEncodeSel() || null == encodeSel.getMainEncodeSel()
                    .getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getMainEncodeSel() or null == "
                        + "encodeSel.getMainEncodeSel().getEncodeCFG()");
                return;
            }

            int resolutionId = encodeSel.getMainEncodeSel().getEncodeCFG().getResolutionID();

            for (int i = 0; i < mainResoProfiles.size(); i++) {
                if (null == mainResoProfiles.get(i)){
                    Log.e(TAG,"(iniData) --- mainResoProfiles.get(i) is null");
                    break;
                }

                mStringList.add(i, mainResoProfiles.get(i).getResolutionName());
                if (resolutionId == mainResoProfiles.get(i).getResolutionID()){
                    mSelIndex = i;
                }
            }
        } else if (1 == streamSel) {  // Extended stream

            ArrayList<EncodeProfile.ResolutionProfile> extendsResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            if (null == encodeSel.getExtendsEncodeSel() || null == encodeSel.getExtendsEncodeSel()
                    .getEncodeCFG()) {
                Log.e(TAG, "(iniData) --- null == encodeSel.getMainEncodeSel() or null == "
                        + "encodeSel.getMainEncodeSel().getEncodeCFG()");
                return;
            }

            int resolutionId = encodeSel.getExtendsEncodeSel().getEncodeCFG().getResolutionID();

            for (int i = 0; i < extendsResoProfiles.size(); i++) {
                if (null == extendsResoProfiles.get(i)){
                    Log.e(TAG,"(iniData) --- extendsResolutionProfiles.get(i) is null");
                    break;
                }

                mStringList.add(i, extendsResoProfiles.get(i).getResolutionName());
                if (resolutionId == extendsResoProfiles.get(i).getResolutionID()){
                    mSelIndex = i;
                }
            }
        }

        mPage.refreshListData(mStringList, mSelIndex);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    /**
     * Marks the tapped row and updates the selected stream's config. Each branch looks up the
     * profile with Utility.getCurAbility only after writing the new resolution ID, so the
     * selection passed in already carries the pick, and the defaults come from that profile. There
     * are no null checks on the channel or stream configs here, so iniData must have loaded them
     * first.
     */
    @Override
    public void listItemClick(View view, int position) {
        mPage.refreshSel(position);

        ChannelRemoteManager rm = mSelectChannel.getChannelRemoteManager();
        EncodeCurrentSel encodeSel = rm.getEncodeCurrentSel();
        int streamSel = encodeSel.getStreamSel();

        if (0 == streamSel) {

            ArrayList<EncodeProfile.ResolutionProfile> subResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            if (Utility.isInList(position, subResoProfiles.size())) {
                int resolutionId = subResoProfiles.get(position).getResolutionID();
                encodeSel.getSubEncodeSel().getEncodeCFG().setResolutionID(resolutionId);
            }

            // 设置sub码流的参数
            EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelectChannel.getEncodeProfiles(), rm.getEncodeCurrentSel());

            // Reached even when the position was out of range, so the sub defaults are then
            // applied to the unchanged resolution.
            if (null == curEncodeProfile || null == curEncodeProfile.getSubProfile()) {
                Log.e(TAG, "(listItemClick) --- null == curEncodeProfile or null == curEncodeProfile.getSubProfile()");
                return;
            }

            // Frame rate and bit rate are replaced by the sub profile's defaults instead of being
            // kept from the previous resolution.
            encodeSel.getSubEncodeSel().getEncodeCFG().setFrameRate(curEncodeProfile.getSubProfile().getDefFrameRate());

            encodeSel.getSubEncodeSel().getEncodeCFG().setBitRate(curEncodeProfile.getSubProfile().getDefBitRate());
        } else if (2 == streamSel) {

            //设置主码流的参数
            ArrayList<EncodeProfile.ResolutionProfile> mainResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            // The full profile list is needed to find the sub resolution that pairs with the
            // chosen main resolution.
            ArrayList<EncodeProfile> encodeProfiles = mSelectChannel.getEncodeProfiles();

            // On an out-of-range position the main branch changes nothing at all, unlike the sub
            // and extended branches.
            if (Utility.isInList(position, mainResoProfiles.size())) {
                int mainResolutionId = mainResoProfiles.get(position).getResolutionID();
                // Align the sub stream resolution with the profile of the chosen main resolution
                int subResolutionId = 0;
                // Scans the profiles in order and takes the first whose main resolution equals the
                // chosen one, copying that profile's sub resolution into the sub config. With no
                // match, the sub config stays as it was. Example: if the profiles pair main 5 with
                // sub 2 and main 3 with sub 1, choosing main 3 sets sub to 1. Each profile visited
                // must have main and sub profiles, since both are dereferenced unchecked.
                for (int i = 0; i < encodeProfiles.size(); i++) {
                    if (encodeProfiles.get(i).getMainProfile().getResolutionID() == mainResolutionId) {
                        subResolutionId = encodeProfiles.get(i).getSubProfile().getResolutionID();
                        encodeSel.getSubEncodeSel().getEncodeCFG().setResolutionID(subResolutionId);
                        break;
                    }
                }

                // Written after the sub resolution, so both new IDs are in the selection when the
                // profile is looked up below.
                encodeSel.getMainEncodeSel().getEncodeCFG().setResolutionID(mainResolutionId);

                EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelectChannel.getEncodeProfiles(),
                        rm.getEncodeCurrentSel());

                if (null == curEncodeProfile || null == curEncodeProfile.getMainProfile()) {
                    Log.e(TAG, "(listItemClick) --- null == curEncodeProfile or null == curEncodeProfile.getMainProfile()");
                    return;
                }

                // The main stream's frame rate and bit rate take the matched profile's defaults.
                encodeSel.getMainEncodeSel().getEncodeCFG().setFrameRate(curEncodeProfile.getMainProfile().getDefFrameRate());

                encodeSel.getMainEncodeSel().getEncodeCFG().setBitRate(curEncodeProfile.getMainProfile().getDefBitRate());
            }
        } else if (1 == streamSel) {

            ArrayList<EncodeProfile.ResolutionProfile> extendsResoProfiles =
                    Utility.getResolutionsByStream(mSelectChannel.getEncodeProfiles(), encodeSel);

            ArrayList<EncodeProfile> encodeProfiles = mSelectChannel.getEncodeProfiles();

            if (Utility.isInList(position, extendsResoProfiles.size())) {
                int extendsResolutionId = extendsResoProfiles.get(position).getResolutionID();

                encodeSel.getExtendsEncodeSel().getEncodeCFG().setResolutionID(extendsResolutionId);
            }
            // Looked up after the extended resolution write. An out-of-range position skips that
            // write but still applies the defaults of the profile matching the unchanged
            // selection.
            EncodeProfile curEncodeProfile = Utility.getCurAbility(encodeProfiles,
                    rm.getEncodeCurrentSel());

            if (null == curEncodeProfile || null == curEncodeProfile.getExtendsProfile()) {
                Log.e(TAG, "(listItemClick) --- null == curEncodeProfile or null == curEncodeProfile.getExtendsProfile()");
                return;
            }

            encodeSel.getExtendsEncodeSel().getEncodeCFG().setFrameRate(curEncodeProfile.getExtendsProfile().getDefFrameRate());

            encodeSel.getExtendsEncodeSel().getEncodeCFG().setBitRate(curEncodeProfile.getExtendsProfile().getDefBitRate());
        }

        // Returns to the previous page the same way the left button does.
        leftClick();
    }
}
