/*
 * Shows two swipeable step images for resetting a device, with two dot indicators that track the
 * current page. onCreateView inflates the layout. onViewCreated looks up the views, wires back
 * navigation, then calls initViewPager. initViewPager builds a ResetChimeAdapter over two drawable
 * ids and registers a page callback that selects the matching dot. The adapter gives each page an
 * empty full-size FrameLayout, and on each bind replaces its content with a new ImageView for that
 * position's drawable.
 */
package com.android.bc.remoteConfig.chime

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.bc.library.component.BCNavigationBar

class ResetDeviceFragment : BCFragment() {

    /**
     * These views are nullable fields set in onViewCreated; initViewPager and its page callback
     * dereference them with !!, so they must not run before the lookups.
     */
    private var navigationBar: BCNavigationBar? = null
    private var viewPager2: ViewPager2? = null
    private var firstDot: ImageView? = null
    private var secondDOt: ImageView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.reset_chime_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBar = view.findViewById<BCNavigationBar?>(R.id.navigation_bar)
        // The left button goes through onBackPressed, so a tap and a system back take the same
        // path.
        navigationBar?.setLeftClickListener {
            onBackPressed()
        }
        viewPager2 = view.findViewById(R.id.view_pager)
        firstDot = view.findViewById(R.id.first_step)
        secondDOt = view.findViewById(R.id.second_step)
        // Must come after the findViewById calls above, because initViewPager and its callback use
        // viewPager2 and both dots with !!.
        initViewPager()
    }

    /**
     * Pops back to the previous fragment first, then returns whatever the base class reports.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initViewPager() {
        // If the fragment has no context, the pager is left without an adapter.
        val context = this.context ?: return
        // The order of ids sets the page order: index 0 is step 1 and index 1 is step 2, which
        // matches the dot handling in onPageSelected.
        val list = ArrayList<Int>()
        list.add(com.mcu.bralerex.R.drawable.reset_doorbell_step_1)
        list.add(com.mcu.bralerex.R.drawable.reset_doorbell_step_2)
        val adapter = ResetChimeAdapter(context, list)
        viewPager2!!.adapter = adapter
        viewPager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only positions 0 and 1 change the dots; any other position leaves both as they
                // were, which fits the two-item list.
                if (position == 0) {
                    firstDot!!.isSelected = true
                    secondDOt!!.isSelected = false
                }
                if (position == 1) {
                    firstDot!!.isSelected = false
                    secondDOt!!.isSelected = true
                }
            }
        })
    }

    /**
     * Both constructor parameters are nullable; getItemCount treats a null list as zero pages,
     * while onBindViewHolder uses !! on it.
     */
    private class ResetChimeAdapter(
            private val context: Context?,
            private val resourceIdList: ArrayList<Int>?) : RecyclerView.Adapter<ResetChimeAdapter.ResetChimeHolder>() {


        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): ResetChimeHolder {
            // The page container is built in code; ViewPager2 requires its pages to fill the
            // pager, hence MATCH_PARENT in both directions.
            val layout = FrameLayout(parent.context)
            layout.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            return ResetChimeHolder(layout)
        }

        override fun onBindViewHolder(holder: ResetChimeHolder, position: Int) {
            Log.d("ResetChimeAdapter", "onBindViewHolder: $position")
            // A new ImageView is made on every bind, so a recycled holder gets fresh content
            // rather than reusing its old image view.
            val view = ImageView(context)
            view.setImageResource(this.resourceIdList!![position])
            val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            holder.addImage(view, layoutParams)
        }

        override fun getItemCount(): Int {
            return resourceIdList?.size ?: 0
        }

        /**
         * The holder keeps its FrameLayout as contentView; addImage clears it before adding, so a
         * page shows at most one image even after it is rebound.
         */
        private class ResetChimeHolder constructor(var contentView: ViewGroup) :
                RecyclerView.ViewHolder(contentView) {

            fun addImage(view: ImageView, layoutParams: FrameLayout.LayoutParams) {
                contentView.removeAllViews()
                contentView.addView(view, layoutParams)
            }
        }
    }
}
