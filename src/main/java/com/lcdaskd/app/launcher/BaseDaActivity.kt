package com.lcdaskd.app.launcher

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's launcher screens. */
open class BaseDaActivity : AppCompatActivity()
