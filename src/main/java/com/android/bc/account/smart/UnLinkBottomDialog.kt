/*
 * Shows a bottom sheet that asks the user to confirm an unlink. The companion showNow builds the
 * sheet, stores the caller's callback in onUnlinkClick and shows it at once under a fixed tag.
 * Once the view exists, the sheet's parent view gets a background with rounded top corners. Both
 * buttons close the sheet, and only the unlink button also runs the callback.
 */
package com.android.bc.account.smart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.android.bc.databinding.DialogSmartHomeUnlinkBinding
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Shape
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mcu.bralerex.R

class UnLinkBottomDialog : BottomSheetDialogFragment() {

    private var binding : DialogSmartHomeUnlinkBinding? = null
    /**
     * This is a plain field and is not saved with the fragment state, so a sheet that the system
     * recreates has null here, and tapping unlink then only dismisses it.
     */
    var onUnlinkClick: (() -> Unit)? = null

    companion object {
        private const val TAG = "UnLinkBottomDialog"

        fun showNow( onClick : () -> Unit, fragmentManager : FragmentManager){
            // The tag check stops repeated calls from stacking a second sheet while one is already
            // added.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val dialog = UnLinkBottomDialog()
                dialog.onUnlinkClick = onClick
                // showNow commits synchronously, so a second call made right away already finds
                // the tag.
                dialog.showNow(fragmentManager, TAG)
            }
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSmartHomeUnlinkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Round the top corners of the bottom sheet container
        (view.parent as? View)?.let { parentView ->
            val shape = Shape(Shape.Type.RECTANGLE)
            // Only the two top corners get a 12 dp radius, and the bottom corners stay square.
            val corners = Shape.Corners()
            corners.topLeft = 12f.dp
            corners.topRight = 12f.dp
            shape.corner = corners
            val solid = Shape.Solid()
            solid.color = requireContext().getColor(R.color.bg_02)
            shape.solid = solid
            parentView.background = shape.build()
        }
        binding?.tvUnlink?.setOnClickListener {
            // dismiss is called before the callback, so the callback runs while the sheet is
            // already closing.
            dismiss()
            onUnlinkClick?.invoke()
        }

        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
    }
}
