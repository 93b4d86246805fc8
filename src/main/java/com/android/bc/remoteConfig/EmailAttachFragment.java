/*
 * Lists the email attachment choices a device offers and writes the chosen one back into the
 * device's EmailInfo. Each row in mStringList has a matching code in mItemTypes: 0 for none, 3 for
 * picture only, 1 for picture with text and 2 for video. The last two appear only when EmailInfo
 * reports support for them. Code 3 exists only on this page and is stored as attach type 1 with
 * picture attach type 0. Choosing a row saves it and leaves the page at once.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class EmailAttachFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {

    private final static String TAG = "EmailAttachFragment";
    private Device editDevice;
    /**
     * Attachment code for each row, kept at the same index as its text in mStringList.
     */
    private ArrayList<Integer> mItemTypes;

    @Override
    public void initViews() {
        super.initViews();
        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        this.editDevice = getEditDevice();
        if (editDevice == null) {
            Log.e(TAG, "(findViews) --- editDevice is null");
            return;
        }
        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.email_attachment_page_title);
        mStringList.clear();
        mItemTypes = new ArrayList<>();
        mStringList.add(0, getResources().getString(R.string.email_attach_page_no_attach_item));
        mItemTypes.add(0, 0);
        EmailInfo emailInfo = editDevice.getDeviceRemoteManager().getEmailInfo( );
        // With no EmailInfo, only the no-attachment row has been added, and the list is not
        // refreshed.
        if (emailInfo == null) {
            Utility.showErrorTag();
            return;
        }

        mStringList.add(1,Utility.getResString(R.string.email_attach_page_attach_picture_item));
        mItemTypes.add(1, 3);

        int index = 1;
        if (emailInfo.getIsSupportTextType()){
            index ++;
            mStringList.add(index, Utility.getResString(R.string.email_attach_page_attach_picture_and_text_item));
            mItemTypes.add(index, 1);
        }

        if (emailInfo.isSupportVideoAttachment()) {
            index ++;
            mStringList.add(index,getResources().getString(R.string.email_attach_page_attach_video_item));
            mItemTypes.add(index, 2);
        }

        // Defaults to the picture-only row when the stored type matches no row. For example,
        // attach type 1 with picture attach type 1 and text support gives codes starting [0, 3,
        // 1], so index 2 is selected.
        int selIndex = 1;
        for (int i = 0; i< mItemTypes.size();i++){
            int attachModelType = editDevice.getDeviceRemoteManager().getEmailInfo().getAttachType();
            // attach type 1 without picture attach type is shown as the picture-only item
            if (attachModelType == 1 &&  editDevice.getDeviceRemoteManager().getEmailInfo().getPictureAttachType() == 0){
                attachModelType = 3;
            }

            if (attachModelType == mItemTypes.get(i)){
                selIndex = i;
            }
        }
        this.mSelIndex = selIndex;
        mPage.refreshListData(mStringList, mSelIndex);
    }


    @Override
    public boolean onBackPressed() {
        backToLastFragment( );
        return super.onBackPressed();
    }


    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void listItemClick(View view, int position) {
        mPage.refreshSel(position);
        // Codes 3 and 1 both store attach type 1 and differ only in picture attach type; other
        // codes are stored as they are.
        if (mItemTypes.get(position) == 3){
            editDevice.getDeviceRemoteManager().getEmailInfo().setAttachType(1);
            editDevice.getDeviceRemoteManager().getEmailInfo().setPictureAttachType(0);
        } else if (mItemTypes.get(position) == 1){
            editDevice.getDeviceRemoteManager().getEmailInfo().setAttachType(1);
            editDevice.getDeviceRemoteManager().getEmailInfo().setPictureAttachType(1);
        } else {
            editDevice.getDeviceRemoteManager().getEmailInfo().setAttachType(mItemTypes.get(position));
        }
        // The choice is already written to the device's EmailInfo object, and leftClick then
        // leaves the page.
        leftClick();
    }
}
