/*
 * Empty marker type for parameters passed when opening a stream.
 */
package com.android.bc.devicemanager.stream

interface IStreamParams
