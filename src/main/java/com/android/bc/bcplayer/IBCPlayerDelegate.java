/*
 * Callbacks a player sends to its host about cell clicks, layout, paging, zoom and help buttons.
 * Every method has a default body, so a host overrides only the events it cares about. Cell events
 * carry the cell index, and the two boolean queries default to false, so those gestures are
 * refused unless the host opts in.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.TransformInfo;

public interface IBCPlayerDelegate {
    default void playerCellDidSingleClick(int cellIndex) {
    }

    default void playerCellDidDoubleClick(int cellIndex) {
    }

    default void playerLayoutDidChange() {
    }

    default void onPlayerScrollDown() {
    }

    default void onDisconnectedHelpButtonClick(int cellIndex) {
    }

    default void onEncryptViewButtonClick(int cellIndex) {
    }

    default void onPrivacyModeButtonClick(int cellIndex) {
    }

    /**
     * Returning false by default means the fish drag is refused unless the host overrides this.
     */
    default boolean acceptFishDrag() {
        return false;
    }

    default void onPageChanged(int oldIndex, int newIndex) {
    }

    default void onPageScroll() {
    }

    default void onCellMake() {
    }

    default void onDisplaySizeChange(float displayWidth, float displayHeight) {
    }

    default void onTransformChange(TransformInfo transformInfo) {
    }

    default void onHddHelpButtonClick() {
    }

    /**
     * Defaults to false, so electronic zoom-in is refused unless the host overrides this.
     */
    default boolean acceptElectronicZoomIn() {
        return false;
    }

    default void playerCellOnStartElectronicZoomIn() {
    }

    default void scrollLayoutZoomIn() {
    }

    default void scrollLayoutZoomOut() {
    }

    default void reconnectViewClick(int cellIndex) {
    }
}
