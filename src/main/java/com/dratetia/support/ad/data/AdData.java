/*
 * Base of every ad: it holds display fields set after construction, the tracking URL lists and a
 * shown flag. onShow sets the flag before calling reportExposure, reportClick passes the ad id and
 * click URLs to AdTracker, and handleClick opens openUrl as a VIEW intent. Subclasses reach id
 * directly, so a group can take its id later.
 */
package com.dratetia.support.ad.data;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dratetia.support.ad.utils.AdLog;
import com.dratetia.support.ad.utils.AdTracker;
import com.dratetia.support.ad.view.AdViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a zone, as the views show it. The show and click tracking URLs are pinged through
 * {@link AdTracker}: the show ones once per ad, the click ones on every click.
 */
public abstract class AdData {

    /**
     * Protected and not final, so AdGroupData can set the id after construction.
     */
    protected String id;
    private final AdType type;
    private String name;
    private String content;
    private String image;
    private String source;
    private String videoUrl;
    private String openUrl;
    /**
     * Final lists handed out mutable by their getters; AdConverter and SdkAdProvider add tracking
     * URLs through them.
     */
    private final List<String> showUrls = new ArrayList<>();
    private final List<String> clickUrls = new ArrayList<>();
    /**
     * Set by onShow and never cleared, so a reused instance reports no further shows.
     */
    private boolean shown;

    protected AdData(String id, AdType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public AdType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public List<String> getShowUrls() {
        return showUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    /** The ad is shown in the container: its show is reported once. */
    public void onShow(AdViewContainer container) {
        if (!shown) {
            shown = true;
            reportExposure(container);
        }
    }

    /**
     * Bypasses the shown flag, so calling it directly reports the show again.
     */
    public void reportExposure(AdViewContainer container) {
        AdTracker.INSTANCE.trackExposure(container, showUrls);
    }

    public void reportClick(AdViewContainer container) {
        // Passes the ad id rather than the container, and nothing guards it.
        AdTracker.INSTANCE.trackClick(id, clickUrls);
    }

    /** Opens the ad's landing page. */
    public void handleClick(AdViewContainer container) {
        // A null or empty openUrl leaves the click with nothing to open, and it is ignored.
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as the application.
            container.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            // A URL that no app handles (ActivityNotFoundException) is logged rather than thrown.
            AdLog.error("open " + openUrl, e);
        }
    }
}
