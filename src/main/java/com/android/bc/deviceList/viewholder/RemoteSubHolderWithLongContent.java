/*
 * Binds a settings row whose right-hand text can be long and, when the item allows it, can be
 * selected and copied to the system clipboard. The row also shows a title, an optional left image,
 * an explanation line, a next arrow and a red dot. The next arrow and the row's click handling are
 * linked: a row with its arrow hidden gets no click listener.
 */
package com.android.bc.deviceList.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteSubItemWithLongContent;
import com.android.bc.global.GlobalApplication;
import com.bc.library.BCLog;

public class RemoteSubHolderWithLongContent extends RemoteViewHolder<RemoteSubItemWithLongContent>
{
    private TextView mTvRemoteSub;
    private TextView mTvSubRight;
    private View     mVRemoteSubLine;
    private final View mImRight;
    private final TextView mTvExplain;
    private ImageView      mTextLeftImageView;

    public RemoteSubHolderWithLongContent(View itemView)
    {
        super(itemView);
        mTvRemoteSub = itemView.findViewById(R.id.tv_remote_sub);
        mTvSubRight = itemView.findViewById(R.id.tv_sub_right);
        mVRemoteSubLine = itemView.findViewById(R.id.v_remote_sub_line);
        mImRight = itemView.findViewById(R.id.right_image_button);
        mTvExplain = itemView.findViewById(R.id.tv_explain);
        mTextLeftImageView = itemView.findViewById(R.id.text_left_iamge_view);
    }

    @Override
    public void bindViewData(RemoteSubItemWithLongContent item)
    {
        mVRemoteSubLine.setBackgroundResource(item.isBottomLineFill() ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        mTvRemoteSub.setText(item.getTitle());
        mTvSubRight.setText(item.getRightText());
        // GONE releases the arrow's space, so the long right text can use the full width.
        mImRight.setVisibility(item.isHideNext() ? View.GONE : View.VISIBLE);
        // A drawable value of -1 means there is no image; setting a null drawable clears any image
        // left from a previous bind.
        if(-1 != item.getTextLeftDrawable()){
            mTextLeftImageView.setImageResource(item.getTextLeftDrawable());
        }
        else
        {
            mTextLeftImageView.setImageDrawable(null);
        }
        // With no listener nothing is changed; otherwise rows with a next arrow report their tag,
        // and rows without one have their click listener removed so that tapping does nothing.
        if (mListener != null)
        {
            if (!item.isHideNext())
            {
                itemView.setOnClickListener(v -> mListener.onItemEvent(item.getTag(), false, null));
            }
            else
            {
                itemView.setOnClickListener(null);
            }
        }
        // An empty or null explanation hides the line.
        if (!TextUtils.isEmpty(item.getExplain()))
        {
            mTvExplain.setVisibility(View.VISIBLE);
            mTvExplain.setText(item.getExplain());
        }
        else
        {
            mTvExplain.setVisibility(View.GONE);
        }
        // Copy mode makes the right text enabled and selectable, so the user can select part of
        // it, and adds a long press that copies all of it.
        if(item.isCopy())
        {
            mTvSubRight.setEnabled(true);
            mTvSubRight.setTextIsSelectable(true);

            mTvSubRight.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ClipboardManager myClipboard;
                    // The clipboard service is looked up from the application context on each long
                    // press.
                    myClipboard = (ClipboardManager) GlobalApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (myClipboard != null) {
                        BCLog.i("RemoteSubHolderWithLongContent copy to board");
                        ClipData myClip;
                        // The text is read at press time, so the copy matches what is shown then;
                        // the clip has a null label.
                        myClip = ClipData.newPlainText(null, mTvSubRight.getText());
                        myClipboard.setPrimaryClip(myClip);
                    }
                    // Returning false leaves the long press unconsumed, so the TextView's own
                    // long-press handling still runs.
                    return false;
                }
            });
        }else
        {
            mTvSubRight.setTextIsSelectable(false);
            mTvSubRight.setEnabled(false);
        }
        // The red dot is looked up on each bind rather than cached in a field.
        itemView.findViewById(R.id.v_red).setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);

    }
}
