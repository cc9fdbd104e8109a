package com.dratetia.support.ad.utils

import android.util.Base64

/** Decodes an ad server answer that comes Base64-encoded; a plain JSON answer is taken as it is. */
class ResponseDecoder {
    companion object {
        fun decode(text: String): String {
            val trimmed = text.trim()
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                return trimmed
            }
            return String(Base64.decode(trimmed, Base64.DEFAULT), Charsets.UTF_8)
        }
    }
}
