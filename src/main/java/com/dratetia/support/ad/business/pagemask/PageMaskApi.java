package com.dratetia.support.ad.business.pagemask;

import OooOO0.OooO0o_2;
import OooOO0.o0O0O00.OooO0OO;
import OooOO0.o0O0O00.OooO_2;
import OooOO0.o0O0O00.o000oOoO;

import com.dratetia.support.api.ApiHost;
import com.dratetia.support.ad.business.model.PageMaskModel;

/**
 * Requests go to one of these hosts depending on the environment.
 */
@ApiHost(
        preUrl = "https://pre.service.example/",
        testUrl = "http://test.service.example/",
        releaseUrl = "https://service.example/"
)
public interface PageMaskApi {

    /**
     * Fetches the page mask, passing the timestamp as a named parameter.
     */
    @OooO_2
    @o000oOoO("common/pageMask")
    OooO0o_2<PageMaskModel> fetchPageMask(@OooO0OO("timestamp") String timestamp);
}
