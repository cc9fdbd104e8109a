package com.dratetia.module.feedback.api;

import OooOO0.OooO0o_2;
import OooOO0.o0O0O00.OooOo;
import OooOO0.o0O0O00.o000oOoO;
import OooOO0.o0O0O00.o00O0O;

import com.dratetia.module.feedback.model.UploadResult;
import com.dratetia.support.network.ApiHost;

import okhttp3.RequestBody;

/**
 * 图片上传接口
 */
@ApiHost(
        preUrl = "https://pre.service.example/",
        releaseUrl = "https://service.example/",
        testUrl = "https://test.service.example/"
)
public interface ImageUploadApi {
    /**
     * The part name embeds '"; filename="temp.jpg', so the multipart header carries part name temp
     * and file name temp.jpg.
     */
    @OooOo
    @o000oOoO("Upload/image")
    OooO0o_2<UploadResult> uploadImage(@o00O0O("type") int type,
                                 @o00O0O("temp\"; filename=\"temp.jpg") RequestBody requestBody);
}
