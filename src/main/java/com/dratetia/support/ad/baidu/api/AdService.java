package com.dratetia.support.ad.baidu.api;

import OooOO0.OooO0o_2;
import OooOO0.o0O0O00.OooOO0_2;
import OooOO0.o0O0O00.oo000o;

import com.dratetia.support.network.ApiHost;

@ApiHost(releaseUrl = "https://msg.adhost.example/", testUrl = "https://msg-test.adhost.example/")
public interface AdService {
    @OooOO0_2("adapi/s2s")
    OooO0o_2<String> requestAds(@oo000o("token") String token, @oo000o("ext") String ext);
}
