package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The BC_PLAYBACK_INFO struct
 */
public class BC_PLAYBACK_INFO extends Structure {
  /** Playback channel. Used for NVR/HCVR devices. */
  @SuppressWarnings("unused")
  public int channel;
  /** C type : char[32] - Device uid */
  public byte[] cUID = new byte[32];
  /** C type : char[1024] - Playback file name in NVR/HCVR device */
  public byte[] fileName = new byte[1024];
  /** C type : char[256] - File id */
  public byte[] cFileId = new byte[256];
  /** C type : char[1024] - Video file for cache. <br>缓存文件路径（预录用） 预录文件保存上传目录 */
  public byte[] bufferFile = new byte[1024];
  /** Speed multiplier*/
  @SuppressWarnings("unused")
  public float iMultiple;
  /** Video and audio stream type. */
  @SuppressWarnings("unused")
  public int streamType;
  /** Realm id, used for history video retrieval for NVR devices.<br>region ,历史视频查询返回记录的参数，标识arm的id */
  @SuppressWarnings("unused")
  public int remoteChn;
  public BC_PLAYBACK_INFO() {
    super();
  }
  @Override
  protected List<?> getFieldOrder() {
    // Layout is 4 + 32 + 1024 + 256 + 1024 = 2340 bytes before iMultiple, then three 4-byte
    // fields, 2352 bytes in all.
    return Arrays.asList(
        "channel" ,"cUID" ,"fileName" ,"cFileId" ,"bufferFile" ,"iMultiple" 
        ,"streamType" ,"remoteChn" );
  }
  public BC_PLAYBACK_INFO(int channel,byte[] cUID,byte[] fileName,byte[] cFileId,byte[] bufferFile,float iMultiple,int streamType,int remoteChn) {
    super();
    this.channel = channel;
    // Each byte array must match its native size exactly: 32, 1024, 256 and 1024. A null array
    // throws NullPointerException at its length check. The arrays are kept, not copied.
    if ((cUID.length != this.cUID.length)) throw new IllegalArgumentException("Wrong array size !");
    this.cUID = cUID;
    if ((fileName.length != this.fileName.length)) throw new IllegalArgumentException("Wrong array size !");
    this.fileName = fileName;
    if ((cFileId.length != this.cFileId.length)) throw new IllegalArgumentException("Wrong array size !");
    this.cFileId = cFileId;
    if ((bufferFile.length != this.bufferFile.length)) throw new IllegalArgumentException("Wrong array size !");
    this.bufferFile = bufferFile;
    this.iMultiple = iMultiple;
    this.streamType = streamType;
    this.remoteChn = remoteChn;
  }
  /**
   * Maps onto existing native memory at peer instead of allocating.
   */
  public BC_PLAYBACK_INFO(Pointer peer) {
    super(peer);
  }
  public static class ByReference extends BC_PLAYBACK_INFO implements Structure.ByReference {
    
  };
  public static class ByValue extends BC_PLAYBACK_INFO implements Structure.ByValue {
    
  };
}
