// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): loads native ads for one placement; the answer,
// the ads asked for or an AdError, comes on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (GDTAdSdk.failLoads) {
                listener.onNoAD(new AdError(-1, "load failed: " + posId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            // This stub returns exactly count ads, and a count of 0 gives an empty list through
            // onADLoaded; GDT may return fewer ads or answer onNoAD when nothing fills.
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
