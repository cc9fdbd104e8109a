package com.dratetia.support.ad.business.model

/** The answer of common/pageMask: a code and the page mask's data. */
class PageMaskModel(val code: Int? = null, val msg: String? = null, val data: Map<String, Any?>? = null)
