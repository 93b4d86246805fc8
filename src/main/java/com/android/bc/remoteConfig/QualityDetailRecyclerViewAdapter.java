/*
 * Backs a RecyclerView of text choices for one encoding setting. The constructor reads the
 * channel's abilities (EncodeProfiles) and its current EncodeCurrentSel. From them it builds the
 * display strings plus parallel value or profile lists used to write a choice back. Binding
 * highlights the stored index and, for frame rate and bitrate, marks the ability's default. A tap
 * moves the highlight between two holders and writes the choice into the current selection. A
 * resolution tap also resets that stream's frame rate and bitrate and then notifies the delegate.
 */
package com.android.bc.remoteConfig;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCFG;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one encoding setting (resolution, frame rate or bitrate, chosen by cardType) for one
 * stream (chosen by fragmentType) of the channel's EncodeCurrentSel. Choices are written straight
 * into that shared object, so the page saves what the three cards show.
 */
public class QualityDetailRecyclerViewAdapter extends RecyclerView.Adapter<QualityDetailRecyclerViewAdapter.ViewHolder> {

    /**
     * The holder currently drawn as selected, so a tap can clear it without rebinding the list.
     */
    private ViewHolder selectedHolder;
    /**
     * Display texts; index i matches index i of the profile or value list for the same card.
     */
    private ArrayList<String> resolutionStringList = new ArrayList<>();
    private ArrayList<String> fpsStringList = new ArrayList<>();
    private ArrayList<String> kbpsStringList = new ArrayList<>();

    /**
     * clearType, fluentType and balanceType are fragmentType values that pick the main, sub and
     * extends stream. The three values below are cardType values.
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
    /**
     * Distinct resolution profiles per stream, in display order; only the list chosen by
     * fragmentType is filled.
     */
    private ArrayList<EncodeProfile.ResolutionProfile> mainResoProfiles = new ArrayList<>();
    private ArrayList<EncodeProfile.ResolutionProfile> subResoProfiles = new ArrayList<>();
    private ArrayList<EncodeProfile.ResolutionProfile> extendsResolutionProfiles = new ArrayList<>();
    /**
     * Values behind fpsStringList and kbpsStringList, used to write the tapped choice.
     */
    private ArrayList<Long> fpsValueList = new ArrayList<>();
    private ArrayList<Long> kbpsValueList = new ArrayList<>();
    /**
     * Index of the current choice in the display list, or 0 when nothing matches.
     */
    private int resolutionSelectedIndex;
    private int fpsSelectedIndex;
    private int kbsSelectedIndex;
    /**
     * -1 means no offered entry equals the ability's default.
     */
    private int fpsDefaultSelectedIndex = -1;
    private int kbsDefaultSelectedIndex = -1;

