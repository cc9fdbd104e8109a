/*
 * Base for fragments that save pictures. photoListener turns the end of a save into a toast.
 * Subclasses also get isActivityFinishing and a back-press hook.
 */
package com.tormeren.gameshell.fragment;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.apwzhuan.wzhzszp.R;
import com.tormeren.gameshell.utils.MediaSaver;

import java.io.File;

/** A fragment that saves pictures: photoListener tells the user how a save ended. */
public class PhotoFragment extends Fragment {

    protected final MediaSaver.SaveListener photoListener = new MediaSaver.SaveListener() {
        @Override
        public void onSaved(File file) {
            toast(getString(R.string.app_image_saved, file.getName()));
        }

        @Override
        public void onFailed() {
            toast(getString(R.string.app_image_save_failed));
        }
    };

    private void toast(String text) {
        // A save that ends after the fragment has left its activity shows no toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing activity counts as finishing.
     */
    protected boolean isActivityFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /** Whether the fragment took the back press. */
    public boolean onBackPressed() {
        // The base never takes the press, so it goes on to the activity.
        return false;
    }
}
