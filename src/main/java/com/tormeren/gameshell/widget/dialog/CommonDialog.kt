/*
 * A DialogFragment set up through its Builder. The builder writes texts and actions straight into
 * the fragment's fields, and onCreateDialog reads them into an AlertDialog when the dialog is
 * shown.
 */
package com.tormeren.gameshell.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.apwzhuan.wzhzszp.R

/** A dialog with a title, a message and confirm/cancel buttons; blank button texts read 确定/取消. */
class CommonDialog : DialogFragment() {

    private var title = ""
    private var message = ""
    private var confirmText = ""
    private var cancelText = ""
    private var onConfirm: () -> Unit = {}
    private var onCancel: () -> Unit = {}

    /**
     * An empty confirmText or cancelText is replaced by the app_confirm or app_cancel string. A
     * click runs the matching action, and AlertDialog then closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText.ifEmpty { getString(R.string.app_confirm) }) { _, _ -> onConfirm() }
            .setNegativeButton(cancelText.ifEmpty { getString(R.string.app_cancel) }) { _, _ -> onCancel() }
            .create()

    class Builder {
        private val dialog = CommonDialog()

        fun setTitle(title: String) = apply { dialog.title = title }
        fun setMessage(message: String) = apply { dialog.message = message }
        fun setConfirmText(text: String) = apply { dialog.confirmText = text }
        fun setCancelText(text: String) = apply { dialog.cancelText = text }
        fun setOnConfirm(action: () -> Unit) = apply { dialog.onConfirm = action }
        fun setOnCancel(action: () -> Unit) = apply { dialog.onCancel = action }
        // Shows under the tag CommonDialog and returns the same instance the setters filled, so
        // later setter calls on the builder still change the shown fragment.
        fun show(manager: FragmentManager): CommonDialog = dialog.also { it.show(manager, "CommonDialog") }
    }
}