    /**
     * Only the list for this cardType is built. Any other cardType leaves every list empty, so
     * getItemCount returns 0.
     */
    public QualityDetailRecyclerViewAdapter(int fragmentType, int cardType, Channel mChannel) {
        this.fragmentType = fragmentType;
        this.cardType = cardType;
        this.mSelectChannel = mChannel;

        if (this.cardType == resolutionType) {
            getResolutionData();
        } else if (this.cardType == fpsType) {
            getFpsData();
        } else if (this.cardType == kbpsType) {
            getkbpsData();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_config_display_quality_recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the selection is cleared first and set again only on the
        // holder at the stored index.
        if (cardType == resolutionType) {
            holder.textView.setText(resolutionStringList.get(position));
            holder.itemView.setSelected(false);
            if (position == resolutionSelectedIndex) {
                holder.itemView.setSelected(true);
                selectedHolder = holder;
            }

            // The click uses the position captured at bind time and the highlight moves at once.
            holder.itemView.setOnClickListener(v -> {
                moveSelection(holder);
                setResolutionData(position);
                // Runs after the selection is updated, so the frame rate and bitrate cards read
                // the new resolution's profile.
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
                // Example: with rates 15, 25 and 30 and default 30, the third item shows "30"
                // followed by the default label in parentheses.
                holder.textView.setText(holder.textView.getText() + "(" + Utility.getResString(R.string.common_default) + ")");
            }

            holder.itemView.setOnClickListener(v -> {
                moveSelection(holder);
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
                moveSelection(holder);
                setKbpsData(position);
            });
        }
    }

    /**
     * Only the old and the new holder change, instead of the whole list being rebound.
     */
    private void moveSelection(ViewHolder holder) {
        if (selectedHolder != null) {
            selectedHolder.itemView.setSelected(false);
        }
        holder.itemView.setSelected(true);
        selectedHolder = holder;
    }

    @Override
    public int getItemCount() {
        if (cardType == resolutionType) {
            return resolutionStringList.size();
        } else if (cardType == fpsType) {
            return fpsStringList.size();
        } else if (cardType == kbpsType) {
            return kbpsStringList.size();
        }

        // Any other cardType shows an empty list.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.quality_recycylerview_item_tv);
        }
    }

    /**
     * Puts a right gap on every item and a top gap on items from position 3 onward. With three
     * items per row, only the first row has no top gap.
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
            // Every item gets the right gap, including the last one in a row.
            outRect.right = mSpace;

            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being
            // removed, so that view also gets no top gap.
            if (parent.getChildAdapterPosition(view) > 2) {
                outRect.top = mSpace;
            }
        }
    }

    private EncodeCurrentSel getEncodeCurrentSel() {
        // Every caller stops when this returns null, so a missing channel or remote manager leaves
        // the card empty or unchanged.
        if (mSelectChannel == null || mSelectChannel.getChannelRemoteManager() == null) {
            return null;
        }
        return mSelectChannel.getChannelRemoteManager().getEncodeCurrentSel();
    }

    /**
     * The stream edited by this card: main for clearType, sub for fluentType, extends for
     * balanceType.
     */
    private EncodeSel getEncodeSel(EncodeCurrentSel currentSel) {
        if (fragmentType == clearType) {
            return currentSel.getMainEncodeSel();
        } else if (fragmentType == fluentType) {
            return currentSel.getSubEncodeSel();
        } else if (fragmentType == balanceType) {
            return currentSel.getExtendsEncodeSel();
        }
        // An unknown fragmentType returns null, which the writers treat as nothing to write.
        return null;
    }

    private EncodeProfile.ResolutionProfile getStreamProfile(EncodeProfile encodeProfile) {
        if (fragmentType == clearType) {
            return encodeProfile.getMainProfile();
        } else if (fragmentType == fluentType) {
            return encodeProfile.getSubProfile();
        } else if (fragmentType == balanceType) {
            return encodeProfile.getExtendsProfile();
        }
        // An ability may have no profile for this stream; callers skip such entries.
        return null;
    }

    /**
     * The profile of this card's stream within the ability that matches the current selection,
     * so the frame rates and bitrates offered follow the resolution chosen last.
     */
    private EncodeProfile.ResolutionProfile getCurResolutionProfile(EncodeCurrentSel currentSel) {
        // mSelectChannel is not null here, because both callers first get currentSel from
        // getEncodeCurrentSel, which returns null without a channel.
        EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelectChannel.getEncodeProfiles(), currentSel,
                mSelectChannel.getIsSupportExtendStreamConfig());
        if (curEncodeProfile == null) {
            return null;
        }
        return getStreamProfile(curEncodeProfile);
    }

    /**
     * Lists this card's stream resolutions from the channel's abilities, each id once, in ability
     * order. If the current resolution is not listed, index 0 stays selected.
     */
    private void getResolutionData() {
        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        resolutionStringList.clear();
        // Reset before any early return, so a rebuild never keeps the list or index from an
        // earlier build.
        resolutionSelectedIndex = 0;
        if (currentSel == null || mSelectChannel.getEncodeProfiles() == null) {
            return;
        }

        ArrayList<EncodeProfile.ResolutionProfile> profiles;
        if (fragmentType == clearType) {
            profiles = mainResoProfiles;
        } else if (fragmentType == fluentType) {
            profiles = subResoProfiles;
        } else if (fragmentType == balanceType) {
            profiles = extendsResolutionProfiles;
        } else {
            return;
        }
        // Cleared first, so a second build does not add duplicate entries.
        profiles.clear();
        for (EncodeProfile encodeProfile : mSelectChannel.getEncodeProfiles()) {
            EncodeProfile.ResolutionProfile streamProfile = getStreamProfile(encodeProfile);
            if (streamProfile == null) {
                continue;
            }
            // Example: abilities with stream ids 1, 2, 1 give the list 1, 2, keeping the first
            // profile found for id 1.
            boolean isAdded = false;
            for (EncodeProfile.ResolutionProfile added : profiles) {
                if (added.getResolutionID() == streamProfile.getResolutionID()) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                profiles.add(streamProfile);
            }
        }

        EncodeSel encodeSel = getEncodeSel(currentSel);
        // -1 when the stream has no config; it matches no listed id, so index 0 stays selected.
        int resolutionId = (encodeSel == null || encodeSel.getEncodeCFG() == null) ? -1 : encodeSel.getEncodeCFG().getResolutionID();
        for (int i = 0; i < profiles.size(); i++) {
            resolutionStringList.add(profiles.get(i).getResolutionName());
            // Ids are unique after the duplicate check, so at most one index matches.
            if (resolutionId == profiles.get(i).getResolutionID()) {
                resolutionSelectedIndex = i;
            }
        }
    }

