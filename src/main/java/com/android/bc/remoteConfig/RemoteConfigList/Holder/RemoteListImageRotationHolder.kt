/*
 * Binds an image-rotation model to a centred seek bar. The labels show the model's min and max in
 * degrees, and the bar starts at the current value. Thumb values are rounded to whole degrees both
 * for display and for callbacks. For example, 12.6 shows as "13°". onChange stores the rounded
 * angle through update, while changed passes it to the model's listener.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder

import android.view.View
import android.widget.TextView
import com.android.bc.R
import com.android.bc.component.CenterSeekBar
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListImageRotationModel
import kotlin.math.roundToInt

class RemoteListImageRotationHolder(view: View) : RemoteListAbstractHolder<RemoteListImageRotationModel>(view) {

    private val seekBar: CenterSeekBar = view.findViewById(R.id.seek_bar)!!
    private val minTv: TextView = view.findViewById(R.id.tv_min)!!
    private val maxTv: TextView = view.findViewById(R.id.tv_max)!!


    override fun initHolder(model: RemoteListImageRotationModel?) {
        // A null model leaves the views and the listener unset.
        model?.run {
            minTv.text = "${min}°"
            maxTv.text = "${max}°"
            seekBar.setDefault(min.toFloat(), max.toFloat(), current.toFloat())
            seekBar.setTextFormatter {
               "${it.roundToInt()}°"
            }
            seekBar.setChangeListener(object : CenterSeekBar.ChangeListener {
                override fun onChange(progress: Float) {
                    update(progress.roundToInt())
                }

                override fun changed(progress: Float) {
                    listener.onAngleChange(progress.roundToInt())
                }
            })
        }
    }

}
