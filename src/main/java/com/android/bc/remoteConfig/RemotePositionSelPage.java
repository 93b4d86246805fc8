/*
 * A page that shows a list of position names inside the base page's content area and sends user
 * actions to a delegate. Each constructor calls findViews, which inflates the list layout, shows
 * both navigation buttons, hides the under bar, attaches a RemotePositionAdapter and binds the
 * click listeners. Callers fill or change the list through refreshListData and refreshSel, which
 * hand the names and the selected index to the adapter. Clicks on the left navigation button and
 * on list rows go to the IPositionPageDelegate. If no delegate has been set when a click arrives,
 * Utility.showErrorTag is called and the click is dropped.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BasePageLayout;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemotePositionSelPage extends BasePageLayout {

    private static final String TAG = "RemotePositionSelPage";

    private ListView                mListView;
    private RemotePositionAdapter mAdapter;

    private IPositionPageDelegate mDelegate;

    public RemotePositionSelPage(Context context) {
        super(context);
        findViews();
    }

    public RemotePositionSelPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public RemotePositionSelPage(Context context,
                                 AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
    }

    /**
     * Runs right after super() in every constructor, so it expects the base class fields
     * mLayoutInflater, mContentLayout, mNavigationBar and mUnderBarLayout to be ready by then.
     */
    private void findViews() {
        // Inflated with a null root, so the row's layout params come only from rlLayoutParams
        // below: full width, with height wrapping the content.
        mInflateLayout = mLayoutInflater.inflate(
                R.layout.remote_config_position_sel_fragment_content, null, false);
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mContentLayout.addView(mInflateLayout, rlLayoutParams);

        mNavigationBar.getLeftButton().setVisibility(VISIBLE);
        mNavigationBar.getRightButton().setVisibility(VISIBLE);
        mUnderBarLayout.setVisibility(INVISIBLE);

        mListView = mInflateLayout.findViewById(R.id.remote_position_sel_list_view);
        mAdapter = new RemotePositionAdapter(this.getContext());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        // Must come after mListView is assigned, because setListener puts the item listener on it.
        setListener();
    }

    /**
     * Only the left navigation button gets a listener here; the right button is made visible in
     * findViews but gets no listener in this class.
     */
    public void setListener() {
        //左边栏按钮
        mNavigationBar.getLeftButton().setOnClickListener(new LeftButtonClick());
        mListView.setOnItemClickListener(new ItemClick());
    }

    /**
     * Replaces the adapter's names together with the selected index; refreshSel below changes only
     * the selection.
     */
    public void refreshListData(ArrayList<String> nameArrayList, int currentSelIndex) {
        mAdapter.initData(nameArrayList, currentSelIndex);
    }

    public void refreshSel(int currentSelIndex) {
        mAdapter.updateSel(currentSelIndex);
    }

    public IPositionPageDelegate getDelegate() { return mDelegate; }

    public void setDelegate(IPositionPageDelegate delegate) {
        this.mDelegate = delegate;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Replaces only the field: the new list gets no adapter and no item listener from this class.
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    /**
     * Callback contract for the page's owner; leftClick and listItemClick are called from the
     * listener classes below.
     */
    public interface  IPositionPageDelegate {

        void leftClick();

        void listItemClick(View view, int index);

        void iniData();
    }

    private class LeftButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The delegate is optional at construction time, so every click checks it before
            // forwarding.
            if (mDelegate == null) {
                Utility.showErrorTag();
                return;
            }

            mDelegate.leftClick();
        }
    }

    private class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mDelegate == null) {
                Utility.showErrorTag();
                return;
            }

            // The adapter position is passed unchanged as the index, so index 0 is the first name
            // given to refreshListData.
            mDelegate.listItemClick(view, position);
        }
    }
}
