/*
 * Declares an empty class with no state or members.
 */
package com.android.bc.deviceList.bean

class RegisterBean
