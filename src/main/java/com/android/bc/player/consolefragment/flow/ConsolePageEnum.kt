/*
 * Lists the pages the console switches between; ConsolePage is the default.
 */
package com.android.bc.player.consolefragment.flow

enum class ConsolePageEnum {
    ConsolePage,
    PlayBackPage,
    QuickReply,
    Reorientation,
    ZOOM_IN_OUT,
    TALK,
}
