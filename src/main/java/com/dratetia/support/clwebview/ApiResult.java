/*
 * Holds a callback name and an int result, which stays 0 until setResult is called, and turns them
 * into one script. For example, callback onShare with result 1 gives "onShare(1);". A null or
 * empty fragment gives no script.
 */
package com.dratetia.support.clwebview;

/**
 * The answer to a page's request: the page names its JavaScript callback in the request URL's fragment,
 * and the callback is called with the result (1 done, -1 failed, -2 cancelled).
 */
public class ApiResult {
    private final String callback;
    private int result;

    private ApiResult(String callback) {
        this.callback = callback;
    }

    public static ApiResult from(String fragment) {
        return new ApiResult(fragment);
    }

    public void setResult(int result) {
        this.result = result;
    }

    /** The script that hands the result to the page, or null when the page named no callback. */
    public String toScript() {
        return callback == null || callback.isEmpty() ? null : callback + "(" + result + ");";
    }
}
