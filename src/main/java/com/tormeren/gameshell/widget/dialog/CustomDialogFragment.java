/*
 * A DialogFragment whose content is a single TextView. The Builder writes the message, gravity,
 * size, button texts and background into the fragment. Listeners are set on the built fragment,
 * and show(manager) displays it under a fixed tag.
 */
package com.tormeren.gameshell.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.apwzhuan.wzhzszp.R;

/** A message dialog with its text's gravity and size and its buttons' background set; blank button texts read 确定/取消. */
public class CustomDialogFragment extends DialogFragment {

    private String message;
    private int gravity;
    private float textSize;
    private String positiveText;
    private String negativeText;
    /**
     * A drawable resource id; 0 keeps the button's own background.
     */
    private int buttonBackground;
    /**
     * The listeners may stay null, and the buttons still close the dialog, as AlertDialog does
     * after any button click.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "CustomDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // 24dp converted to pixels and truncated, e.g. 72 at density 3. The bottom padding stays
        // 0, so the buttons sit right under the text.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, 0);
        text.setText(message);
        text.setGravity(gravity);
        // The size is in scaled pixels, so it follows the user's font-size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(text)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? getString(R.string.app_confirm) : positiveText, positiveListener)
                .setNegativeButton(TextUtils.isEmpty(negativeText) ? getString(R.string.app_cancel) : negativeText, negativeListener)
                .create();
        // The buttons can be fetched only once the dialog is shown, so the background is set in
        // the show listener. It applies to the positive button only.
        dialog.setOnShowListener(d -> {
            if (buttonBackground != 0) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(buttonBackground);
            }
        });
        return dialog;
    }

    public static class Builder {
        private final CustomDialogFragment dialog = new CustomDialogFragment();

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setTextSize(float textSize) {
            dialog.textSize = textSize;
            return this;
        }

        public Builder setPositiveText(String text) {
            dialog.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeText = text;
            return this;
        }

        public Builder setButtonBackground(int resId) {
            dialog.buttonBackground = resId;
            return this;
        }

        /**
         * Returns the fragment without showing it, so listeners can be added before show(manager).
         */
        public CustomDialogFragment build() {
            return dialog;
        }
    }
}
