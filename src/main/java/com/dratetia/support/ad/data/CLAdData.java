/*
 * Server ad that adds a view-state mark and a map of extra string parameters, with a parser that
 * turns the server's ext JSON into that map.
 */
package com.dratetia.support.ad.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;

/**
 * An ad of the ad server itself; the SDK ads' data extend it. A view marks the ad with the view
 * it is shown in ("current_gdt_view", "current_fail_view", ...), read back as its view state.
 */
public class CLAdData extends AdData {

    private String viewState;
    /**
     * Starts as an immutable empty map, so getExt only returns null if setExt was given null.
     */
    private Map<String, String> ext = Collections.emptyMap();

    public CLAdData(String id, AdType type) {
        super(id, type);
    }

    public String getViewState() {
        return viewState;
    }

    /**
     * Overwrites any earlier mark, so only the last view is kept.
     */
    public void markView(String viewState) {
        this.viewState = viewState;
    }

    /** The extra parameters the server sent with the ad (see {@link ExtParser}). */
    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    /** Reads the server's extra parameters: a JSON object of strings; anything else gives none. */
    public static final class ExtParser {

        private ExtParser() {
        }

        /**
         * Every failure path returns the immutable empty map, and callers must not add to it.
         */
        public static Map<String, String> parse(String ext) {
            if (TextUtils.isEmpty(ext)) {
                return Collections.emptyMap();
            }
            try {
                // For example, {"a":"1"} gives a map with a=1, while malformed text throws
                // JsonSyntaxException and gives an empty map.
                Map<String, String> map = new Gson().fromJson(ext, new TypeToken<Map<String, String>>() {
                }.getType());
                // Gson returns null for the JSON literal null, hence this check.
                return map == null ? Collections.<String, String>emptyMap() : map;
            } catch (JsonSyntaxException e) {
                return Collections.emptyMap();
            }
        }
    }
}
