package io.garvotix.exchange.base.ui

import androidx.fragment.app.Fragment

open class BaseVisibleFragment : Fragment() {

    /**
     * This is true only between a setVisible and a setInvisible that passed their guards.
     */
    private var mIsFragmentVisible = false
    /**
     * This stays true until the first onVisible, so only that call gets isFirstVisible true.
     */
    private var mIsFragmentVisibleFirst = true

    /**
     * Dispatch invisible events to associated child fragments that implement [BaseVisibleFragment].
     *
     *
     * This method calls the [BaseVisibleFragment.setInvisible] method of all associated child
     * fragments that inherit [BaseVisibleFragment].
     *
     * @see BaseVisibleFragment
     */
    fun dispatchInvisibleToChildren() {
        for (childFragment in childFragmentManager.fragments) {
            if (childFragment is BaseVisibleFragment) {
                childFragment.setInvisible()
            }
        }
    }

    /**
     * Dispatch visible events to associated child fragments that implement [BaseVisibleFragment].
     *
     *
     * This method calls the [BaseVisibleFragment.setVisible] method of all associated child
     * fragments that inherit [BaseVisibleFragment].
     *
     * @see BaseVisibleFragment
     */
    fun dispatchVisibleToChildren() {
        for (childFragment in childFragmentManager.fragments) {
            if (childFragment is BaseVisibleFragment) {
                childFragment.setVisible()
            }
        }
    }

    /**
     * Sets the visibility of the current fragment to invisible.
     *
     *
     * If the current fragment is visible, set [mIsFragmentVisible] to false and call
     * [onInvisible] and [dispatchInvisibleToChildren] to invoke the relevant methods.
     *
     *
     * Please note that this method will only mark the fragment as invisible but
     * will not remove the fragment from the `FragmentManager` stack.
     *
     * @see setVisible
     */
    fun setInvisible() {
        // The guard stops repeated triggers from firing onInvisible more than once per visible
        // period.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            onInvisible()
            dispatchInvisibleToChildren()
        }
    }

    /**
     * Sets the visibility of the current fragment to visible.
     *
     *
     * If the current fragment is not visible, set [mIsFragmentVisible] to true and call
     * [onVisible] and [dispatchVisibleToChildren] to invoke the relevant methods.
     *
     *
     * Please note that if the parent fragment of this fragment is a [BaseVisibleFragment],
     * this fragment will only be set to visible if the parent fragment is also visible.
     *
     * @see setInvisible
     */
    fun setVisible() {
        val parentFragment = parentFragment
        // A child cannot become visible while a parent BaseVisibleFragment is invisible.
        if (parentFragment != null && parentFragment is BaseVisibleFragment && !parentFragment.isFragmentVisible()) {
            return
        }
        // All three must hold: resumed, not hidden and user-visible. This covers lifecycle,
        // show/hide and pager visibility at once.
        if (!isResumed || isHidden || !userVisibleHint) {
            return
        }
        // onResume and setUserVisibleHint can both arrive, and the flag makes only the first of
        // them call onVisible.
        if (!mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                onVisible(true)
            } else {
                onVisible(false)
            }
            // Children are dispatched after the flag is set, so their parent check passes.
            dispatchVisibleToChildren()
        }
    }

    /**
     * Returns whether the fragment is currently visible or not.
     *
     * @return true if the fragment is visible, false otherwise.
     */
    fun isFragmentVisible(): Boolean {
        return mIsFragmentVisible
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            setInvisible()
        } else {
            setVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        setInvisible() // called when the fragment is no longer visible
    }

    override fun onResume() {
        super.onResume()
        setVisible() // called when the fragment becomes visible
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            setVisible()
        } else {
            setInvisible()
        }
    }

    /**
     * Called when the fragment becomes visible.
     *
     * @param isFirstVisible true if this is the first time the fragment has become visible.
     */
    open fun onVisible(isFirstVisible: Boolean) {}

    /**
     * Called when the fragment becomes invisible.
     */
    open fun onInvisible() {}
}
