/*
 * Function0 that reads the GDT buyer id from the SDK manager and passes it GdtAdProvider's static
 * cache map; initSdk registers INSTANCE with AdManager before starting the SDK.
 */
package com.dratetia.support.ad.gdt.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 获取广点通 buyerId
 */
final class BuyerIdProvider extends Lambda<String> implements Function0<String> {
    public static final BuyerIdProvider INSTANCE = new BuyerIdProvider();

    @Override
    public final String invoke() {
        return GDTAdSdk.getGDTAdManger().getBuyerId(GdtAdProvider.getCache());
    }

    BuyerIdProvider() {
        super(0);
    }
}
