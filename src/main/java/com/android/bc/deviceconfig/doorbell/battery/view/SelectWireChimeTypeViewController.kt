/*
 * Drives SelectWireChimeTypeView. It builds the view through the factory and, on attach,
 * preselects a card from the view model's current chime type. It turns Next into a setDingDongCtrl
 * call and follows the view model's setCtrlEvent to show loading and to report success or failure
 * back to its caller.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellChimeConnectionViewModel
import com.bc.library.util.Image
import com.bc.library.view.navigation.PopResult
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewStackEntry
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectWireChimeTypeViewController(
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory,
    private val coroutineScope: CoroutineScope,
    private val mechanicalImage: Image,
    private val digitImage: Image,
    private val viewModel: BatteryDoorbellChimeConnectionViewModel,
    val onSetSuccess: () -> Unit,
    val onConnectFailure: () -> Unit,
    private val onNotKnownWhatTypeClick: () -> Unit,
    private val onPop: () -> PopResult,
) : ViewController<SelectWireChimeTypeView>() {

    /**
     * Maps the choice to a chime value. Mechanical sends 3; otherwise a current checkChimeType of
     * 4 or 5 is kept, and any other value falls back to 4. For example, with checkChimeType 5 and
     * the digital card chosen, 5 is sent.
     */
    override fun buildView(entry: ViewStackEntry): SelectWireChimeTypeView = viewFactory.SelectWireChimeTypeView(onDoNotKnowWhatType = onNotKnownWhatTypeClick,
        onNext = {
                val chime = when {
                    it -> 3
                    setOf(5, 4).contains(viewModel.checkChimeType) -> viewModel.checkChimeType // 电子
                    else -> 4 // 电子
                }
                viewModel.setDingDongCtrl(chime, true, false)
        }, mechanicalImage = mechanicalImage, digitImage = digitImage)

    override fun onAttach(view: SelectWireChimeTypeView, entry: ViewStackEntry) {
        view.setIsLoading(false)

        // Any type other than 4 or 5 preselects the mechanical card. Either branch also enables
        // Next.
        if (viewModel.checkChimeType == 4 || viewModel.checkChimeType == 5) {
            view.setDigit()
        } else {
            view.setMechanical()
        }

        // Launching with entry.job as the parent ties the collection to the stack entry, so
        // cancelling that job stops it.
        coroutineScope.launch(entry.job) {
            viewModel.setCtrlEvent.collect { status ->
                view.setIsLoading(status == SetDingDongCtrlStatus.Loading)
                when(status) {
                    is SetDingDongCtrlStatus.Failure -> {
                        onConnectFailure()
                    }
                    is SetDingDongCtrlStatus.Success -> {
                        onSetSuccess()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDetach(view: SelectWireChimeTypeView) { }

    /**
     * Pop handling is left entirely to the lambda supplied by the caller.
     */
    override fun onPop(view: SelectWireChimeTypeView, targetRoute: String?): PopResult = onPop()
}
