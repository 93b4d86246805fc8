/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.android.bc.deviceList.bean

class ModeBean
