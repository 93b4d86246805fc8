/*
 * Maps one channel's playback query record for JNA: a channel number, a 32-byte UID, the stream
 * type, a 64-bit bitmap, an item count and a fixed block of 100 duration records, all in
 * getFieldOrder's order. Offsets follow from the sizes: cUID covers bytes 4 to 35 and streamType
 * 36 to 39, so logicChnBitmap starts at byte 40, already a multiple of 8.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYBACK_BY_TM_CH struct
 */
public class BC_PLAYBACK_BY_TM_CH extends Structure {
  /** Channel number */
  @SuppressWarnings("unused")
  public int iChannel;
  /** Device uid of the front-end device for NVR query */
  @SuppressWarnings("unused")
  public byte[] cUID = new byte[32];
  /** Playback stream Type, main, sub */
  @SuppressWarnings("unused")
  public int streamType;
  /** C type : uint64_t */
  @SuppressWarnings("unused")
  public long logicChnBitmap;
  /** Number of playback time periods */
  @SuppressWarnings("unused")
  public int iItemsNum;
  /** C type : bc_playback_duration_t[100] */
  @SuppressWarnings("unused")
  public BC_PLAYBACK_DURATION[] items = new BC_PLAYBACK_DURATION[100];
  public BC_PLAYBACK_BY_TM_CH() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    return Arrays.asList(
        "iChannel" ,"cUID" ,"streamType" ,"logicChnBitmap" ,"iItemsNum" ,"items" 
        );
  }
  public BC_PLAYBACK_BY_TM_CH(int iChannel,byte[] cUID,int streamType,long logicChnBitmap,int iItemsNum,BC_PLAYBACK_DURATION[] items) {
    super();
    this.iChannel = iChannel;
    // Both arrays must keep their declared sizes, 32 bytes and 100 records, because JNA derives
    // the native size from them. A mismatch throws IllegalArgumentException after iChannel is
    // already set.
    if ((cUID.length != this.cUID.length)) throw new IllegalArgumentException("Wrong array size !");
    this.cUID = cUID;
    this.streamType = streamType;
    this.logicChnBitmap = logicChnBitmap;
    // iItemsNum is stored as given, and nothing checks it against the 100 slots in items.
    this.iItemsNum = iItemsNum;
    if ((items.length != this.items.length)) throw new IllegalArgumentException("Wrong array size !");
    this.items = items;
  }
  public BC_PLAYBACK_BY_TM_CH(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYBACK_BY_TM_CH implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYBACK_BY_TM_CH implements Structure.ByValue {
    
  };
}
