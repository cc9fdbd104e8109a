/*
 * Shows a two-button alert naming a third party. Builder.create puts the party name into the
 * fragment arguments. Callers then set the listeners and call show.
 */
package com.dratetia.support.privacy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.apwzhuan.wzhzszp.R;

/** Asks the user to agree to a third party's terms before its page is opened. */
public class CLPrivacyThirdPartAgreementDialog extends DialogFragment {

    /**
     * The name is kept in the arguments so it survives when the system recreates the fragment.
     */
    private static final String ARG_PARTY_NAME = "party_name";

    /**
     * Plain fields, not arguments, so a dialog rebuilt after recreation has no listeners and its
     * buttons only close it.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Must be called before show, since onCreateDialog reads the listeners when it builds the
     * dialog.
     */
    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public void show(FragmentManager manager) {
        // Shows under a fixed tag, so callers can find the dialog again with findFragmentByTag.
        show(manager, "CLPrivacyThirdPartAgreementDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the dialog was made without Builder.create.
        String partyName = requireArguments().getString(ARG_PARTY_NAME);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.clp_third_party_title)
                .setMessage(getString(R.string.clp_third_party_message, partyName))
                .setPositiveButton(R.string.clp_agree, positiveListener)
                .setNegativeButton(R.string.clp_disagree, negativeListener)
                .create();
    }

    public static final class Builder {

        private Builder() {
        }

        public static CLPrivacyThirdPartAgreementDialog create(String partyName) {
            Bundle args = new Bundle();
            args.putString(ARG_PARTY_NAME, partyName);
            CLPrivacyThirdPartAgreementDialog dialog = new CLPrivacyThirdPartAgreementDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
