/*
 * Holds one network state reading: true when the network is available.
 */
package com.bc.library.network.manager

class NetState(var isSuccess: Boolean)
