/*
 * Presents an update offer built from the arguments that newInstance writes. The title is the
 * version, the body is the content, and OK opens the link with ACTION_VIEW. A forced offer turns
 * off cancelling and has no cancel button. Any dismissal clears UpdateChecker's isUpdating flag.
 */
package com.tormeren.gameshell.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormeren.gameshell.utils.UpdateChecker

/** Offers the newest version: "update" opens its link; a forced update can't be dismissed. */
class UpdateAppDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val force = args.getBoolean(FORCE)
        // Not cancelable means that back and touches outside do not close a forced dialog.
        isCancelable = !force
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(VERSION))
            .setMessage(args.getString(CONTENT))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.getString(LINK))))
            }
        // Only an optional update gets a cancel button; its null listener just closes the dialog.
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whichever button or action closed the dialog.
        UpdateChecker.INSTANCE.isUpdating = false
    }

    fun showDialog(manager: FragmentManager) {
        // The fragment tag is the one passed to newInstance. A dialog not created through
        // newInstance has no arguments, and requireArguments throws.
        show(manager, requireArguments().getString(TAG))
    }

    companion object {
        private const val FORCE = "force"
        private const val LINK = "link"
        private const val CONTENT = "content"
        private const val VERSION = "version"
        private const val TAG = "tag"

        /**
         * The values go into arguments, so they survive the fragment's recreation. newVersion may
         * be null, which leaves the dialog without a title.
         */
        fun newInstance(force: Boolean, link: String, content: String, newVersion: String?, tag: String) =
            UpdateAppDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(FORCE, force)
                    putString(LINK, link)
                    putString(CONTENT, content)
                    putString(VERSION, newVersion)
                    putString(TAG, tag)
                }
            }
    }
}
