/*
 * Shows one PSTI compliance statement, choosing between two fixed layouts by the
 * IS_IP_CAMERA_STATEMENT argument. Both layouts need a BCNavigationBar with the id navigationBar,
 * because onViewCreated looks it up by that id and wires its left button to go back.
 */
package com.android.bc.sysconfig.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.bc.library.component.BCNavigationBar

class StatementLayoutFragment : BCFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The argument picks the IP camera statement or the NVR statement
        val isIPCamera = arguments?.getBoolean(IS_IP_CAMERA_STATEMENT)
        val view = LayoutInflater.from(context).inflate(R.layout.ip_camera_compliance_layout,container,false)
        // The arguments must be set before this runs, because null arguments make isIPCamera null
        // and !! then throws. A Bundle without the key gives false, which selects the NVR layout.
        return if(!isIPCamera!!){
            LayoutInflater.from(context).inflate(R.layout.nvr_comliance_layout,container,false)
        }else{
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<BCNavigationBar>(R.id.navigationBar)!!.setLeftClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return true
    }
    companion object{
        /**
         * PSTIFragment writes this key.
         */
        val IS_IP_CAMERA_STATEMENT = "IS_IP_CAMERA_STATEMENT"
    }
}
