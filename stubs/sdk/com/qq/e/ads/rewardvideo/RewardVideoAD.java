// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the reward video ad type. The app's files only
// name the type (no member of it is called yet).
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
