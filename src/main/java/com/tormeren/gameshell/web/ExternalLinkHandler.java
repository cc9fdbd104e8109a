/*
 * Turns an intent: scheme URI into an Intent and starts it. It returns whether an activity was
 * started, so the caller can handle the link otherwise.
 */
package com.tormeren.gameshell.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.net.URISyntaxException;

/** Opens an intent: link (intent://...#Intent;...;end) in the app it names. */
final class ExternalLinkHandler {

    private ExternalLinkHandler() {
    }

    static boolean tryOpen(FragmentActivity activity, Uri uri) {
        // False for a missing activity or any scheme other than intent, without parsing.
        if (activity == null || !"intent".equals(uri.getScheme())) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
            // The category limits the launch to activities that accept browsable links. Clearing
            // the component drops any explicit target the link named, so the system resolves the
            // intent from its other fields.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            return false;
        }
    }
}
