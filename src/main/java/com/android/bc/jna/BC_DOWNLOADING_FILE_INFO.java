package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DOWNLOADING_FILE_INFO { // index of the file, when you cancel downloading a specific
 * file, // you need specify its index value in this struct. int index; // the total file size(not
 * compressed size). // When file is got and will be played locally, // the file size should be
 * large in case H264 decoding. long long fileSize; // the downloaded file size. long long
 * downloadedFileSize; // file identity. When the downloaded // file is sent to IOS app for playing,
 * // the file identity must be used. char identity[256]; // the real path(please don't use it).
 * char filePath[1024]; };
 */
public class BC_DOWNLOADING_FILE_INFO extends Structure {
    /**
     * Where 64-bit values are 8-byte aligned, fileSize starts at offset 8, not 4, leaving 4
     * padding bytes after index. The total is then 8 + 16 + 256 + 1024 = 1304 bytes.
     */
    public int index;
    // the total file size(not compressed size).
    // When file is got and will be played locally,
    // the file size should be large in case H264
    // decoding.
    public long fileSize;
    // the downloaded file size.
    public long downloadedFileSize;
    // file identity. When the downloaded
    // file is sent to IOS app for playing,
    // the file identity must be used.
    public byte[] identity = new byte[256];
    // the real path(please don't use it).
    public byte[] filePath = new byte[1024];

    /** Default constructor */
    public BC_DOWNLOADING_FILE_INFO() {
        super();
    }

    /**
     * @param index
     *            "index of the file, when you cancel downloading a specific"file, "you need specify
     *            its index value in this struct."<br> @param fileSize "the total file size(not
     *            compressed size)."When file is got and will be played locally, "the file size
     *            should be large in case H264"decoding."<br>
     *            @param downloadedFileSize "the downloaded file size."<br> @param identity "file
     *            identity. When the downloaded"file is sent to IOS app for playing, "the file
     *            identity must be used."<br>
     *            @param filePath "the real path(please don't use it)."<br>
     */
    public BC_DOWNLOADING_FILE_INFO(int index,
                                    long fileSize,
                                    long downloadedFileSize,
                                    byte identity[],
                                    byte filePath[]) {
        super();
        this.index = index;
        this.fileSize = fileSize;
        this.downloadedFileSize = downloadedFileSize;
        // Both buffers must match their native sizes of 256 and 1024 bytes. The caller's arrays
        // are stored directly, so edits to them after construction land in the struct.
        if ((identity.length != this.identity.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.identity = identity;
        if ((filePath.length != this.filePath.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.filePath = filePath;
    }

    /**
     * Wraps native memory without copying; call read() before using the fields.
     */
    public BC_DOWNLOADING_FILE_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DOWNLOADING_FILE_INFO
            implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DOWNLOADING_FILE_INFO implements Structure.ByValue {

    }

    /**
     * Field order fixes the padding above; reordering the longs and the int would change both the
     * offsets and the size.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "index", "fileSize", "downloadedFileSize", "identity",
                "filePath" });
    }
}
