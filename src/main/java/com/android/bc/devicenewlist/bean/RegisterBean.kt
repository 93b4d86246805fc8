/*
 * Declares an empty class with no fields, constructor arguments or behavior.
 */
package com.android.bc.devicenewlist.bean

class RegisterBean
