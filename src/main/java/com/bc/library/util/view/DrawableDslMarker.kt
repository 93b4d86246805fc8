package com.bc.library.util.view

/**
 * 添加@DslMarker注解是为了避免lambda表达式中隐式引用上一层上下文（需显式使用this@XX语法）。
 */
@DslMarker
@Target(AnnotationTarget.TYPE)
annotation class DrawableDslMarker
