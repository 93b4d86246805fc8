/*
 * A RecyclerView adapter that lists the choices for one encoding setting of a channel (resolution,
 * frame rate or bit rate) and writes a tapped choice back into the encode selection bean passed to
 * the constructor. cardType picks which setting is listed. fragmentType picks which stream of the
 * bean is read and written: clearType uses mainStream, fluentType uses subStream, and balanceType
 * uses extendStream. The constructor builds the one matching string list from the channel's encode
 * profile table. Binding highlights the current value and marks the profile default. A click moves
 * the highlight through selectedHolder and changes the bean in place, so the caller sees every
 * change without a separate save step.
 */
package com.android.bc.remoteConfig.display;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_TABLE_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.android.bc.util.Utility;
import com.sun.jna.NativeLong;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailRecyclerViewAdapter extends RecyclerView.Adapter<QualityDetailRecyclerViewAdapter.ViewHolder> {

    /**
     * Holder whose item view is currently drawn as selected. Binding sets it when a bound position
     * equals the selected index. Click handlers clear its highlight before highlighting the tapped
     * row, so at most one row looks selected.
     */
    private ViewHolder selectedHolder;
    /**
     * Display strings for the rows. Only the list matching cardType is filled, and getItemCount
     * reports that list's size.
     */
    private ArrayList<String> resolutionStringList = new ArrayList<>();
    private ArrayList<String> fpsStringList = new ArrayList<>();
    private ArrayList<String> kbpsStringList = new ArrayList<>();

    /**
     * Values 0 to 2 are the fragmentType values that choose a stream. Values 3 to 5 are the
     * cardType values that choose which setting the adapter lists.
     */
    public static final int clearType = 0;
    public static final int fluentType = 1;
    public static final int balanceType = 2;
    public static final int resolutionType = 3;
    public static final int fpsType = 4;
    public static final int kbpsType = 5;
    private int fragmentType;
    private int cardType;
    private ResolutionChangeDelegate resolutionChangeDelegate;
    private Channel mSelectChannel;
    private BC_CHN_ENC_INFO_BEAN globalEncodeSel;
    /**
     * Resolution profiles of the chosen stream, copied by getResolutionData. Only the list for the
     * current fragmentType is filled; the other two stay empty.
     */
    private ArrayList<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> mainProfiles = new ArrayList<>();
    private ArrayList<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> extProfiles = new ArrayList<>();
    private ArrayList<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> subProfiles = new ArrayList<>();
    /**
     * Row positions of the current and default values. For the fps and kbps lists, a row position
     * is the same as the slot index in the profile's native array, and setFpsData and
     * getKBitrateData rely on that when writing a choice back.
     */
    private int resolutionSelectedIndex;
    private int fpsSelectedIndex;
    private int kbsSelectedIndex;
    private int fpsDefaultSelectedIndex;
    private int kbsDefaultSelectedIndex;


    /**
     * encInfoBean is kept by reference and changed by the click handlers. A channel of null leaves
     * every list empty.
     */
    public QualityDetailRecyclerViewAdapter(int fragmentType, int cardType, Channel mChannel, BC_CHN_ENC_INFO_BEAN encInfoBean) {
        this.fragmentType = fragmentType;
        this.cardType = cardType;
        this.mSelectChannel = mChannel;
        this.globalEncodeSel = encInfoBean;

        // Only one list is built. Any other cardType leaves all lists empty, so getItemCount
        // returns 0.
        if (this.cardType == resolutionType) {
            getResolutionData();
        } else if (this.cardType == fpsType) {
            getFpsData();
        } else if (this.cardType == kbpsType) {
            getBitrateData();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_config_display_quality_recyclerview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (cardType == resolutionType) {
            holder.textView.setText(resolutionStringList.get(position));
            // Holders are recycled, so the selected state is cleared first. Without this, a row
            // previously bound to the selected position would keep its highlight.
            holder.itemView.setSelected(false);
            if (position == resolutionSelectedIndex) {
                holder.itemView.setSelected(true);
                selectedHolder = holder;
            }

            // The lambda captures the position at bind time. A click highlights this holder,
            // updates the bean and then notifies the delegate, in that order, so the delegate sees
            // the updated bean.
            holder.itemView.setOnClickListener(v -> {
                selectedHolder.itemView.setSelected(false);
                holder.itemView.setSelected(true);
                selectedHolder = holder;
                // setResolutionData also sets the stream's frame rate and bit rate to the new
                // profile's defaults. For the main stream it resets the sub stream as well.
                setResolutionData(position);
                if (resolutionChangeDelegate != null) {
                    resolutionChangeDelegate.onResolutionChange();
                }
            });
        } else if (cardType == fpsType) {
            holder.textView.setText(fpsStringList.get(position));
            holder.itemView.setSelected(false);
            if (position == fpsSelectedIndex) {
                holder.itemView.setSelected(true);
                selectedHolder = holder;
            }
            if (position == fpsDefaultSelectedIndex) {
                // The default row gets the localized default label appended in parentheses after
                // its value. The selected row can also be the default row.
                holder.textView.setText(holder.textView.getText() + "(" + Utility.getResString(R.string.common_default) + ")");
            }

            holder.itemView.setOnClickListener(v -> {
                selectedHolder.itemView.setSelected(false);
                holder.itemView.setSelected(true);
                selectedHolder = holder;
                // The index is stored before setFpsData runs, so rebinding after this click
                // highlights the same row.
                fpsSelectedIndex = position;
                setFpsData(position);
            });
        } else if (cardType == kbpsType) {
            holder.textView.setText(kbpsStringList.get(position));
            holder.itemView.setSelected(false);
            if (position == kbsSelectedIndex) {
                holder.itemView.setSelected(true);
                selectedHolder = holder;
            }
            if (position == kbsDefaultSelectedIndex) {
                holder.textView.setText(holder.textView.getText() + "(" + Utility.getResString(R.string.common_default) + ")");
            }

            holder.itemView.setOnClickListener(v -> {
                selectedHolder.itemView.setSelected(false);
                holder.itemView.setSelected(true);
                selectedHolder = holder;
                kbsSelectedIndex = position;
                // Despite its name, getKBitrateData writes the chosen bit rate into the bean.
                getKBitrateData(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list for cardType. A cardType outside the three listing types
        // gives 0.
        if (cardType == resolutionType) {
            return resolutionStringList.size();
        } else if (cardType == fpsType) {
            return fpsStringList.size();
        } else if (cardType == kbpsType) {
            return kbpsStringList.size();
        }

        return 0;
    }

    /**
     * Holds the single text view of a row. The row's selected state lives on itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.quality_recycylerview_item_tv);
        }
    }

    /**
     * Adds a right gap of mSpace to every item and a top gap to items at adapter position 3 and
     * later. With a space of 8, items 0 to 2 get top 0 and item 3 gets top 8.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration
    {
        public int mSpace;
        public SpaceItemDecoration(int space)
        {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;

            if (parent.getChildAdapterPosition(view) > 2) {
                outRect.top = mSpace;
            }
        }
    }

    /**
     * Sets lStreamTypes on the bean before asking the table for resolutions, because
     * getResolutionsByStream receives the bean and so depends on that value. The rows show each
     * profile's resolution name. resolutionSelectedIndex is the last profile whose eResolution
     * equals the stream's current one, or 0 when none matches.
     */
    private void getResolutionData() {
        if (mSelectChannel == null) {
            return;
        }

        BC_ENC_PROFILE_TABLE_BEAN encProfileTable = mSelectChannel.getChannelBean().getEncodeProfileTable();

        resolutionStringList.clear();
        resolutionSelectedIndex = 0;
        if (fragmentType == clearType) {
            mainProfiles.clear();
            // This changes the caller's bean as a side effect of reading. setResolutionData sets
            // the same value again before its own lookup.
            globalEncodeSel.lStreamTypes(0L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resoList = encProfileTable.getResolutionsByStream(globalEncodeSel);
            mainProfiles.addAll(resoList);

            int tResolution = globalEncodeSel.mainStream.eResolution();
            for (int i = 0; i < mainProfiles.size(); i++) {
                resolutionStringList.add(i, mainProfiles.get(i).cResolutionName());
                if (tResolution == mainProfiles.get(i).eResolution()) {
                    resolutionSelectedIndex = i;
                }
            }
        } else if (fragmentType == fluentType) {
            subProfiles.clear();
            globalEncodeSel.lStreamTypes(1L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resoList = encProfileTable.getResolutionsByStream(globalEncodeSel);
            subProfiles.addAll(resoList);

            int tResolution = globalEncodeSel.subStream.eResolution();
            for (int i = 0; i < subProfiles.size(); i++) {
                resolutionStringList.add(i, subProfiles.get(i).cResolutionName());
                if (tResolution == subProfiles.get(i).eResolution()) {
                    resolutionSelectedIndex = i;
                }
            }
        } else if (fragmentType == balanceType) {
            extProfiles.clear();
            globalEncodeSel.lStreamTypes(4L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resoList = encProfileTable.getResolutionsByStream(globalEncodeSel);
            extProfiles.addAll(resoList);

            int tResolution = globalEncodeSel.extendStream.eResolution();
            for (int i = 0; i < extProfiles.size(); i++) {
                resolutionStringList.add(i, extProfiles.get(i).cResolutionName());
                if (tResolution == extProfiles.get(i).eResolution()) {
                    resolutionSelectedIndex = i;
                }
            }
        }
    }

    /**
     * Looks up the encode profile that fits the current bean, passing the channel's extend-stream
     * flag. It then lists the non-zero entries of that stream's native frame-rate array. For
     * example, an array of 30, 25, 0 with a current rate of 25 gives rows "30" and "25" and a
     * selected index of 1.
     */
    public void getFpsData() {
        if (mSelectChannel == null) {
            return;
        }

        BC_ENC_PROFILE_TABLE_BEAN encProfileTable = mSelectChannel.getChannelBean().getEncodeProfileTable();
        BC_ENC_PROFILE_BEAN bc_enc_profile_bean = encProfileTable.getEncodeProfile(mSelectChannel.getIsSupportExtendStreamConfig(), globalEncodeSel);

        fpsStringList.clear();
        if (fragmentType == clearType) {
            // The stream's frame rate is narrowed to int for the comparison with each array
            // entry's intValue.
            int fpsSelect = (int) globalEncodeSel.mainStream.lFrameRate();
            // origin is cast to the native BC_RESO_PROFILE struct, because the full frame-rate
            // array is read from there.
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.mainProfile.origin).lFrameRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    fpsStringList.add(i, list[i] + "");
                    if (fpsSelect == list[i].intValue()) {
                        fpsSelectedIndex = i;
                    }
                    // The default index is the slot whose value equals the profile's
                    // lDefFrameRate. If no slot matches, the index keeps its earlier value.
                    if (bc_enc_profile_bean.mainProfile.lDefFrameRate() == list[i].longValue()) {
                        fpsDefaultSelectedIndex = i;
                    }
                }
            }
        } else if (fluentType == fragmentType) {
            int fpsSelect = (int) globalEncodeSel.subStream.lFrameRate();
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.subProfile.origin).lFrameRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    fpsStringList.add(i, list[i] + "");
                    if (fpsSelect == list[i].intValue()) {
                        fpsSelectedIndex = i;
                    }
                    if (bc_enc_profile_bean.subProfile.lDefFrameRate() == list[i].longValue()) {
                        fpsDefaultSelectedIndex = i;
                    }
                }
            }
        } else if (fragmentType == balanceType) {
            int fpsSelect = (int) globalEncodeSel.extendStream.lFrameRate();
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.extendsProfile.origin).lFrameRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    fpsStringList.add(i, list[i] + "");
                    if (fpsSelect == list[i].intValue()) {
                        fpsSelectedIndex = i;
                    }
                    if (bc_enc_profile_bean.extendsProfile.lDefFrameRate() == list[i].longValue()) {
                        fpsDefaultSelectedIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Clears the list and the selected index before the null check, so a missing channel leaves an
     * empty list with index 0. The rows are the non-zero bit rates of the stream's profile, taken
     * from the native array.
     */
    public void getBitrateData() {
        kbpsStringList.clear();
        kbsSelectedIndex = 0;

        if (mSelectChannel == null) {
            return;
        }
        BC_ENC_PROFILE_TABLE_BEAN ecTable = mSelectChannel.getChannelBean().getEncodeProfileTable();
        BC_ENC_PROFILE_BEAN bc_enc_profile_bean = ecTable.getEncodeProfile(mSelectChannel.getIsSupportExtendStreamConfig(), globalEncodeSel);

        if (fragmentType == clearType) {
            // The current bit rate is read straight from the native BC_ENC_CFG struct behind the
            // stream, the same field that getKBitrateData writes.
            int bSel = ((BC_ENC_CFG) globalEncodeSel.mainStream.origin).lBitRate.intValue();
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.mainProfile.origin).lBitRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    kbpsStringList.add(i, list[i] + "");
                    if (bSel == list[i].intValue()) {
                        kbsSelectedIndex = i;
                    }
                    // NativeLong.equals compares the profile default with the slot value. The last
                    // matching slot becomes the default row.
                    if (((BC_RESO_PROFILE) bc_enc_profile_bean.mainProfile.origin).lDefBitRate.equals(list[i])) {
                        kbsDefaultSelectedIndex = i;
                    }
                }
            }

        } else if (fluentType == fragmentType) {
            int bSel = ((BC_ENC_CFG) globalEncodeSel.subStream.origin).lBitRate.intValue();
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.subProfile.origin).lBitRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    kbpsStringList.add(i, list[i] + "");
                    if (bSel == list[i].intValue()) {
                        kbsSelectedIndex = i;
                    }
                    if (((BC_RESO_PROFILE) bc_enc_profile_bean.subProfile.origin).lDefBitRate.equals(list[i])) {
                        kbsDefaultSelectedIndex = i;
                    }
                }
            }
        } else if (fragmentType == balanceType) {
            int bSel = ((BC_ENC_CFG) globalEncodeSel.extendStream.origin).lBitRate.intValue();
            NativeLong[] list = ((BC_RESO_PROFILE) bc_enc_profile_bean.extendsProfile.origin).lBitRate;
            for (int i = 0; i < list.length; i++) {
                if (list[i].intValue() != 0) {
                    kbpsStringList.add(i, list[i] + "");
                    if (bSel == list[i].intValue()) {
                        kbsSelectedIndex = i;
                    }
                    if (((BC_RESO_PROFILE) bc_enc_profile_bean.extendsProfile.origin).lDefBitRate.equals(list[i])) {
                        kbsDefaultSelectedIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Writes the tapped resolution and that profile's width, height, default frame rate and
     * default bit rate into the chosen stream. The resolution list is queried again at click time,
     * so the position is resolved against the table's current answer for this stream.
     */
    private void setResolutionData(int resolutionPosition) {
        if (mSelectChannel == null) {
            return;
        }
        BC_ENC_PROFILE_TABLE_BEAN ecTable = mSelectChannel.getChannelBean().getEncodeProfileTable();

        if (fragmentType == clearType) {
            globalEncodeSel.lStreamTypes(0L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resolutionList = ecTable.getResolutionsByStream(globalEncodeSel);
            List<BC_ENC_PROFILE_BEAN> profileList = ecTable.getEncodeProfiles();
            // Nothing is written and the selected index is unchanged unless isInList accepts the
            // position against the list size.
            if (Utility.isInList(resolutionPosition, resolutionList.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN bc_reso_profile_bean = resolutionList.get(resolutionPosition);
                int currentResolution = bc_reso_profile_bean.eResolution();
                // Switch the sub stream to the defaults of the profile paired with the new main resolution
                for (int i = 0; i < profileList.size(); i++) {
                    // The first profile whose main resolution matches wins, and break stops the
                    // search. If no profile matches, the sub stream is left as it was.
                    if (profileList.get(i).mainProfile.eResolution() == currentResolution) {
                        BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN bc_reso_profile_bean1 = profileList.get(i).subProfile;
                        globalEncodeSel.subStream.eResolution(bc_reso_profile_bean1.eResolution());
                        globalEncodeSel.subStream.iWidth(bc_reso_profile_bean1.iWidth());
                        globalEncodeSel.subStream.iHeight(bc_reso_profile_bean1.iHigh());
                        globalEncodeSel.subStream.lFrameRate(bc_reso_profile_bean1.lDefFrameRate());
                        globalEncodeSel.subStream.lBitRate(bc_reso_profile_bean1.lDefBitRate());
                        break;
                    }
                }
                // The main stream is written after the sub stream. The sub-stream loop uses
                // currentResolution and not the bean, so this order does not change which profile
                // it finds.
                resolutionSelectedIndex = resolutionPosition;
                globalEncodeSel.mainStream.eResolution(currentResolution);
                globalEncodeSel.mainStream.iWidth(bc_reso_profile_bean.iWidth());
                globalEncodeSel.mainStream.iHeight(bc_reso_profile_bean.iHigh());
                globalEncodeSel.mainStream.lFrameRate(bc_reso_profile_bean.lDefFrameRate());
                globalEncodeSel.mainStream.lBitRate(bc_reso_profile_bean.lDefBitRate());
            }
        } else if (fragmentType == fluentType) {
            // Only the sub stream changes here. The main and extend streams are left alone.
            globalEncodeSel.lStreamTypes(1L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resolutionList = ecTable.getResolutionsByStream(globalEncodeSel);
            if (Utility.isInList(resolutionPosition, resolutionList.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN bc_reso_profile_bean = resolutionList.get(resolutionPosition);
                globalEncodeSel.subStream.eResolution(bc_reso_profile_bean.eResolution());
                globalEncodeSel.subStream.iWidth(bc_reso_profile_bean.iWidth());
                globalEncodeSel.subStream.iHeight(bc_reso_profile_bean.iHigh());
                globalEncodeSel.subStream.lFrameRate(bc_reso_profile_bean.lDefFrameRate());
                globalEncodeSel.subStream.lBitRate(bc_reso_profile_bean.lDefBitRate());

                resolutionSelectedIndex = resolutionPosition;
            }
        } else if (fragmentType == balanceType) {
            // Only the extend stream changes here, using the same five fields as the other
            // branches.
            globalEncodeSel.lStreamTypes(4L);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> resolutionList = ecTable.getResolutionsByStream(globalEncodeSel);
            if (Utility.isInList(resolutionPosition, resolutionList.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN bc_reso_profile_bean = resolutionList.get(resolutionPosition);
                globalEncodeSel.extendStream.eResolution(bc_reso_profile_bean.eResolution());
                globalEncodeSel.extendStream.iWidth(bc_reso_profile_bean.iWidth());
                globalEncodeSel.extendStream.iHeight(bc_reso_profile_bean.iHigh());
                globalEncodeSel.extendStream.lFrameRate(bc_reso_profile_bean.lDefFrameRate());
                globalEncodeSel.extendStream.lBitRate(bc_reso_profile_bean.lDefBitRate());

                resolutionSelectedIndex = resolutionPosition;
            }
        }
    }

    /**
     * The position is used directly as the slot index in the profile's native frame-rate array.
     * This matches the list, which places each non-zero rate at its array index.
     */
    private void setFpsData(int selectPosition) {
        if (mSelectChannel == null) {
            return;
        }
        BC_ENC_PROFILE_TABLE_BEAN ecTable = mSelectChannel.getChannelBean().getEncodeProfileTable();
        // The profile is looked up from the bean as it is now, so a resolution chosen earlier
        // decides which frame-rate array is indexed.
        BC_ENC_PROFILE_BEAN bc_enc_profile_bean = ecTable.getEncodeProfile(mSelectChannel.getIsSupportExtendStreamConfig(), globalEncodeSel);
        if (fragmentType == fluentType) {
            NativeLong[] array = ((BC_RESO_PROFILE) bc_enc_profile_bean.subProfile.origin).lFrameRate;
            // The write happens only when isInList accepts the position against the array length.
            if (Utility.isInList(selectPosition, array.length)) {
                globalEncodeSel.subStream.lFrameRate(array[selectPosition].longValue());
            }
        } else if (fragmentType == clearType) {
            NativeLong[] array = ((BC_RESO_PROFILE) bc_enc_profile_bean.mainProfile.origin).lFrameRate;
            if (Utility.isInList(selectPosition, array.length)) {
                globalEncodeSel.mainStream.lFrameRate(array[selectPosition].longValue());
            }
        } else if (fragmentType == balanceType) {
            NativeLong[] array = ((BC_RESO_PROFILE) bc_enc_profile_bean.extendsProfile.origin).lFrameRate;
            if (Utility.isInList(selectPosition, array.length)) {
                globalEncodeSel.extendStream.lFrameRate(array[selectPosition].longValue());
            }
        }
    }

    /**
     * Writes the chosen bit rate into the native BC_ENC_CFG struct behind the stream, using
     * NativeLong.setValue. This is the same field that getBitrateData reads to mark the selected
     * row.
     */
    private void getKBitrateData(int selectPosition) {
        if (mSelectChannel == null) {
            return;
        }
        BC_ENC_PROFILE_TABLE_BEAN ecTable = mSelectChannel.getChannelBean().getEncodeProfileTable();
        // The profile is looked up again from the current bean, so the array indexed here matches
        // the one listed after any resolution change.
        BC_ENC_PROFILE_BEAN bc_enc_profile_bean = ecTable.getEncodeProfile(mSelectChannel.getIsSupportExtendStreamConfig(), globalEncodeSel);
        if (fragmentType == fluentType) {
            NativeLong[] lBitRate = ((BC_RESO_PROFILE) bc_enc_profile_bean.subProfile.origin).lBitRate;
            // The value is written only when isInList accepts the position against the bit-rate
            // array length.
            if (Utility.isInList(selectPosition, lBitRate.length)) {
                ((BC_ENC_CFG) globalEncodeSel.subStream.origin).lBitRate.setValue(lBitRate[selectPosition].longValue());
            }
        } else if (fragmentType == clearType) {
            NativeLong[] lBitRate = ((BC_RESO_PROFILE) bc_enc_profile_bean.mainProfile.origin).lBitRate;
            if (Utility.isInList(selectPosition, lBitRate.length)) {
                ((BC_ENC_CFG) globalEncodeSel.mainStream.origin).lBitRate.setValue(lBitRate[selectPosition].longValue());
            }
        } else if (fragmentType == balanceType) {
            NativeLong[] lBitRate = ((BC_RESO_PROFILE) bc_enc_profile_bean.extendsProfile.origin).lBitRate;
            if (Utility.isInList(selectPosition, lBitRate.length)) {
                ((BC_ENC_CFG) globalEncodeSel.extendStream.origin).lBitRate.setValue(lBitRate[selectPosition].longValue());
            }
        }
    }

    /**
     * Called after a resolution click has updated the bean. It is not called for frame-rate or
     * bit-rate clicks.
     */
    public interface ResolutionChangeDelegate {
        public void onResolutionChange();
    }

    public ResolutionChangeDelegate getResolutionChangeDelegate() {
        return resolutionChangeDelegate;
    }

    /**
     * The delegate may be null. Resolution clicks then only update the bean.
     */
    public void setResolutionChangeDelegate(ResolutionChangeDelegate resolutionChangeDelegate) {
        this.resolutionChangeDelegate = resolutionChangeDelegate;
    }

    /**
     * Returns the adapter's own list, which is filled only for clearType by getResolutionData.
     */
    public List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> getMainProfiles() {
        return mainProfiles;
    }

    /**
     * This is the row index in the resolution list, updated by getResolutionData and by
     * setResolutionData.
     */
    public int getResolutionSelectedIndex() {
        return resolutionSelectedIndex;
    }

    /**
     * Returns the adapter's own list, which is filled only for balanceType.
     */
    public List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> getExtProfiles() {
        return extProfiles;
    }

    /**
     * Returns the adapter's own list, which is filled only for fluentType.
     */
    public List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> getSubProfiles() {
        return subProfiles;
    }
}
