/*
 * Carries what a page asks to share, and the ApiResult the page waits for.
 */
package com.tormeren.gameshell.share.core.model;

import com.dratetia.support.clwebview.ApiResult;

/** What a page shares: a picture (may be null), title and links, and the result the page waits for. */
public class ShareData {
    public final Object image;
    public final String title;
    public final String url;
    public final String imageUrl;
    /**
     * The only field that can change, so a result can be attached after the data is built.
     */
    private ApiResult result;

    public ShareData(Object image, String title, String url, String imageUrl) {
        this.image = image;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public ApiResult getResult() {
        return result;
    }

    public void setResult(ApiResult result) {
        this.result = result;
    }
}
