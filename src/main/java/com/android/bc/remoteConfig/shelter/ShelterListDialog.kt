/*
 * Shows a side panel for landscape, 252 dp wide, full height and pinned to the end edge, that
 * lists covers from dataList or shows a no-mask tip when the list is empty. Row taps and delete
 * taps from LandTrackShelterAdapter first dismiss the panel and then forward the item's boardIndex
 * to the ClickShelterListListener. LandscapeCoverListener is one such listener, and it turns these
 * calls into moveToCover or deleteCover on TrackShelterFragment.
 */
package com.android.bc.remoteConfig.shelter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.deviceList.BCItemDecor
import com.bc.library.extension.dp
import com.mcu.bralerex.R

/**
 * Dialog for showing shelter list in landscape version.
 *
 */
class ShelterListDialog(context: Context, val dataList: List<TrackItemBean>) : Dialog(context) {
    /**
     * With no listener set, taps on rows only dismiss the panel.
     */
    private var listener: ClickShelterListListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to run before setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The decor background is cleared and the window made transparent, so only the layout's
        // own background shows.
        window?.decorView?.background = null
        window?.setBackgroundDrawableResource(R.color.transparent)

        val contentView = LayoutInflater.from(context).inflate(com.android.bc.R.layout.shelter_list_dialog_layout, null)
        setContentView(contentView)
        // setLayout comes after setContentView. The width is fixed at dp(252), the height fills
        // the screen, and Gravity.END places the panel at the end edge.
        window?.setLayout(dp(252), ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.END)

        val ivClose = contentView.findViewById<ImageView>(com.android.bc.R.id.ivCloseShelterList)!!
        val tvNoMaskTip = contentView.findViewById<TextView>(com.android.bc.R.id.tvNoMaskTip)!!
        ivClose.setOnClickListener {
            dismiss()
        }
        // For an empty list the RecyclerView is never set up and only the tip is shown; otherwise
        // the tip keeps the visibility set in its layout.
        if (dataList.isEmpty()) {
            tvNoMaskTip.visibility = View.VISIBLE
        } else {
            val shelterList = contentView.findViewById<RecyclerView>(com.android.bc.R.id.shelterList)!!
            initRecyclerView(shelterList)
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val itemDecoration = BCItemDecor(dp(10), 1, 0, dp(60))
        val adapter = LandTrackShelterAdapter(context, dataList)

        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnClickItemListener(object : LandTrackShelterAdapter.OnClickItemListener {

            override fun onClickDelete(boardIndex: Int) {
                // The panel is dismissed before the listener runs, so the listener acts with the
                // panel already closing.
                dismiss()
                listener?.onClickDelete(boardIndex)
            }

            override fun onClickItem(boardIndex: Int) {
                dismiss()
                listener?.onClickItem(boardIndex)
            }
        })
    }

    fun setOnClickShelterListListener(listener: ClickShelterListListener) {
        this.listener = listener
    }

    interface ClickShelterListListener {
        fun onClickDelete(boardIndex: Int)

        fun onClickItem(boardIndex: Int)
    }
}
