/*
 * Wraps the single int closeLimit as a 4-byte structure. JNA passes it by pointer by default, or
 * by value through the ByValue subtype.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** 预览和回放参数 */
public class BC_PREVIEW_REPLAY_LIMIT_CFG  extends Structure {
    public int  closeLimit;
    
  public BC_PREVIEW_REPLAY_LIMIT_CFG() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList( "closeLimit");
  }
  /**
   * The value is stored unchecked, so zero and negative values pass through unchanged.
   */
  public BC_PREVIEW_REPLAY_LIMIT_CFG(int closeLimit) {
    super();
    this.closeLimit = closeLimit;
  }
  public BC_PREVIEW_REPLAY_LIMIT_CFG(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PREVIEW_REPLAY_LIMIT_CFG implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PREVIEW_REPLAY_LIMIT_CFG implements Structure.ByValue {
    
  };
}
