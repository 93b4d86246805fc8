/*
 * Builds the rows of the encode settings list. Each getView call reads the edited channel from
 * GlobalAppManager and picks the EncodeSel of the stream that its EncodeCurrentSel marks as
 * selected. It then fills a RemoteItemLayout with that row's value; for the resolution row, the id
 * is looked up by name in the channel's encode profiles. Header rows are bare RelativeLayouts
 * whose height comes from a dimension resource. Each row's click listener checks the delegate only
 * when tapped, so setEncodePageDelegate may be called after the rows are drawn.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeSel;

import java.util.ArrayList;

/**
 * Settings list for the encoding of the selected stream of the edited channel: a blank header at
 * position 0, then resolution, frame rate and bitrate, a blank header at position 4 and the audio
 * switch. Every click is forwarded to the page through IEncodePageDelegate.
 */
public class EncodeAdapter extends RemoteBaseAdapter
{
    private static final String TAG = "EncodeAdapter";

    /**
     * Two view types, blank and normal, so the ListView keeps a separate recycle pool for each
     * kind that getItemViewType returns.
     */
    public static final int ITEM_VIEW_TYPE = 2;

    public static final int STREAM_SECTION_HEADER_POSITION = 0;

    /**
     * With this header at position 4, the audio row (local index 3) sits at list position 5.
     */
    public static final int AUDIO_SECTION_HEADER_POSITION = 4;

    /**
     * Must match the four local positions 0 to 3 handled in getView.
     */
    public static final int NORMAL_ITEM_NUMBER = 4;

    /**
     * Each method is called with no arguments from the matching row's click, so the page reads the
     * current selection itself.
     */
    public interface IEncodePageDelegate
    {
        void hasAudioCheckClick();

        void selResolutionItemClick();

        void selFrameItemClick();

        void selBitItemClick();
    }

    private IEncodePageDelegate mEncodePageDelegate;

    public EncodeAdapter(Context context)
    {
        super(context);
        mDividerPositions = new int[] { STREAM_SECTION_HEADER_POSITION, AUDIO_SECTION_HEADER_POSITION };
        // 2 headers + 4 items = 6 rows. The normal rows are 1, 2, 3 and 5.
        mTotalItemCount = mDividerPositions.length + NORMAL_ITEM_NUMBER;
    }

    public void setEncodePageDelegate(IEncodePageDelegate delegate)
    {
        mEncodePageDelegate = delegate;
    }

