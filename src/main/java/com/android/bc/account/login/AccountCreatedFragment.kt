/*
 * Declares an empty BCFragment subclass with no view or behavior of its own.
 */
package com.android.bc.account.login

import com.android.bc.component.BCFragment

class AccountCreatedFragment : BCFragment() {

}
