/*
 * Concrete subclass of BaseStatusActivity that declares no members of its own.
 */
package com.bc.library.base.activity

class BaseFragmentActivity : BaseStatusActivity() {
}
