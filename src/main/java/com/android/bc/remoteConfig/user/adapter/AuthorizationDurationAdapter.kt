/*
 * Shows a single-choice list of seven fixed authorization durations, from 1 day to 3 years, with
 * nothing selected at first. Each row is a label paired with a selected flag. A tap first reports
 * the position through click, then clickItem moves the selection and redraws only the rows that
 * changed.
 */
package com.android.bc.remoteConfig.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.bc.databinding.ItemAuthorizationDurationBinding
import com.bc.library.extension.setVisibility
import com.bc.library.util.ContextUtils
import com.mcu.bralerex.R

class AuthorizationDurationAdapter (
    var click :(Int) ->Unit
    ):RecyclerView.Adapter<AuthorizationDurationAdapter.AuthorizationDurationViewHolder>(){
    /**
     * first is the display label and second is the selected flag. The day labels put a space
     * before the unit; the year labels do not.
     */
    var lists:MutableList<Pair<String, Boolean>>  = mutableListOf()
    init {
        lists=mutableListOf(
            Pair("1"+ " " +ContextUtils.get().getString(R.string.common_days),false),
            Pair("7"+ " " +ContextUtils.get().getString(R.string.common_days),false),
            Pair("30"+ " " +ContextUtils.get().getString(R.string.common_days),false),
            Pair("180"+ " " +ContextUtils.get().getString(R.string.common_days),false),
            Pair("1"+ContextUtils.get().getString(R.string.common_year),false),
            Pair("2"+ContextUtils.get().getString(R.string.common_years),false),
            Pair("3"+ContextUtils.get().getString(R.string.common_years),false)
        )
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorizationDurationViewHolder {
        val binding: ItemAuthorizationDurationBinding = ItemAuthorizationDurationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AuthorizationDurationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuthorizationDurationViewHolder, position: Int) {

        holder.setView(lists[position])
        holder.itemView.setOnClickListener {

            // click runs before clickItem, so the callback still sees the old selection in lists.
            click(position)
            clickItem(position)
        }
    }

    /**
     * Tapping the row that is already selected changes nothing. Otherwise the target row is set to
     * true and any other true row is cleared. For example, with row 1 selected, tapping row 3
     * gives two notifyItemChanged calls, for rows 3 and 1.
     */
    fun clickItem(position: Int) {
        if (lists[position].second){

            return
        }else{

            for (i in lists.indices){
            // Rows are immutable Pairs, so each change builds a new Pair that keeps the row's
            // label.
            val (type, _)=lists[i]
                if (i==position){
                    lists[position]= Pair(type,true)
                    notifyItemChanged(position)
                }else{
                    if (lists[i].second){
                        lists[i]= Pair(type,false)
                        notifyItemChanged(i)
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int = lists.size


    inner class AuthorizationDurationViewHolder(var binding: ItemAuthorizationDurationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setView(pair:Pair<String,Boolean>) {
            binding.tvItemAuthorizationDuration.text=pair.first
            // The selected flag drives the indicator image's visibility.
            binding.ivItemAuthorizationDuration.setVisibility(pair.second)
        }

    }
}
