package com.dratetia.support.ad.gdt.listener

import com.dratetia.support.ad.ks.data.callback.RenderAdCallback

/** An interstitial's load, render, show, click, close and error: the same callbacks as [RenderAdCallback]. */
interface GdtAdListener : RenderAdCallback
