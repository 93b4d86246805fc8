/*
 * Lists the FTP upload content choices for the device being edited and writes the one the user
 * taps into its FtpConfigBean.iStreamType. onViewCreated first loads the device, then builds the
 * title and rows through getTitle and getListItems, which subclasses override to reuse this screen
 * for other FTP settings. A tap arrives in onItemEvent: the previously checked row is unchecked,
 * refreshValue stores the new value and checks its row, and the adapter is redrawn.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.RemoteNormalItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseFileTypeFragment extends BCFragment implements OnItemEventListener{
    private BCNavigationBar mNav;
    private RecyclerView mRecycler;

    /**
     * Set in onViewCreated from GlobalAppManager and read by subclasses; getTitle and getListItems
     * need it already assigned.
     */
    protected Device mDevice;

    /**
     * Maps each listed stream-type value to its row; only this class's getListItems fills it, so
     * values hidden by device support have no entry.
     */
    protected HashMap<Integer,Viewable> mItemMap=new HashMap<>();
    protected BCRemoteRecyclerAdapter mRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.choose_file_type_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNav=(BCNavigationBar) view.findViewById(R.id.nav);
        mRecycler=(RecyclerView) view.findViewById(R.id.recycler);

        mNav=(BCNavigationBar)view.findViewById(R.id.nav);
        // Must stay before getTitle and getListItems, which both read mDevice.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        mNav.setTitle(getTitle());

        mNav.getRightButton().setVisibility(View.GONE);
        // The right button is hidden and the left one returns to the previous fragment; choices
        // are already written to the config as they are tapped.
        mNav.getLeftButton().setOnClickListener(v -> backToLastFragment());

        // set recycler list
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAdapter=new BCRemoteRecyclerAdapter(getListItems());
        mRecycler.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemEventListener(this);
    }

    protected String getTitle(){
        return Utility.getResString(R.string.ftp_upload_settings_page_upload_content);
    }

    protected List<Viewable> getListItems(){
        ArrayList<Viewable> list = new ArrayList<>();

        // Devices that support FTP pictures get values 0 to 3, others get 4 to 6. In each range,
        // the second value needs sub-stream support and the third needs extension support.
        // Example: a picture device without sub stream but with extension lists 0, 2 and 3.
        if(mDevice.getIsSupportFTPPicture()){
            for(int i=0;i<4;i++){
                if (i == 1) {
                    if (!mDevice.getIsSupportFTPSubStream()) {
                        // Do nothing
                    } else {
                        boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                        // Each row's tag is the stream-type value i, and the row starts checked
                        // when i equals the saved iStreamType.
                        Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                        mItemMap.put(i, item);
                        list.add(item);
                    }
                } else if (i == 2) {
                    if (!mDevice.getIsSupportFTPExtension()) {
                        // Do nothing
                    } else {
                        boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                        Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                        mItemMap.put(i, item);
                        list.add(item);
                    }
                } else {
                    boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                    Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                    mItemMap.put(i, item);
                    list.add(item);
                }
            }
        }else{
            for(int i=4;i<=6;i++){
                if (i == 5) {
                    if (!mDevice.getIsSupportFTPSubStream()) {
                        // Do nothing
                    } else {
                        boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                        Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                        mItemMap.put(i, item);
                        list.add(item);
                    }
                } else if (i == 6) {
                    if (!mDevice.getIsSupportFTPExtension()) {
                        // Do nothing
                    } else {
                        boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                        Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                        mItemMap.put(i, item);
                        list.add(item);
                    }
                } else {
                    boolean checked = i == mDevice.getFtpConfigBean().iStreamType;
                    Viewable item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(i), false,checked , i);
                    mItemMap.put(i, item);
                    list.add(item);
                }
            }
        }
        // Only the last row draws a full-width bottom line; the cast holds because every row built
        // above is a RemoteNormalItem.
        if(list.size()>0){
            ((RemoteNormalItem)list.get(list.size()-1)).setBottomLineFill(true);
        }
        return list;
    }

    @Override
    public void onItemEvent(String tag, boolean isSwitchOn, Bundle extraBundle) {
        int sel=mDevice.getFtpConfigBean().iStreamType;
        // The tag is the stream-type value as a decimal string.
        int newSel=Integer.parseInt(tag);
        // Tapping the row that is already checked changes nothing.
        if(newSel==sel){
            return;
        }
        try {
            // HashMap.get returns null rather than throwing for a missing key, so a saved value
            // with no row, such as 1 on a device without sub stream, simply has nothing to
            // uncheck.
            RemoteNormalItem mRemoteNormalItem=(RemoteNormalItem)mItemMap.get(sel);
            if(mRemoteNormalItem!=null){
                mRemoteNormalItem.setChecked(false);
            }
        }catch (IndexOutOfBoundsException e){
            Utility.showErrorTag();
        }
        refreshValue(newSel);
        // A full redraw repaints both the unchecked and the newly checked row.
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Precondition: newValue must be a key of mItemMap, because the row looked up is dereferenced
     * without a null check.
     */
    protected void refreshValue(Integer newValue){
        mDevice.getFtpConfigBean().iStreamType=newValue;
        RemoteNormalItem mRemoteNormalItem=(RemoteNormalItem)mItemMap.get(newValue);
        mRemoteNormalItem.setChecked(true);
    }
}
