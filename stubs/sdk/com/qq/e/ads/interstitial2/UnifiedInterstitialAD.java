// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the interstitial ad type. The app's files only
// name the type (no member of it is called yet).
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