    @Override
    public int getViewTypeCount()
    {
        return ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A linear scan over the two header positions; any other position, including one past the
        // end, counts as a normal row.
        for (int dividerPosition : mDividerPositions)
        {
            if (position == dividerPosition)
            {
                return BLANK_ITEM_TYPE;
            }
        }
        return NORMAL_ITEM_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The edited channel is read again on every call, because the page swaps it when another
        // channel is picked.
        mSelChannel = GlobalAppManager.getInstance().getEditChannel();
        if (null == mSelChannel)
        {
            Log.e(TAG, "(getView) --- mSelChannel is null");
            // This check comes before the type test, so every position returns an empty
            // RelativeLayout while no channel is edited, header positions included.
            return new RelativeLayout(mContext);
        }

        if (BLANK_ITEM_TYPE == getItemViewType(position))
        {
            RelativeLayout blankLayout;
            // The second test keeps a recycled RemoteItemLayout from being reused as a header,
            // should it also be a RelativeLayout.
            if (convertView instanceof RelativeLayout && !(convertView instanceof RemoteItemLayout))
            {
                blankLayout = (RelativeLayout)convertView;
            }
            else
            {
                blankLayout = new RelativeLayout(mContext);
            }
            // The height is read from resources again on each header draw and kept in the
            // base-class field mBlankLayoutHeight.
            mBlankLayoutHeight = (int)mContext.getResources().getDimension(R.dimen.remote_config_item_small_margin_top);
            blankLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mBlankLayoutHeight));
            return blankLayout;
        }

        RemoteItemLayout itemLayout;
        if (convertView instanceof RemoteItemLayout)
        {
            itemLayout = (RemoteItemLayout)convertView;
        }
        else
        {
            itemLayout = new RemoteItemLayout(mContext);
        }
        // Runs on every row before the data check, so a reused view goes through the same call
        // whether it is then hidden or filled.
        setNormalItemVisible(itemLayout);

        EncodeCurrentSel encodeCurrentSel = mSelChannel.getChannelRemoteManager().getEncodeCurrentSel();
        EncodeSel encodeSel = getSelectedEncodeSel(encodeCurrentSel);
        // Before the data has arrived the rows are shown empty.
        if (null == encodeSel || null == encodeSel.getEncodeCFG())
        {
            hideNormalItem(itemLayout);
            return itemLayout;
        }

        // Local positions: 0 resolution, 1 frame rate, 2 bitrate, 3 audio.
        switch (getNormalItemPosition(position, mDividerPositions))
        {
            // Example: list position 5 lies past the header at 4 and maps to local index 3, the
            // audio row. Position 4 never gets here because it is a header.
            case 0:
                itemLayout.setHasSubModeWithParams(getResourceString(R.string.encode_resolution_page_titile),
                        getResolutionName(encodeCurrentSel, encodeSel.getEncodeCFG().getResolutionID()));
                // Each bind replaces the listener, so a recycled row never keeps the click action
                // of the position it showed before.
                itemLayout.setOnClickListener(v -> {
                    if (null == mEncodePageDelegate)
                    {
                        Log.e(TAG, "(onClick) --- mEncodePageDelegate is null");
                        return;
                    }
                    mEncodePageDelegate.selResolutionItemClick();
                });
                break;
            case 1:
                // Frame rate and bitrate are shown as plain numbers through String.valueOf, with
                // no unit added.
                itemLayout.setHasSubModeWithParams(getResourceString(R.string.quality_page_frame_rate_label),
                        String.valueOf(encodeSel.getEncodeCFG().getFrameRate()));
                itemLayout.setOnClickListener(v -> {
                    if (null == mEncodePageDelegate)
                    {
                        Log.e(TAG, "(onClick) --- mEncodePageDelegate is null");
                        return;
                    }
                    mEncodePageDelegate.selFrameItemClick();
                });
                break;
            case 2:
                itemLayout.setHasSubModeWithParams(getResourceString(R.string.quality_page_bitrate_label),
                        String.valueOf(encodeSel.getEncodeCFG().getBitRate()));
                itemLayout.setOnClickListener(v -> {
                    if (null == mEncodePageDelegate)
                    {
                        Log.e(TAG, "(onClick) --- mEncodePageDelegate is null");
                        return;
                    }
                    mEncodePageDelegate.selBitItemClick();
                });
                break;
            case 3:
                // The check state comes from getAudio() on each draw. The tap only notifies the
                // delegate and does not flip the check here.
                itemLayout.setCheckModeWithParams(getResourceString(R.string.common_audio),
                        encodeSel.getEncodeCFG().getAudio());
                itemLayout.setOnClickListener(v -> {
                    if (null == mEncodePageDelegate)
                    {
                        Log.e(TAG, "(onClick) --- mEncodePageDelegate is null");
                        return;
                    }
                    mEncodePageDelegate.hasAudioCheckClick();
                });
                break;
            default:
                // Reached only if getNormalItemPosition yields a value outside 0 to 3. The row
                // then gets no new text or listener from this call.
                Log.e(TAG, "(getView) --- illegal position " + position);
                break;
        }
        return itemLayout;
    }

    /**
     * Stream selection as the page reads it: 0 sub stream, 2 main stream, 1 extended stream.
     */
    private EncodeSel getSelectedEncodeSel(EncodeCurrentSel encodeCurrentSel)
    {
        if (null == encodeCurrentSel)
        {
            return null;
        }
        // Any value other than 0, 1 or 2 yields null, so getView shows the rows empty.
        int streamSel = encodeCurrentSel.getStreamSel();
        if (0 == streamSel)
        {
            return encodeCurrentSel.getSubEncodeSel();
        }
        else if (2 == streamSel)
        {
            return encodeCurrentSel.getMainEncodeSel();
        }
        else if (1 == streamSel)
        {
            return encodeCurrentSel.getExtendsEncodeSel();
        }
        return null;
    }

    /**
     * Looks the id up among the profiles of the selected stream only, since main, sub and
     * extended streams may use the same id for different resolutions.
     */
    private String getResolutionName(EncodeCurrentSel encodeCurrentSel, int resolutionId)
    {
        // With no profile list on the channel, the resolution row shows an empty name.
        ArrayList<EncodeProfile> encodeProfiles = mSelChannel.getEncodeProfiles();
        if (null == encodeProfiles)
        {
            return "";
        }
        int streamSel = encodeCurrentSel.getStreamSel();
        for (EncodeProfile encodeProfile : encodeProfiles)
        {
            EncodeProfile.ResolutionProfile profile;
            // Unlike getSelectedEncodeSel, every value other than 0 and 1 falls back to the main
            // profile here. getView only calls this for 0, 1 or 2, because any other value leaves
            // encodeSel null.
            if (0 == streamSel)
            {
                profile = encodeProfile.getSubProfile();
            }
            else if (1 == streamSel)
            {
                profile = encodeProfile.getExtendsProfile();
            }
            else
            {
                profile = encodeProfile.getMainProfile();
            }
            // The first profile whose resolution id matches wins. Null profiles are skipped, and
            // no match gives an empty string.
            if (null != profile && profile.getResolutionID() == resolutionId)
            {
                return profile.getResolutionName();
            }
        }
        return "";
    }
}
