/*
 * Empty class with no fields; it only fills the customConfig slot in Config2 and beanx Config.
 */
package com.bralerex.push.bean

class CustomConfig
