/*
 * A private enum with five constants, visible only inside this file.
 */
package com.bc.library.extension

/**
 * 打印等级
 */
private enum class LEVEL {
    V, D, I, W, E
}
