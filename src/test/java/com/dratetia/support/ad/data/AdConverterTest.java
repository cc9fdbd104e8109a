/*
 * Checks how AdConverter turns a zone's server JSON into ads. Own ads take their kind and fields,
 * entries with nothing to show give null, and SDK placements go to the registered providers.
 * AdManager is initialised in each test with the providers that test needs.
 */
package com.dratetia.support.ad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.model.AdInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConverterTest {

    private static AdInfo info(String json) {
        // Gson's fromJson on a string reads leniently, which lets the tests write JSON with
        // unquoted keys and single-quoted values.
        return new Gson().fromJson(json, AdInfo.class);
    }

    @Test
    public void ownAdsTakeTheirKindAndFirstSpelling() {
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/", new SdkAdProvider());
        AdConverter converter = new AdConverter();
        // Both imgURL and imgUrl are given, and the image comes out as "a", the imgURL value.
        AdData feed = converter.convert("1", info("{style:'feed',imgURL:'a',imgUrl:'b',openUrl:'o'}")).getSingle();
        assertSame(AdType.Ad.FEED, feed.getType());
        assertEquals("a", feed.getImage());
        assertEquals("o", feed.getOpenUrl());
        assertSame(AdType.NonAd.INSTANCE, converter.convert("2", info("{imgType:1,title:'t'}")).getSingle().getType());
        // nothing to show, an SDK placement no factory serves, or one without its placement: no ad
        assertNull(converter.convert("3", info("{openURL:'o'}")));
        assertNull(converter.convert("4", info("{sdkResponse:{sdkId:1,supplierAdvert:{advertId:'1;2'}}}")));
        assertNull(converter.convert("4", info("{sdkResponse:{sdkId:2}}")));
    }

    @Test
    public void sdkPlacementsGoToTheFactoryThatServesThem() {
        CLAdData sdkAd = new CLAdData("5", AdType.Ad.INSTANCE);
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/",
                (id, adInfo) -> null, (id, adInfo) -> sdkAd);
        AdConverter.Conversion group = new AdConverter().convert("5",
                info("{ads:[{sdkResponse:{sdkId:1}},{title:'own'}]}"));
        assertTrue(group.getSingle() instanceof AdGroupRef);
        assertSame(sdkAd, group.getGroup().get(0));
        assertEquals("own", group.getGroup().get(1).getName());
    }
}
