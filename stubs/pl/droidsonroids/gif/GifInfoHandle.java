// Stand-in for pl.droidsonroids.gif.GifInfoHandle of the served android-gif-drawable 1.2.28, whose GIF decoder is the
// Android-only JNI library libpl_droidsonroids_gif: on the JVM build this class takes the AAR's place, with Java
// bodies. A GIF is decoded with the JDK's GIF reader (javax.imageio) into the frames' ARGB pixels, composed at
// their offsets, with each frame's delay and the loop count; a frame is rendered by copying its pixels into the bitmap.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Surface;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

final class GifInfoHandle {
    private static final int OPEN_FAILED = 101, READ_FAILED = 102, NOT_GIF_FILE = 103;

    private volatile long gifInfoPtr;
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width, height, loopCount, currentFrame = -1, currentLoop, position;
    private long sourceLength;
    private float speedFactor = 1f;

    GifInfoHandle() {
    }

    GifInfoHandle(FileDescriptor fd) throws GifIOException {
        this(read(new FileInputStream(fd)));
    }

    GifInfoHandle(byte[] bytes) throws GifIOException {
        sourceLength = bytes.length;
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                throw GifIOException.fromCode(NOT_GIF_FILE);
            }
            // Takes whatever reader ImageIO finds, so a PNG or JPEG gets past here and fails below
            // as READ_FAILED, where the native decoder reports NOT_GIF_FILE.
            ImageReader reader = readers.next();
            reader.setInput(in, false);
            IIOMetadataNode screen = node((IIOMetadataNode) reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
            height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
            int[] canvas = new int[width * height];
            for (int i = 0; i < reader.getNumImages(true); i++) {
                java.awt.image.BufferedImage image = reader.read(i);
                IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode at = node(meta, "ImageDescriptor"), control = node(meta, "GraphicControlExtension");
                int left = Integer.parseInt(at.getAttribute("imageLeftPosition")), top = Integer.parseInt(at.getAttribute("imageTopPosition"));
                // Each frame is painted over the last and only pixels with nonzero alpha are
                // copied, so GIF disposal methods (restore to background or to previous) are
                // ignored; the native decoder applies them.
                for (int y = 0; y < image.getHeight() && top + y < height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < width; x++) {
                        int argb = image.getRGB(x, y);
                        if (argb >>> 24 != 0) {
                            canvas[(top + y) * width + left + x] = argb;
                        }
                    }
                }
                frames.add(canvas.clone());
                delays.add(control == null ? 100 : Integer.parseInt(control.getAttribute("delayTime")) * 10);
            }
            IIOMetadataNode loop = node((IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0"), "ApplicationExtension");
            if (loop != null && loop.getUserObject() instanceof byte[] && ((byte[]) loop.getUserObject()).length >= 3) {
                byte[] b = (byte[]) loop.getUserObject();
                loopCount = (b[1] & 0xff) | (b[2] & 0xff) << 8;
            }
        } catch (IOException | RuntimeException e) {
            throw e instanceof GifIOException ? (GifIOException) e : GifIOException.fromCode(READ_FAILED);
        }
        if (frames.isEmpty()) {
            throw GifIOException.fromCode(NOT_GIF_FILE);
        }
        gifInfoPtr = 1;
    }

    GifInfoHandle(ByteBuffer buffer) throws GifIOException {
        this(bytes(buffer));
    }

    GifInfoHandle(String path) throws GifIOException {
        this(file(path));
    }

    GifInfoHandle(InputStream stream) throws GifIOException {
        this(read(stream));
    }

    GifInfoHandle(AssetFileDescriptor afd) throws IOException {
        this(read(afd.createInputStream()));
    }

