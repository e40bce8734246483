/*
 * An ActionMode.Callback whose create and prepare hooks both return false, so any action mode
 * given to it is cancelled before a menu appears.
 */
package io.garvotix.exchange.widget.input

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu) = false

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem) = false

    override fun onDestroyActionMode(actionMode: ActionMode) { }
}
