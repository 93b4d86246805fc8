/*
 * A FrameLayout that inflates its own content as soon as it is built, then lets the host fill its
 * two text lines from string resource ids and attach an action to its config button.
 */
package com.android.bc.iot.repeater.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.bc.databinding.RepeaterNoneExtWifiSrcBinding
import com.bc.library.extension.getStringRes

class NoneExtWifiSource: FrameLayout{
    /**
     * Assigned in initView during construction, so setTitle and setToggle can be called as soon as
     * the view exists.
     */
    lateinit var binding : RepeaterNoneExtWifiSrcBinding
    constructor(context:Context) : this(context,null)
    constructor(context:Context, attrs: AttributeSet?):this(context,attrs,0)
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int):this(context,attrs,defStyleAttr,0)
    /**
     * Each shorter constructor delegates down to this one, so initView runs exactly once whichever
     * constructor is used.
     */
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int, defStyleRes:Int):super(context,attrs,defStyleAttr,defStyleRes){
        initView()
    }
    fun initView(){
        binding = RepeaterNoneExtWifiSrcBinding.inflate(LayoutInflater.from(context),this,true)
    }

    // Title and description texts
    fun setTitle(title:Int,des:Int){
        binding.tvInfo1.text = getStringRes(title)
        binding.tvInfo2.text = getStringRes(des)
    }

    fun setToggle(block:()-> Unit){
        binding.gotoConfigSignal.setOnClickListener{
            block()
        }
    }
}