    static GifInfoHandle openUri(ContentResolver resolver, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new GifInfoHandle(uri.getPath());
        }
        return new GifInfoHandle(resolver.openInputStream(uri));
    }

    private static IIOMetadataNode node(IIOMetadataNode root, String name) {
        for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals(name)) {
                return (IIOMetadataNode) n;
            }
            if (n.getNodeName().equals("ApplicationExtensions")) {
                IIOMetadataNode found = node((IIOMetadataNode) n, name);
                if (found != null && "NETSCAPE".equals(found.getAttribute("applicationID"))) {
                    return found;
                }
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws GifIOException {
        try (InputStream s = in) {
            return s.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw GifIOException.fromCode(OPEN_FAILED);
        }
    }

    private static byte[] file(String path) throws GifIOException {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw GifIOException.fromCode(OPEN_FAILED);
        }
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] b = new byte[buffer.remaining()];
        buffer.duplicate().get(b);
        return b;
    }

    /** Draws the next frame; the delay before the one after, or -1 once the last loop has ended. */
    synchronized long renderFrame(Bitmap bitmap) {
        if (isRecycled() || isAnimationCompleted()) {
            return -1;
        }
        if (currentFrame >= 0) {
            position += delays.get(currentFrame);
        }
        currentFrame++;
        if (currentFrame == frames.size()) {
            currentFrame = 0;
            currentLoop++;
            position = 0;
        }
        draw(bitmap);
        return frames.size() == 1 || isAnimationCompleted() ? -1 : (long) (delays.get(currentFrame) / speedFactor);
    }

    private void draw(Bitmap bitmap) {
        bitmap.setPixels(frames.get(currentFrame), 0, width, 0, 0, width, height);
    }

    void bindSurface(Surface surface, long[] savedState) {
        throw new UnsupportedOperationException("rendering to a surface needs libpl_droidsonroids_gif");
    }

    synchronized void recycle() {
        gifInfoPtr = 0;
        frames.clear();
    }

    /**
     * Always -1, as if nothing were saved, and saveRemainder does nothing; the native handle
     * returns the time left of the frame that was showing when saveRemainder ran.
     */
    synchronized long restoreRemainder() {
        return -1;
    }

    synchronized boolean reset() {
        currentFrame = -1;
        currentLoop = 0;
        position = 0;
        return true;
    }

    synchronized void saveRemainder() {
    }

    /**
     * Always null, even for a GIF with a comment extension; the native handle returns that
     * comment's text.
     */
    synchronized String getComment() {
        return null;
    }

    synchronized int getLoopCount() {
        return loopCount;
    }

    void setLoopCount(int count) {
        loopCount = count;
    }

    synchronized long getSourceLength() {
        return sourceLength;
    }

    synchronized int getNativeErrorCode() {
        // Always 0, meaning no error; the native handle reports its decoder's last error code.
        return 0;
    }

    void setSpeedFactor(float factor) {
        speedFactor = factor;
    }

    synchronized int getDuration() {
        return delays.stream().mapToInt(Integer::intValue).sum();
    }

    synchronized int getCurrentPosition() {
        return position;
    }

    synchronized int getCurrentFrameIndex() {
        return Math.max(currentFrame, 0);
    }

    synchronized int getCurrentLoop() {
        return currentLoop;
    }

    synchronized void seekToTime(int time, Bitmap bitmap) {
        int at = 0;
        currentFrame = 0;
        while (currentFrame < frames.size() - 1 && at + delays.get(currentFrame) <= time) {
            at += delays.get(currentFrame++);
        }
        position = at;
        draw(bitmap);
    }

    synchronized void seekToFrame(int index, Bitmap bitmap) {
        throwIfFrameIndexOutOfBounds(index);
        position = 0;
        for (currentFrame = 0; currentFrame < index; currentFrame++) {
            position += delays.get(currentFrame);
        }
        draw(bitmap);
    }

    synchronized long getAllocationByteCount() {
        // Counts every frame, because all of them are decoded when the GIF is opened; the native
        // handle decodes frames as they are shown and holds only its frame buffers.
        return 4L * width * height * frames.size();
    }

    synchronized long getMetadataByteCount() {
        return 4L * delays.size();
    }

    synchronized boolean isRecycled() {
        return gifInfoPtr == 0;
    }

    synchronized void postUnbindSurface() {
    }

    synchronized boolean isAnimationCompleted() {
        return loopCount != 0 && currentLoop >= loopCount;
    }

    synchronized long[] getSavedState() {
        return new long[] {currentFrame, currentLoop, position};
    }

    synchronized int restoreSavedState(long[] state, Bitmap bitmap) {
        currentFrame = (int) state[0];
        currentLoop = (int) state[1];
        position = (int) state[2];
        if (currentFrame < 0 || currentFrame >= frames.size()) {
            return -1;
        }
        draw(bitmap);
        return delays.get(currentFrame);
    }

    synchronized int getFrameDuration(int index) {
        throwIfFrameIndexOutOfBounds(index);
        return delays.get(index);
    }

    /**
     * Both arguments are ignored, so frames stay at full size and isOpaque() stays false; the
     * native handle subsamples by sampleSize and marks its output opaque when isOpaque is set.
     */
    void setOptions(char sampleSize, boolean isOpaque) {
    }

    synchronized int getWidth() {
        return width;
    }

    synchronized int getHeight() {
        return height;
    }

    synchronized int getNumberOfFrames() {
        return frames.size();
    }

    synchronized boolean isOpaque() {
        return false;
    }

    void glTexImage2D(int target, int level) {
        throw new UnsupportedOperationException("GL textures need libpl_droidsonroids_gif");
    }

    void glTexSubImage2D(int target, int level) {
        throw new UnsupportedOperationException("GL textures need libpl_droidsonroids_gif");
    }

    void startDecoderThread() {
    }

    void stopDecoderThread() {
    }

    void initTexImageDescriptor() {
    }

    void seekToFrameGL(int index) {
        throwIfFrameIndexOutOfBounds(index);
    }

    private void throwIfFrameIndexOutOfBounds(int index) {
        if (index < 0 || index >= frames.size()) {
            throw new IndexOutOfBoundsException("Frame index is not in range <0;" + frames.size() + ">");
        }
    }
}
