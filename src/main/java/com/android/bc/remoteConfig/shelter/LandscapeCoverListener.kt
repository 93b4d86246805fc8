package com.android.bc.remoteConfig.shelter

/**
 * Listener in landscape to handle with actions to the cover.
 *
 */
class LandscapeCoverListener(private val fragment: TrackShelterFragment) :
    ShelterListDialog.ClickShelterListListener {

    /**
     * Passes boardIndex straight through to the fragment with no checks.
     */
    override fun onClickItem(boardIndex: Int) {
        fragment.moveToCover(boardIndex)
    }

    override fun onClickDelete(boardIndex: Int) {
        fragment.deleteCover(boardIndex)
    }
}
