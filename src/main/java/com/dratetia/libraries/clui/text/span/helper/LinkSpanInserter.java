/*
 * Inserts a label after a link's text range, puts an icon span over the range and a tag span over
 * the label, and links the two spans to each other. It returns how far later positions have
 * shifted.
 */
package com.dratetia.libraries.clui.text.span.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.dratetia.libraries.clui.text.ImageDrawableLoader;
import com.dratetia.libraries.clui.text.span.LinkTagSpan;
import com.dratetia.libraries.clui.text.span.listener.OnLinkClickListener;
import com.dratetia.libraries.clui.text.span.SizedLinkSpan;

/**
 * 插入网页链接标签，只需要保证start和spans从小到大的正确顺序调用即可
 *
 */
public class LinkSpanInserter{

    public static int insertWebLink(SpannableStringBuilder result, int start, int end,
            OnLinkClickListener listener, int size, String url) {
        // Each existing LinkTagSpan added one label before this range, so start and end, given as
        // positions in the text before any labels, are shifted by that many label lengths.
        int length = result.getSpans(0, result.length(), LinkTagSpan.class).length;
        String label = "网页链接";
        // With two existing tags and the four-character label the shift is 8: start 10 and end 20
        // give an icon span over 18–28, the label at 28–32, and a return of 12.
        int insertStart = end + length * label.length();
        result.insert(insertStart, label);
        // webIcon
        SizedLinkSpan iconLinkSpan = new SizedLinkSpan(
                ImageDrawableLoader.getInstance().getWebIconDrawable((int) (size * 0.8f)),
                url);
        // The icon is sized at 80% of size, truncated: a size of 20 gives 16.
        iconLinkSpan.setListener(listener);
        result.setSpan(iconLinkSpan, start + length * label.length(), insertStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 避免和相邻的span合并

        LinkTagSpan tagSpan = new LinkTagSpan(url);
        tagSpan.setListener(listener);
        result.setSpan(tagSpan, insertStart, insertStart + label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagSpan.setSizedSpan(iconLinkSpan);
        iconLinkSpan.setTagSpan(tagSpan);
        // Returns the total shift including this label, (existing tags + 1) × 4.
        return length * label.length() + label.length();
    }

}
