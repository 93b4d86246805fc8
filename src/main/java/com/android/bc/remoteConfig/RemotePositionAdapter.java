/*
 * Backs a single-choice list of strings, showing one RemoteItemLayout per string and marking the
 * row at the selected index. setStringList and initData replace the list and ignore null, and
 * updateSel moves the selection. Each of these refreshes the list. The divider style of each row
 * depends on its position.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import com.android.bc.remoteConfig.common.RemoteItemLayout;

public class RemotePositionAdapter extends BaseAdapter {
    private static final String TAG = "RemotePositionAdapter";
    /**
     * -1 matches no position, so no row is selected.
     */
    public static final int DEFAULT_SELECT_INDEX = -1;

    private Context mContext;
    private ArrayList<String> mStringList;
    private int mSelIndex;



    public RemotePositionAdapter(Context context){
        this.mContext = context;
        this.mStringList = new ArrayList<>();
        mSelIndex = DEFAULT_SELECT_INDEX;
    }

    public void setStringList(ArrayList<String> stringList) {
        if(stringList == null) {
            Log.e(TAG, "(setStringList) --- list is null");
            return;
        }

        // Keeps the caller's list itself, so later changes to it show on the next refresh.
        this.mStringList = stringList;
        notifyDataSetChanged();
    }

    public void updateSel(int selIndex){
        this.mSelIndex = selIndex;
        notifyDataSetChanged();
    }


    /**
     * Replaces the list and the selection together with a single refresh; a null list changes
     * neither.
     */
    public void initData(ArrayList<String> stringArrayList,int position){
        if(stringArrayList == null) {
            Log.e(TAG, "(setStringList) --- list is null");
            return;
        }
        mStringList = stringArrayList;
        mSelIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            //create item view
            convertView = new RemoteItemLayout(mContext);
        }
        //set data
        RemoteItemLayout layout = (RemoteItemLayout) convertView;
        // Only the row whose position equals mSelIndex is shown as selected.
        layout.setSelModeWithParams(mStringList.get(position), position == mSelIndex);

        // Divider mode is 3 for a single row, 0 for the first, 2 for the last and 1 otherwise. The
        // single case is checked first so that a one-row list is not treated as a header. With
        // three rows, the modes are 0, 1 and 2.
        boolean isSingleSet = mStringList.size() == 1;
        boolean isHeader = position == 0;
        boolean isFooter = position == getCount() - 1;

        if(isSingleSet){
            //single
            layout.setDiverMode(3);
        }else{
            if(isHeader){
                //header
                layout.setDiverMode(0);
            }else if(isFooter){
                //footer
                layout.setDiverMode(2);
            }else{
                //center
                layout.setDiverMode(1);
            }
        }

        return convertView;
    }

    private class ItemHolder{
        RemoteItemLayout remoteItemLayout;
    }
}
