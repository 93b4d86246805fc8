/*
 * Bottom dialog that lets the user toggle a timestamp option, previews the matching trajectory
 * image, and passes the choice to a listener when download is tapped. The timestamp button's
 * selected state is the only store of the choice: onCreate starts it selected, each tap flips it
 * and swaps the preview, and the download tap reads it. The listener field is read at click time,
 * so it can be set before or after the dialog is shown.
 */
package com.android.bc.player

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.android.bc.databinding.DownloadTrajectoryDialogBinding
import com.mcu.bralerex.R

class DownloadTrajectoryDialog(context: Context): Dialog(context) {
    private lateinit var binding: DownloadTrajectoryDialogBinding
    private var listener: OnClickGenerateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DownloadTrajectoryDialogBinding.inflate(layoutInflater)
        addContentView(binding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // Transparent background so only the inflated layout's own shape shows; the window is then
        // stretched to full width and pinned to the bottom.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)

        setCanceledOnTouchOutside(true)

        binding.ivTimestampButton.isSelected = true
        binding.ivTrajectory.setImageResource(R.drawable.motiotrack_pic_timemark)
        setListener()
    }

    private fun setListener(){
        binding.ivTimestampButton.setOnClickListener {
            binding.ivTimestampButton.isSelected = !binding.ivTimestampButton.isSelected
            if (binding.ivTimestampButton.isSelected){
                binding.ivTrajectory.setImageResource(R.drawable.motiotrack_pic_timemark)
            }
            else{
                binding.ivTrajectory.setImageResource(R.drawable.motiotrack_pic)
            }
        }

        binding.tvDownloadButton.setOnClickListener {
            // With no listener set the tap does nothing, and the dialog is not dismissed here.
            listener?.onClickGenerate(binding.ivTimestampButton.isSelected)
        }
    }

    fun setClickGenerateListener(listener: OnClickGenerateListener){
        this.listener = listener
    }

    interface OnClickGenerateListener{
        fun onClickGenerate(isOpenTimestamp: Boolean)
    }

    private val TAG = "DownloadTrajectoryDialog"
}
