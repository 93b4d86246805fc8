/*
 * Shows and edits a channel's motion sensitivity schedule: timed sections, each with its own
 * sensitivity, plus a default value for all other times. initData copies the enabled sections from
 * the channel's motion config into mList once, when the view is created. Each time the fragment
 * becomes visible, onFragmentVisible rebuilds the list rows and the pie chart sections from mList,
 * so edits made in a sub-fragment show on return. Tapping a row opens EditSectionFragment with the
 * shared mList and the chosen entry.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_NEW_SENS_ITEM_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.bean.otherbean.LinkItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.component.PieView;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMultiSensitivityFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {

    private BCNavigationBar nav;
    private RecyclerView recycler;
    private PieView pieView;
    private TextView tvDefault;
    private TextView tvEditSection;

    /**
     * Pie chart sections, rebuilt from mList on each visible pass; hasAcross reads the same list.
     */
    ArrayList<PieView.Section> sections = new ArrayList<>();
    BCRecyclerAdapter adapter;
    /**
     * Enabled sections being edited; passed by reference to EditSectionFragment, so additions made
     * in onItemClick are in the list it receives.
     */
    private ArrayList<ISensitivity> mList = new ArrayList<>();
    private View llOtherTime;
    /**
     * Default sensitivity for times no section covers; startHour -1 marks it as that row rather
     * than a timed section.
     */
    private BC_NEW_SENS_ITEM_BEAN mOtherTime = new BC_NEW_SENS_ITEM_BEAN();
    private ICallbackDelegate mCallback = null;
    private boolean fromEdit;
    private TextView tvAcross;
    private Channel mChannel;
    private Device mDevice;
    private String mStartPage;
    private String mBackPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.multi_sensitivity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nav = view.findViewById(R.id.nav);
        nav.setLeftClickListener(v -> onBackPressed());

        pieView = view.findViewById(R.id.pie_view);
        tvDefault = view.findViewById(R.id.tv_default);
        tvEditSection = view.findViewById(R.id.tv_edit_section);
        recycler = view.findViewById(R.id.recycler);
        llOtherTime = view.findViewById(R.id.ll_other_time_contain);
        tvAcross = view.findViewById(R.id.tv_across);
        setData();
    }

    @Override
    public boolean onBackPressed() {
        // With no back page set, pops to the previous fragment; otherwise returns to the named
        // page.
        if (TextUtils.isEmpty(mBackPage)) {
            backToLastFragment();
        } else {
            backToFragment(mBackPage, false);
        }
        return super.onBackPressed();
    }

    private void setData() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows are loaded in onFragmentVisible, after initData has
        // filled mList.
        adapter = new BCRecyclerAdapter(null);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        initData();
    }

    private void initData() {
        mChannel = getEditChannel();
        mDevice = getEditDevice();
        // Without both an edit channel and a device nothing is loaded, so mList stays empty.
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        BC_MOTION_CFG_BEAN PirBeans = mChannel.getChannelBean().getMotionConfig();
        // Disabled entries are dropped; the objects kept are the ones the config returned, not
        // copies, so setting priority later changes them.
        List<ISensitivity> sgs = PirBeans.getSensitivities();
        for (int i = 0; i < sgs.size(); i++) {
            ISensitivity item = sgs.get(i);
            if (item.getIsEnable()) {
                mList.add(item);
            }
        }
        mOtherTime.setSensitivity(PirBeans.getDefaultValue());
        mOtherTime.setStartHour(-1);
    }

    /**
     * Returns true only when no entry is enabled, including for an empty list; a single enabled
     * entry gives false.
     */
    public static boolean isAllSensitivitiesEqual(List<ISensitivity> sgs) {
        for (int i = 0; i < sgs.size(); i++) {
            ISensitivity item = sgs.get(i);
            if (item.getIsEnable()) return false;
        }
        return true;
    }

    private List<Viewable> getListItemsAndInitPieViewSections() {
        List<Viewable> list = new ArrayList<>();
        // Sorting first, by ISensitivity's own ordering, fixes which entry gets which priority
        // below.
        Collections.sort(mList);
        sections.clear();
        for (int i = 0; i < mList.size(); i++) {
            ISensitivity item = mList.get(i);
            // Priority -128 is the marker set on a section added in onItemClick; an entry still
            // carrying it is dropped, and decrementing i keeps the loop on the entry that shifted
            // into this index.
            if (item.getPriority() == -128) {
                mList.remove(item);
                i--;
                continue;
            }
            // Priorities count down from 5 in sorted order: with three sections they become 5, 4
            // and 3.
            byte pri = (byte) (5 - i);
            item.setPriority(pri);
            list.add(new SectionItem(item.getStartHour(), item.getStartMin(), item.getEndHour(),
                    item.getEndMin(), item.getSensitivity(), item.getPriority()));
            ISensitivity mul = mList.get(i);
            // Times are packed as hour * 100 + minute, so 08:30 becomes 830 and 23:59 becomes
            // 2359.
            sections.add(new PieView.Section(mul.getStartHour() * 100 + mul.getStartMin(),
                    mul.getEndHour() * 100 + mul.getEndMin(), mul.getSensitivity(),
                    mul.getPriority()));
        }
        // The default row follows the sections with -1 times so SectionHolder shows the
        // other-periods label; the add row goes last.
        list.add(new SectionItem(-1, -1, -1, -1, mOtherTime.getSensitivity(), (byte) 0));
        // Passes false once four sections exist, matching the limit onItemClick enforces.
        LinkItem addItem = new LinkItem(mList.size() != 4);
        list.add(addItem);
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        EditSectionFragment fragment = new EditSectionFragment();
        ISensitivity sen;
        boolean fromOthers = false;
        // Positions mirror the list built above: 0 to size-1 are sections, size is the default row
        // and size+1 is the add row. With two sections, position 3 adds, 2 edits the default, and
        // 0 or 1 edits a section.
        if (position > mList.size()) {
            if (mList.size() == 4) {
                return;
            }
            sen = new BC_NEW_SENS_ITEM_BEAN();
            sen.setIsEnable(true);
            // The -128 marker lets getListItemsAndInitPieViewSections discard this entry if it
            // still carries the marker when the list is rebuilt.
            sen.setPriority((byte) -128);
            sen.setSensitivity(mOtherTime.getSensitivity());
            mList.add(sen);
        } else if (position == mList.size()) {
            // When the sections cover the whole day, the default row is disabled and a tap on it
            // does nothing.
            if (pieView.getIsFullCovered()) return;
            fromOthers = true;
            sen = mOtherTime;
        } else {
            sen = mList.get(position);
        }
        fragment.setStartPage(mStartPage);
        fragment.setSensitivity(mList, sen, fromOthers);
        goToSubFragment(fragment);
        fromEdit = true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Sections must be rebuilt before the pie view gets them, because the full-coverage check
        // below reads the pie view.
        List<Viewable> viewables = getListItemsAndInitPieViewSections();
        pieView.setSections(sections, 46);
        boolean isFullCovered = pieView.getIsFullCovered();
        llOtherTime.setVisibility(isFullCovered ? View.GONE : View.VISIBLE);
        if (isFullCovered) {
            // The second-to-last row is the default SectionItem because the add row is always
            // last; disabling it greys its text.
            SectionItem item = (SectionItem) viewables.get(viewables.size() - 2);
            item.setEnable(false);
        }
        tvAcross.setVisibility(hasAcross(sections) ? View.VISIBLE : View.GONE);
        adapter.loadData(viewables);
        tvDefault.setText(getStringByValue(mOtherTime.getSensitivity()));
    }

    /**
     * Reports whether any two sections overlap: a start or end inside another's range, inclusive
     * at both ends, or a section whose end is below its start reaching into another. For 800-1200
     * and 1100-1400, 1200 lies within 1100..1400, so it returns true; 800-1200 and 1200-1400 also
     * count.
     */
    private boolean hasAcross(ArrayList<PieView.Section> sections) {
        for (int i = 0; i < sections.size(); i++) {
            PieView.Section item = sections.get(i);
            for (int j = 0; j < sections.size(); j++) {
                PieView.Section section = sections.get(j);
                if (i != j) {
                    if (item.start >= section.start && item.start <= section.end) {
                        return true;
                    }
                    if (item.end >= section.start && item.end <= section.end) {
                        return true;
                    }
                    if (item.end < item.start && (item.start < section.end || item.end > section.start)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converts a stored value to the displayed gain as 51 - value, then picks low below 17, high
     * above 34 and mid otherwise: value 40 gives 11 (low), value 10 gives 41 (high). The level
     * text is formatted with the gain and then placed into the other-time-periods string.
     */
    public static String getStringByValue(int value) {
        int finalGain = 51 - value;
        String remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        if (finalGain < 17) {
            remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        } else if (finalGain > 34) {
            remover = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        }
        return String.format(
                Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_customize_other_time_periods), String.format(remover, finalGain));
    }

    public void setBackPage(String backTo) {
        mBackPage = backTo;
    }

    public void setStartPage(String pageName) {
        mStartPage = pageName;
    }
}
