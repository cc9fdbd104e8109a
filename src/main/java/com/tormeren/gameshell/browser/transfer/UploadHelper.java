/*
 * Serves a page's file input with the system picker. openFileChooser keeps the page's callback and
 * starts the picker from the fragment. The fragment must then pass its activity result to
 * handleActivityResult, which hands the chosen files back to the page.
 */
package com.tormeren.gameshell.browser.transfer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dratetia.support.clwebview.CLWebView;

/** Lets a page's file input pick a file: the system's picker, its choice handed back to the page. */
public class UploadHelper {

    private static final int REQUEST_FILE = 301;

    private final Fragment fragment;
    /**
     * The page's callback still waiting for an answer, or null when none is waiting.
     */
    private ValueCallback<Uri[]> callback;

    /** rootView and webView: the page the uploads are for. */
    public UploadHelper(FrameLayout rootView, CLWebView webView, Fragment fragment) {
        this.fragment = fragment;
    }

    /** A page request about uploads (dratetia://upload...). */
    public boolean isUploadUri(Uri uri) {
        // Any uri whose host is "upload" counts, whatever its scheme or path.
        return "upload".equals(uri.getHost());
    }

    public boolean openFileChooser(ValueCallback<Uri[]> callback) {
        // An earlier request still waiting is answered with null (nothing chosen) before being
        // replaced, so that page is not left waiting.
        if (this.callback != null) {
            this.callback.onReceiveValue(null);
        }
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
        // true tells the WebView that this code handles the file choice.
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other request codes, or results with no waiting callback, are left alone.
        if (requestCode != REQUEST_FILE || callback == null) {
            return;
        }
        // parseResult gives null when the user cancels, else the chosen uris.
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        callback = null;
    }
}
