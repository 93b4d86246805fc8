package com.android.bc.Zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code bitmaps: black modules on white, UTF-8 content.
 */
public final class EncodeHandler
{
    private EncodeHandler()
    {
    }

    /**
     * A widthAndHeight square QR code with no quiet zone around it, for showing on a white page.
     */
    public static Bitmap createQRCode(String content, int widthAndHeight) throws WriterException
    {
        return createQRCode(content, widthAndHeight, 0);
    }

    /**
     * Like createQRCode, with the standard-conforming quiet zone of white modules kept around the
     * code, so the bitmap still scans once saved as a picture on its own.
     */
    public static Bitmap createQRCodeAndSaveInAlbum(String content, int widthAndHeight) throws WriterException
    {
        return createQRCode(content, widthAndHeight, 2);
    }

    static Bitmap createQRCode(String content, int widthAndHeight, int margin) throws WriterException
    {
        if (content == null || content.isEmpty())
        {
            throw new WriterException("empty content");
        }
        if (widthAndHeight <= 0)
        {
            throw new WriterException("size " + widthAndHeight);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            int offset = y * width;
            for (int x = 0; x < width; x++)
            {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
