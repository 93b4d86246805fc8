/*
 * Shows a one-choice list of FTP upload content types and hands the choice back to a listener when
 * the user leaves the page. onViewCreated builds rows only for the types the edit device supports
 * and keeps them in mItemMap keyed by type code. A tap unchecks the old row, stores the new code
 * in iStreamType and redraws. The caller must call setStreamType and setStreamTypeChangeListener
 * before the view is created, since the rows read iStreamType and going back calls the listener.
 * Subclasses reuse the page by overriding the title, the row list, the tap handling and
 * refreshValue.
 */
package com.android.bc.remoteConfig.ftp;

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

/**
 * Description : FTP upload content page
 */
public class ChooseFileTypeFragment extends BCFragment implements OnItemEventListener {

    private BCNavigationBar mNav;
    private RecyclerView    mRecycler;
    protected Device                mDevice;
    protected BCRemoteRecyclerAdapter mRecyclerAdapter;
    /**
     * Going back calls this listener without a null check, so it must be set before the page can
     * be left.
     */
    protected IStreamTypeChangeListener mListener;
    /**
     * Rows are looked up by type code, not list position, because unsupported types leave gaps.
     * For example, rows 0, 2 and 3 sit at positions 0, 1 and 2.
     */
    protected HashMap<Integer, Viewable> mItemMap = new HashMap<>();

    /**
     * Holds the checked type code. It must be set through setStreamType before onViewCreated,
     * since getListItems marks the matching row checked.
     */
    protected int iStreamType = 0;

    public interface IStreamTypeChangeListener
    {
        void onStreamTypeChange(int eStreamType);
    }

    public void setStreamTypeChangeListener(IStreamTypeChangeListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.choose_file_type_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNav = view.findViewById(R.id.nav);
        mRecycler = view.findViewById(R.id.recycler);
        mNav =  view.findViewById(R.id.nav);
        // getListItems reads this device, so it has to be fetched before the adapter is built
        // below.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        mNav.setTitle(getTitle());
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.getLeftButton().setOnClickListener(v -> onBackPressed());

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The row list is built once here, so subclass fields that getListItems reads must already
        // be set.
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(getListItems());
        mRecycler.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemEventListener(this);
    }

    protected String getTitle() {
        return Utility.getResString(R.string.ftp_upload_settings_page_upload_content);
    }

    protected List<Viewable> getListItems(){
        List<Viewable> data = new ArrayList<>();
        RemoteNormalItem item;
        // Picture-capable devices get type codes 0 to 3, others get 4 to 6. In each range the
        // second code needs sub-stream support, the third needs extension support, and the rest
        // are always listed. Example: a picture device without sub-stream but with extension lists
        // 0, 2 and 3.
        if(mDevice.getIsSupportFTPPicture())
        {
            for(int type = 0; type < 4; type++)
            {
                if(type == 1)
                {
                    if(mDevice.getIsSupportFTPSubStream())
                    {
                        item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                        mItemMap.put(type, item);
                        data.add(item);
                    }
                }
                else
                {
                    if(type == 2)
                    {
                        if(mDevice.getIsSupportFTPExtension())
                        {
                            item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                            mItemMap.put(type, item);
                            data.add(item);
                        }
                    }
                    else
                    {
                        item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                        mItemMap.put(type, item);
                        data.add(item);
                    }
                }
            }
        } else {
            for (int type = 4; type <= 6; type++) {
                if (type == 5) {
                    if (mDevice.getIsSupportFTPSubStream()) {
                        item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                        mItemMap.put(type, item);
                        data.add(item);
                    }
                }else {
                    if (type == 6) {
                        if (mDevice.getIsSupportFTPExtension()) {
                            item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                            mItemMap.put(type, item);
                            data.add(item);
                        }
                    } else {
                        item = new RemoteNormalItem(FTPSettingFragment.getFileTypeText(type), false, type == iStreamType, type);
                        mItemMap.put(type, item);
                        data.add(item);
                    }
                }
            }
        }

        // Only the last row draws a full-width bottom line. The size check keeps an empty list
        // from throwing.
        if (data.size() > 0) {
            ((RemoteNormalItem)data.get(data.size() - 1)).setBottomLineFill(true);
        }
        return data;
    }

    @Override
    public void onItemEvent(String position, boolean isChecked, Bundle param) {
        int oldIndex = this.iStreamType;
        // The tapped position is parsed as a type code and used as a key into mItemMap, and
        // tapping the already-checked type does nothing.
        int index = Integer.parseInt(position);
        if (index == oldIndex) {
            return;
        }
        try {
            // The lookup yields null when the starting type had no row, in which case there is
            // nothing to uncheck.
            RemoteNormalItem oldItem = (RemoteNormalItem) mItemMap.get(oldIndex);
            if(oldItem != null)
            {
                oldItem.setChecked(false);
            }
        } catch (IndexOutOfBoundsException e) {
            Utility.showErrorTag();
        }
        refreshValue(index);

        mRecyclerAdapter.notifyDataSetChanged();
    }

    protected void refreshValue(Integer newValue) {
        iStreamType = newValue;
        RemoteNormalItem newItem = (RemoteNormalItem) mItemMap.get(newValue);
        // newValue must be a key in mItemMap; a code with no row would make newItem null.
        newItem.setChecked(true);
    }

    @Override
    public boolean onBackPressed() {
        // Reports the final choice even if it is unchanged, then returns to the previous fragment.
        this.mListener.onStreamTypeChange(iStreamType);
        backToLastFragment();
        return true;
    }


    public void setStreamType(int eStreamType)
    {
        this.iStreamType = eStreamType;
    }
}
