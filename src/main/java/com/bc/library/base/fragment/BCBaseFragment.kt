/*
 * Base fragment that moves between fragments inside one container view and tracks whether it is
 * shown to the user. Each instance keeps a container id and copies it to every fragment it opens.
 * A fragment must therefore first be placed with addFragmentToContainer or given setContainerId,
 * or the navigation methods log and return. Navigation builds a FragmentManager transaction, picks
 * an animation from the AnimMode int (-1 none, 1 the standard open transition, any other value the
 * four slide animations), tags the new fragment with its class name and commits. onResume, onStop
 * and onHiddenChanged drive onFragmentVisible and onFragmentInVisible, each guarded by the stored
 * visibility flag.
 */
package com.bc.library.base.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bc.library.BCLog
import com.bc.resources.R

open class BCBaseFragment : Fragment() {

    companion object {
        /**
         * Uses a plain commit, which throws if the host has already saved its state.
         */
        fun addFragmentToContainer(fragmentManager: FragmentManager?, containerViewId: Int, fragment: BCBaseFragment?) {
            addFragmentToContainer(fragmentManager, containerViewId, fragment, false)
        }

        /**
         * The container id is set before adding so the new fragment can later open its own
         * sub-fragments in the same view. Null inputs do nothing; allowStateLoos chooses
         * commitAllowingStateLoss, which still commits after state is saved.
         */
        fun addFragmentToContainer(fragmentManager: FragmentManager?, containerViewId: Int, fragment: BCBaseFragment?, allowStateLoos: Boolean) {
            if (null == fragment || null == fragmentManager) {
                return
            }
            fragment.setContainerId(containerViewId)
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerViewId, fragment, fragment.javaClass.name)
            if (allowStateLoos) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }

        /**
         * Null inputs are ignored; the removal is committed without a back stack entry.
         */
        fun removeFragment(fragmentManager: FragmentManager?, fragment: BCBaseFragment?) {
            if (null == fragment || null == fragmentManager) {
                return
            }
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }

