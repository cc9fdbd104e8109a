/*
 * Exercises text helpers: LinkSpanInserter turns a URL range into an icon span plus a clickable
 * LinkTagSpan label, ColorLinkSpan colors text and reports clicks with its URL,
 * ImageDrawableLoader reads emoji PNGs from the folder EmojiPathHelper names, and FontSizeHelper
 * and TextAppearance take sizes, color and style from resources. Native graphics mode lets real
 * PNGs be written and decoded.
 */
package com.dratetia.libraries.clui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dratetia.libraries.clui.text.emoji.EmojiPathHelper;
import com.dratetia.libraries.clui.text.font.FontSizeHelper;
import com.dratetia.libraries.clui.text.span.ColorLinkSpan;
import com.dratetia.libraries.clui.text.span.LinkTagSpan;
import com.dratetia.libraries.clui.text.span.SizedLinkSpan;
import com.dratetia.libraries.clui.text.span.helper.LinkSpanInserter;
import com.dratetia.libraries.clui.textappearance.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkSpanTest {

    /**
     * Application context shared by all three tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void webLinkBecomesIconAndClickableLabel() {
        // The loader is created with the context before the link is inserted; the returned
        // instance is not kept.
        ImageDrawableLoader.getInstance(context);
        List<String> clicked = new ArrayList<>();
        SpannableStringBuilder text = new SpannableStringBuilder("see http://a.test now");
        // Range 4 to 17 covers the 13 characters of the URL; the return value 4 is the number of
        // characters inserted, which a caller adds to offsets further along.
        int shift = LinkSpanInserter.insertWebLink(text, 4, 17, (v, url) -> clicked.add(url), 40, "http://a.test");
        assertEquals(4, shift);
        // The four-character label is inserted right after the URL at index 17, so " now" shifts
        // from 17 to 21.
        assertEquals("see http://a.test网页链接 now", text.toString());
        SizedLinkSpan icon = text.getSpans(0, text.length(), SizedLinkSpan.class)[0];
        // The icon's bounds are 32 px tall although 40 was passed in.
        assertEquals(32, icon.getDrawable().getBounds().height());
        LinkTagSpan tag = text.getSpans(0, text.length(), LinkTagSpan.class)[0];
        // The tag starts at 17, so it covers the inserted label, not the URL itself.
        assertEquals(17, text.getSpanStart(tag));
        // The tag's click reports the URL passed to insertWebLink, not the label text.
        tag.onClick(new View(context));

        ColorLinkSpan color = new ColorLinkSpan(0xff112233);
        color.setUrl("http://b.test");
        color.setListener((v, url) -> clicked.add(url));
        color.onClick(new View(context));
        TextPaint paint = new TextPaint();
        // updateDrawState sets the paint's color to the span's color.
        color.updateDrawState(paint);
        assertEquals(0xff112233, paint.getColor());
        // Both clicks are reported in order, each with its own URL.
        assertEquals(List.of("http://a.test", "http://b.test"), clicked);
    }

    @Test
    public void loadsEmojiBitmapsFromTheEmojiFolder() throws Exception {
        // The folder is created first because FileOutputStream throws FileNotFoundException when
        // the parent directory is missing.
        File dir = new File(EmojiPathHelper.getEmojiDirPath(context));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "smile.png"))) {
            // Width 7 differs from height 5, so the width check also catches a swapped bitmap.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The loader takes a file name relative to the emoji folder.
        BitmapDrawable d = (BitmapDrawable) ImageDrawableLoader.getInstance(context).getBitmapDrawable("smile.png");
        assertNotNull(d.getBitmap());
        assertEquals(7, d.getBitmap().getWidth());
    }

    @Test
    public void fontPresetsAndTextAppearanceReadTheirStyles() {
        // One sp in pixels under the current display metrics, so the expected sizes hold at any
        // density.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
        // The LARGE preset is 19 sp.
        assertEquals(19 * sp, FontSizeHelper.getFontSize(context, FontSizeHelper.FontSize.LARGE.ordinal(), 0), 0.01);
        // past the last preset: the medium one
        assertEquals(17 * sp, FontSizeHelper.getFontSize(context, 9, 0), 0.01);
        // The badge text appearance resolves to white, 10 sp and bold.
        TextAppearance appearance = new TextAppearance(context, com.apwzhuan.wzhzszp.R.style.clui_TextAppearance_Badge);
        assertEquals(0xffffffff, appearance.getTextColor().getDefaultColor());
        assertEquals(10 * sp, appearance.getTextSize(), 0.01);
        assertEquals(android.graphics.Typeface.BOLD, appearance.getFont(context).getStyle());
    }
}
