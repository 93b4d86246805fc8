/*
 * Defines five lowercase string constants naming object categories, keeping the spaces and hyphens
 * in the values.
 */
package com.android.bc.devicemanager

object YoLoType {
    const val PERSON = "person"
    const val ANIMAL = "animal"
    const val MOTOR_VEHICLE = "motor vehicle"
    const val NON_MOTOR_VEHICLE = "non-motor vehicle"
    const val PACKAGE = "package"
}