        /**
         * Replaces srcFragment with dstFragment in srcFragment's container, with no back stack
         * entry and no animation (-1).
         */
        fun replaceFragment(srcFragment: BCBaseFragment?, dstFragment: BCBaseFragment?) {
            if (null != srcFragment && null != dstFragment) {
                srcFragment.replaceWithFragment(dstFragment, false, -1)
            }
        }
    }
    private var mContainerId = -1
    private var mIsFragmentVisible = false
    private val mUIHandler = Handler(Looper.getMainLooper())
    private val TAG = "BCBaseFragment"

    /**
     * Same as the companion version, but logs when either fragment is null.
     */
    open fun replaceFragment(srcFragment: BCBaseFragment?, dstFragment: BCBaseFragment?) {
        if (null == srcFragment || null == dstFragment) {
            Log.e(TAG, "(replaceFragment) --- fragment is null")
            return
        }
        srcFragment.replaceWithFragment(dstFragment, false, -1)
    }

    /**
     * Adds the fragment on top and hides this one instead of replacing it, so this fragment and
     * its view are kept. Example: animRes 2 gives the slide animations, 1 the open transition, -1
     * none.
     */
    private fun addSubFragment(fragment: BCBaseFragment?, @AnimMode animRes: Int) {
        if (null == fragment) {
            Log.e(TAG, "(addSubFragment) --- can not add an null fragment")
            return
        }
        // The manager holding this fragment; it is null when the fragment is not attached.
        val fragmentManager = fragmentManager
        if (null == fragmentManager) {
            BCLog.e(TAG, "(addFragment) --- fragment manager is null")
            return
        }
        if (-1 == mContainerId) {
            BCLog.e(TAG, "(addSubFragment) --- error container id --- try to use addFragment(int containerViewId, BCFragment fragment)")
            return
        }
        fragment.mContainerId = mContainerId
        val transaction = fragmentManager.beginTransaction()
        if (-1 != animRes) {
            if (1 == animRes) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                transaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right)
            }
        }
        transaction.add(mContainerId, fragment, fragment.javaClass.name)
        // Hiding this fragment calls its onHiddenChanged(true), which reports it invisible.
        transaction.hide(this)
        // Both the add and the hide go into one entry, so popping it removes the sub-fragment and
        // shows this fragment again.
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    // 子类可在跳转子页面前重写
    open fun onWillGoToSubFragment() {

    }

    /**
     * replace removes whatever fragments are in the container, this one included. Without
     * addToBackStack, back cannot return to it.
     */
    open fun replaceWithFragment(fragment: BCBaseFragment?, addToBackStack: Boolean, @AnimMode animRes: Int) {
        if (null == fragment) {
            BCLog.e(TAG, "(replaceWithFragment) --- can not add an null fragment")
            return
        }
        val fragmentManager = fragmentManager
        if (null == fragmentManager) {
            BCLog.e(TAG, "(replaceFragment) --- fragment manager is null")
            return
        }
        if (-1 == mContainerId) {
            BCLog.e(TAG, "(replaceFragment) --- error container id")
            return
        }
        fragment.mContainerId = mContainerId
        val transaction = fragmentManager.beginTransaction()
        if (-1 != animRes) {
            if (1 == animRes) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                transaction.setCustomAnimations(
                        R.anim.new_fragment_enter_from_right,
                        R.anim.new_fragment_leave_to_left,
                        R.anim.old_fragment_reenter_from_left,
                        R.anim.old_fragment_leave_to_right)
            }
        }
        transaction.replace(mContainerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    /**
     * Works on fragments nested in this one through childFragmentManager, using the same stored
     * container id.
     */
    open fun replaceChildWithFragment(fragment: BCBaseFragment, addToBackStack: Boolean, @AnimMode animRes: Int) {
        val fragmentManager = childFragmentManager
        if (-1 == mContainerId) {
            BCLog.e(TAG, "(replaceFragment) --- error container id")
            return
        }
        fragment.mContainerId = mContainerId
        val transaction = fragmentManager.beginTransaction()
        if (-1 != animRes) {
            if (1 == animRes) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                transaction.setCustomAnimations(
                    R.anim.new_fragment_enter_from_right,
                    R.anim.new_fragment_leave_to_left,
                    R.anim.old_fragment_reenter_from_left,
                    R.anim.old_fragment_leave_to_right)
            }
        }
        transaction.replace(mContainerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    /**
     * Runs through the manager holding this fragment. It quietly does nothing once state is saved,
     * because commit would throw then.
     */
    open fun replaceParentWithFragment(fragment: BCBaseFragment, addToBackStack: Boolean, @AnimMode animRes: Int) {
        val fragmentManager = parentFragmentManager
        if (-1 == mContainerId) {
            BCLog.e(TAG, "(replaceFragment) --- error container id")
            return
        }
        // Checked before any transaction is built, so nothing is partly set up.
        if (isStateSaved) {
            return
        }
        fragment.mContainerId = mContainerId
        val transaction = fragmentManager.beginTransaction()
        if (-1 != animRes) {
            if (1 == animRes) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            } else {
                transaction.setCustomAnimations(
                    R.anim.new_fragment_enter_from_right,
                    R.anim.new_fragment_leave_to_left,
                    R.anim.old_fragment_reenter_from_left,
                    R.anim.old_fragment_leave_to_right)
            }
        }
        transaction.replace(mContainerId, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    open fun removeFragment(fragmentManager: FragmentManager?, fragment: BCBaseFragment?) {
        if (null == fragment || null == fragmentManager) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }

    /**
     * Skipped after state is saved so the later commit cannot throw. The default animation 2 is
     * the slide set.
     */
    open fun goToSubFragment(fragment: BCBaseFragment?) {
        if (isStateSaved) {
            return
        }
        goToSubFragment(fragment, 2) // 默认动画为左右滑动
    }

    /**
     * The hook runs before the add, so subclasses can prepare first. This overload does not check
     * isStateSaved.
     */
    open fun goToSubFragment(fragment: BCBaseFragment?, @AnimMode animationRes: Int) {
        this.onWillGoToSubFragment()
        addSubFragment(fragment, animationRes)
    }

    open fun replaceToSubFragment(fragment: BCBaseFragment?) {
        if (isStateSaved) {
            return
        }
        replaceToSubFragment(fragment, 2) // 默认动画为左右滑动
    }

    /**
     * Always adds to the back stack, so back returns to the replaced fragment.
     */
    open fun replaceToSubFragment(fragment: BCBaseFragment?, @AnimMode animationRes: Int) {
        this.onWillGoToSubFragment()
        replaceWithFragment(fragment, true, animationRes)
    }

    /**
     * A fragment that is shown again counts as visible only while it is resumed; otherwise
     * onResume reports it later. The flag checks stop duplicate calls.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        BCLog.d(TAG,"onHiddenChanged: $hidden     "+this::class.java.simpleName+"    hash:"+this.hashCode())
        if (!hidden && isResumed && !mIsFragmentVisible) {
            onFragmentVisible()
        }
        if (hidden && mIsFragmentVisible) {
            onFragmentInVisible()
        }
    }

    /**
     * The activity's runOnUiThread runs the task at once when called on the UI thread. Without an
     * activity, the main-looper handler always queues it.
     */
    protected open fun runOnUiThread(runnable: Runnable?) {
        if (null == runnable) {
            return
        }
        if (null != activity) {
            activity!!.runOnUiThread(runnable)
        } else {
            mUIHandler.post(runnable)
        }
    }

    /**
     * Always goes through the main-looper handler, so it runs after millsDelay milliseconds even
     * when called from the UI thread.
     */
    protected open fun runOnUiThread(runnable: Runnable?, millsDelay: Int) {
        if (null == runnable) {
            return
        }
        mUIHandler.postDelayed(runnable, millsDelay.toLong())
    }

    open fun getContainerId(): Int {
        return mContainerId
    }

    open fun setContainerId(containerId: Int) {
        mContainerId = containerId
    }

    fun getMUIHandler(): Handler {
        return mUIHandler
    }

    override fun onResume() {
        super.onResume()
        BCLog.d(TAG,"onResume: "+this::class.java.simpleName+"    hash:"+this.hashCode()+"isHidden:"+this.isHidden)
        // Hidden fragments still receive onResume, so this requires both this fragment and its
        // parent to be shown.
        if (!isHidden && (parentFragment == null || !requireParentFragment().isHidden) && !mIsFragmentVisible) {
            onFragmentVisible()
        }
    }

    override fun onStop() {
        super.onStop()
        BCLog.d(TAG,"onStop: "+this::class.java.simpleName+"    hash:"+this.hashCode()+"isHidden:"+this.isHidden)
        // A hidden fragment was already reported invisible by onHiddenChanged, so only a shown one
        // is reported here.
        if (!isHidden && (parentFragment == null || !requireParentFragment().isHidden) && mIsFragmentVisible) {
            onFragmentInVisible()
        }
    }

    /**
     * Subclass overrides must call super, or the flag that guards these callbacks goes out of
     * step.
     */
    protected open fun onFragmentInVisible() {
        BCLog.d(TAG,"onFragmentInVisible: "+this::class.java.simpleName+"    hash:"+this.hashCode())
        mIsFragmentVisible = false
    }

    /**
     * Subclass overrides must call super so the flag stays true while visible.
     */
    protected open fun onFragmentVisible() {
        BCLog.d(TAG,"onFragmentVisible: "+this::class.java.simpleName+"    hash:"+this.hashCode())
        mIsFragmentVisible = true
    }

    open fun backToLastFragment() {
        // With no manager or an empty back stack, the activity handles back. Otherwise the latest
        // entry is popped, for example undoing an add and hide from goToSubFragment.
        if (null == getFragmentManager() || requireFragmentManager().backStackEntryCount <= 0) {
            activity?.onBackPressed()
        } else {
            requireFragmentManager().popBackStack()
        }
    }

    open fun isFragmentVisible(): Boolean {
        return mIsFragmentVisible
    }

    /**
     * Kept only in source and given no allowed values, so any Int is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AnimMode

    open fun isHaveFocus(): Boolean {
        // True only when the activity has a focused view whose window token is set.
        return null != activity && activity!!.currentFocus != null && null != activity!!.currentFocus!!.windowToken
    }

    open fun hideSoftInput() {
        // Posted to the main thread, so focus is checked again when the task runs.
        mUIHandler.post {
            if (isHaveFocus()) {
                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Runs at once on the calling thread, which must be able to reach the activity's views.
     */
    open fun hideSoftInputSync() {
        if (isHaveFocus()) {
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
