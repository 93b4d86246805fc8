/*
 * Shows one row per chime alarm configuration entry in a RecyclerView. Each row names the alarm
 * type on the left and, on the right, shows either the selected tone or an off label. The adapter
 * inflates a holder binding for each row, fills it through the holder's initData and hides the
 * divider under the last row. Taps go to a single listener, set through setOnclickItemListener,
 * together with the row's alarm type and music id; until a listener is set, taps do nothing.
 */
package com.android.bc.remoteConfig.chime

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.channel.BC_DINGDONG_ALARM_CFG_BEAN
import com.android.bc.databinding.ChimeAlarmTypeHolderBinding
import com.android.bc.util.Utility.getResString
import com.mcu.bralerex.R

/**
 * dataList is read by position both when a row is bound and when it is tapped, so a tap reports
 * whatever entry sits at that index at click time.
 */
class ChimeAlarmTypeAdapter(var context: Context, var dataList: List<BC_DINGDONG_ALARM_CFG_BEAN>):
    RecyclerView.Adapter<ChimeAlarmTypeAdapter.AlarmTypeHolder>(){

    private var listener: ClickAlarmTypeListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmTypeHolder{
        var binding = ChimeAlarmTypeHolderBinding.inflate(LayoutInflater.from(context),parent,false);
        return AlarmTypeHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AlarmTypeHolder, position: Int) {
        holder.initData(dataList[position]);
        // The divider shows under every row but the last. With three entries, positions 0 and 1
        // show it and position 2 hides it; with one entry it is hidden.
        holder.setBottomLineVisible(position != dataList.size - 1);
        holder.itemView.apply {
            setOnClickListener {
                // The listener is looked up when the tap happens, so a listener set after binding
                // still gets taps, and while it is null the tap is ignored.
                listener?.onClickAlarmType(dataList[position].alarmType,dataList[position].musicId)
            }
        }
    }

    class AlarmTypeHolder(var binding: ChimeAlarmTypeHolderBinding):
        RecyclerView.ViewHolder(binding.root){

            fun initData(bean: BC_DINGDONG_ALARM_CFG_BEAN){
                // enable picks the right-hand value and alarmType picks the left-hand name. A
                // disabled entry shows the off label whatever its musicId. alarmType is compared
                // by exact equality, so a value that matches none of the eight listed leaves the
                // left name as the view already had it.
                bean.apply {
                    if (enable){
                        binding.alarmTypeItem.setCardValue(getDingDongName(musicId));
                    }else{
                        binding.alarmTypeItem.setCardValue(getResString(R.string.common_view_off_full))
                    }
                    // Alarm type bit values reported by the device
                    if (alarmType == 4194304L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_visitor))
                    }else if(alarmType == 131072L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_ai_human_option))
                    }else if(alarmType == 1L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_ai_any_motion_option))
                    } else if(alarmType == 524288L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_ai_vehicle_option))
                    }else if(alarmType == 1048576L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_ai_animal_option))
                    }else if(alarmType == 8388608L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_ai_package_option))
                    } else if(alarmType == 2097152L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.common_other))
                    }else if(alarmType == 16777216L){
                        binding.alarmTypeItem.setCardLeftName(getResString(R.string.cry_detection))
                    }
                }
            }

            fun setBottomLineVisible(isVisible: Boolean){
                Log.d("TAG", "setBottomLineVisible: $isVisible")
                binding.alarmTypeItem.setBottomLineVisibility(isVisible)
            }

            private fun getDingDongName(musicId: Int): String{
                // Ids 1 to 9 map to tones 2 to 10, so musicId 4 shows tone 5. Id 0 formats the
                // default string with the tone title. Any other id, such as 12 or -1, uses the
                // default string as it is, without that format call.
                return when(musicId){
                    0 -> String.format(
                        getResString(R.string.doorbell_chime_2_config_sound_tone_default),
                        getResString(R.string.common_tone_title)
                    )
                    1 -> getResString(R.string.doorbell_chime_2_config_sound_tone2)
                    2 -> getResString(R.string.doorbell_chime_2_config_sound_tone3)
                    3 -> getResString(R.string.doorbell_chime_2_config_sound_tone4)
                    4 -> getResString(R.string.doorbell_chime_2_config_sound_tone5)
                    5 -> getResString(R.string.doorbell_chime_2_config_sound_tone6)
                    6 -> getResString(R.string.doorbell_chime_2_config_sound_tone7)
                    7 -> getResString(R.string.doorbell_chime_2_config_sound_tone8)
                    8 -> getResString(R.string.doorbell_chime_2_config_sound_tone9)
                    9 -> getResString(R.string.doorbell_chime_2_config_sound_tone10)
                    else -> getResString(R.string.doorbell_chime_2_config_sound_tone_default)
                }
            }
        }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnclickItemListener(listener: ClickAlarmTypeListener){
        this.listener = listener
    }

    /**
     * Receives the tapped entry's alarm type and music id, not its position in the list.
     */
    interface ClickAlarmTypeListener{
        fun onClickAlarmType(alarmType: Long,musicId: Int)
    }

}
