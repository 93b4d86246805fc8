package com.bc.library.base.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * 所有页面的基类，子类自行设置内容和状态栏
 */
open class BaseStatusActivity : AppCompatActivity()
