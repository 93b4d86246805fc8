/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.bc.account;

public class TestPush {}