    /**
     * Rebuilds the frame rate choices from the current resolution. Zero entries are not offered.
     */
    public void getFpsData() {
        fpsStringList.clear();
        fpsValueList.clear();
        fpsSelectedIndex = 0;
        // All state is reset before the early returns, so a failed rebuild leaves an empty card
        // rather than old entries.
        fpsDefaultSelectedIndex = -1;

        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        if (currentSel == null) {
            return;
        }
        EncodeProfile.ResolutionProfile profile = getCurResolutionProfile(currentSel);
        EncodeSel encodeSel = getEncodeSel(currentSel);
        if (profile == null || profile.getFrameRateArrayList() == null || encodeSel == null || encodeSel.getEncodeCFG() == null) {
            return;
        }

        long fpsSelect = encodeSel.getEncodeCFG().getFrameRate();
        // Example: rates 0, 15, 25, 30 with current 25 and default 30 give texts "15", "25", "30",
        // selected index 1 and default index 2. Indexes count only the kept entries, which is why
        // size() - 1 is used instead of a loop counter.
        for (Long fps : profile.getFrameRateArrayList()) {
            if (fps == null || fps == 0) {
                continue;
            }
            fpsValueList.add(fps);
            fpsStringList.add(fps + "");
            // A long compared with a Long unboxes the Long, so the values are compared, not
            // references.
            if (fpsSelect == fps) {
                fpsSelectedIndex = fpsValueList.size() - 1;
            }
            if (profile.getDefFrameRate() == fps) {
                fpsDefaultSelectedIndex = fpsValueList.size() - 1;
            }
        }
    }

    /**
     * Rebuilds the bitrate choices from the current resolution. Zero entries are not offered.
     */
    public void getkbpsData() {
        kbpsStringList.clear();
        kbpsValueList.clear();
        kbsSelectedIndex = 0;
        // Reset before the early returns for the same reason as in getFpsData.
        kbsDefaultSelectedIndex = -1;

        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        if (currentSel == null) {
            return;
        }
        EncodeProfile.ResolutionProfile profile = getCurResolutionProfile(currentSel);
        EncodeSel encodeSel = getEncodeSel(currentSel);
        if (profile == null || profile.getBitRateArrayList() == null || encodeSel == null || encodeSel.getEncodeCFG() == null) {
            return;
        }

        long bitSelect = encodeSel.getEncodeCFG().getBitRate();
        // Works like the frame rate loop, using the bitrate list and the default bitrate.
        for (Long bitRate : profile.getBitRateArrayList()) {
            if (bitRate == null || bitRate == 0) {
                continue;
            }
            kbpsValueList.add(bitRate);
            kbpsStringList.add(bitRate + "");
            if (bitSelect == bitRate) {
                kbsSelectedIndex = kbpsValueList.size() - 1;
            }
            if (profile.getDefBitRate() == bitRate) {
                kbsDefaultSelectedIndex = kbpsValueList.size() - 1;
            }
        }
    }

