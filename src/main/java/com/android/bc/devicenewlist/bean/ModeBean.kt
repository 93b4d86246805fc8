/*
 * Declares ModeBean, a class with no members.
 */
package com.android.bc.devicenewlist.bean

class ModeBean
