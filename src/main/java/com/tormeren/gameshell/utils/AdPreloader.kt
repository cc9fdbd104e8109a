package com.tormeren.gameshell.utils

object AdPreloader {

    fun preload() {
        AppLogger.log("ad preload")
    }
}