    /**
     * A new resolution resets frame rate and bitrate to that resolution's defaults, since the old
     * values may not be offered for it. A new main resolution also moves the sub stream to the
     * sub resolution paired with it in the ability list.
     */
    private void setResolutionData(int resolutionPosition) {
        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        if (currentSel == null) {
            return;
        }
        List<EncodeProfile.ResolutionProfile> profiles;
        if (fragmentType == clearType) {
            profiles = mainResoProfiles;
        } else if (fragmentType == fluentType) {
            profiles = subResoProfiles;
        } else if (fragmentType == balanceType) {
            profiles = extendsResolutionProfiles;
        } else {
            return;
        }
        // A position outside the profile list is ignored.
        if (!Utility.isInList(resolutionPosition, profiles.size())) {
            return;
        }
        EncodeProfile.ResolutionProfile resolutionProfile = profiles.get(resolutionPosition);

        // Only a main-stream change touches another stream; a sub or extends choice changes only
        // its own stream.
        if (fragmentType == clearType) {
            ArrayList<EncodeProfile> encodeProfiles = mSelectChannel.getEncodeProfiles();
            if (encodeProfiles != null) {
                // The first ability whose main id matches and which has both profiles wins. If
                // none matches, the sub stream keeps its settings.
                for (EncodeProfile encodeProfile : encodeProfiles) {
                    if (encodeProfile.getMainProfile() != null && encodeProfile.getSubProfile() != null
                            && encodeProfile.getMainProfile().getResolutionID() == resolutionProfile.getResolutionID()) {
                        setStreamResolution(currentSel.getSubEncodeSel(), encodeProfile.getSubProfile());
                        break;
                    }
                }
            }
        }

        // For clearType, getEncodeSel returns the main stream here, so this call does not
        // overwrite the sub stream updated above.
        setStreamResolution(getEncodeSel(currentSel), resolutionProfile);
        // Set even when the stream had no config and nothing was written.
        resolutionSelectedIndex = resolutionPosition;
    }

    private void setStreamResolution(EncodeSel encodeSel, EncodeProfile.ResolutionProfile profile) {
        // A stream without a config is skipped without error.
        if (encodeSel == null || encodeSel.getEncodeCFG() == null) {
            return;
        }
        EncodeCFG encodeCFG = encodeSel.getEncodeCFG();
        // Id, default frame rate, default bitrate and frame size are written together, so the
        // stream never pairs a resolution with another resolution's values.
        encodeCFG.setResolutionID(profile.getResolutionID());
        encodeCFG.setFrameRate(profile.getDefFrameRate());
        encodeCFG.setBitRate(profile.getDefBitRate());
        encodeSel.setWidth(profile.getWidth());
        encodeSel.setHeight(profile.getHeight());
    }

    private void setFpsData(int selectPosition) {
        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        // A position outside the current value list, such as one bound before a rebuild, is
        // ignored.
        if (currentSel == null || !Utility.isInList(selectPosition, fpsValueList.size())) {
            return;
        }
        EncodeSel encodeSel = getEncodeSel(currentSel);
        if (encodeSel != null && encodeSel.getEncodeCFG() != null) {
            encodeSel.getEncodeCFG().setFrameRate(fpsValueList.get(selectPosition));
            // The stored index moves only after a successful write, so it matches the saved value.
            fpsSelectedIndex = selectPosition;
        }
    }

    private void setKbpsData(int selectPosition) {
        EncodeCurrentSel currentSel = getEncodeCurrentSel();
        if (currentSel == null || !Utility.isInList(selectPosition, kbpsValueList.size())) {
            return;
        }
        EncodeSel encodeSel = getEncodeSel(currentSel);
        if (encodeSel != null && encodeSel.getEncodeCFG() != null) {
            // Writes the tapped bitrate into the shared selection.
            encodeSel.getEncodeCFG().setBitRate(kbpsValueList.get(selectPosition));
            kbsSelectedIndex = selectPosition;
        }
    }

    /**
     * Called only after the shared selection already holds the new resolution and its defaults.
     */
    public interface ResolutionChangeDelegate {
        public void onResolutionChange();
    }

    public void setResolutionChangeDelegate(ResolutionChangeDelegate resolutionChangeDelegate) {
        this.resolutionChangeDelegate = resolutionChangeDelegate;
    }

    /**
     * Index into the resolution display list; it has meaning only for a resolution card.
     */
    public int getResolutionSelectedIndex() {
        return resolutionSelectedIndex;
    }

    /**
     * Live list, filled only when the adapter was built as a clearType resolution card.
     */
    public List<EncodeProfile.ResolutionProfile> getMainResoProfiles() {
        return mainResoProfiles;
    }

    /**
     * Live list, filled only when the adapter was built as a fluentType resolution card.
     */
    public List<EncodeProfile.ResolutionProfile> getSubResoProfiles() {
        return subResoProfiles;
    }

    /**
     * Live list, filled only when the adapter was built as a balanceType resolution card.
     */
    public List<EncodeProfile.ResolutionProfile> getExtendsResolutionProfiles() {
        return extendsResolutionProfiles;
    }
}
