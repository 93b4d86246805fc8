/*
 * Callbacks a listener receives when an album media query or delete finishes.
 */
package com.android.bc.album;

public interface AlbumSqlCompleteDelegate {
    void onQueryComplete();
    void onDeleteSuccessfully();
    void onDeleteFail();
}
