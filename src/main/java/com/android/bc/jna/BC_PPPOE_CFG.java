/*
 * Carries PPPoE login settings for JNA as two fixed 32-byte character arrays, name then password,
 * for 64 bytes in total.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PPPOE_CFG struct
 */
public class BC_PPPOE_CFG extends Structure {
  /** User name. <br>用户名 */
  @SuppressWarnings("unused")
  public byte[] cName = new byte[32];
  /** Login password */
  @SuppressWarnings("unused")
  public byte[] cPassword = new byte[32];
  public BC_PPPOE_CFG() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList( "cName","cPassword");
  }
  public BC_PPPOE_CFG(byte[] cName,byte[] cPassword) {
    super();
    // Each array must be exactly 32 bytes, so the caller has to pad shorter strings. A wrong
    // length throws IllegalArgumentException and a null array throws NullPointerException, and an
    // accepted array is stored itself rather than copied.
    if ((cName.length != this.cName.length)) throw new IllegalArgumentException("Wrong array size !");
    this.cName = cName;
    if ((cPassword.length != this.cPassword.length)) throw new IllegalArgumentException("Wrong array size !");
    this.cPassword = cPassword;
  }
  public BC_PPPOE_CFG(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PPPOE_CFG implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PPPOE_CFG implements Structure.ByValue {
    
  };
}
