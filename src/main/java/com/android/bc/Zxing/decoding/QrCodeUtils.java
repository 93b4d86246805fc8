/*
 * Builds and reads QR codes with ZXing. generateScanCodeString serialises a UID into a small XML
 * payload, and createQRCodeWithDescribe draws such content as a QR code on a white picture with
 * caption lines. saveBmp2Gallery writes a picture to shared storage, through MediaStore or a plain
 * file depending on the Android version. scanningImage goes the other way: loadBitmap decodes the
 * picked picture scaled down to MAX_DECODE_SIZE, and its pixels are decoded first with a local
 * threshold, then with a global one. All methods are static and keep no state between calls.
 */
package com.android.bc.Zxing.decoding;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bc.library.BCLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * QR code helpers: the device share code, QR pictures with a caption, saving them to the phone's
 * album, and decoding a picture picked from the album.
 */
public final class QrCodeUtils
{
    private static final String TAG = "QrCodeUtils";

    /**
     * Pictures are decoded at most this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 1200;

    private QrCodeUtils()
    {
    }

    /**
     * The payload a device's QR code carries: &lt;S&gt;&lt;UID&gt;uid&lt;/UID&gt;&lt;OPE&gt;1&lt;/OPE&gt;&lt;/S&gt;,
     * which the capture pages read back (OPE bit 0 set: add the device by this UID). Null for a
     * null UID, "" when it cannot be written.
     */
    public static String generateScanCodeString(String uid)
    {
        if (uid == null)
        {
            BCLog.e(TAG, "(generateScanCodeString) --- uid is null");
            return null;
        }
        // Stays "" when the serializer throws before the text is read, so callers see "" on any
        // failure.
        String content = "";
        try
        {
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
            StringWriter stringWriter = new StringWriter();
            xmlSerializer.setOutput(stringWriter);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "S");
            xmlSerializer.startTag(null, "UID");
            // The serializer escapes characters such as < and & in the UID, so they cannot break
            // the XML.
            xmlSerializer.text(uid);
            xmlSerializer.endTag(null, "UID");
            xmlSerializer.startTag(null, "OPE");
            xmlSerializer.text("1");
            xmlSerializer.endTag(null, "OPE");
            xmlSerializer.endTag(null, "S");
            xmlSerializer.endDocument();
            content = stringWriter.toString();
            // Drops the XML declaration, so the payload starts at <S>.
            int index = content.indexOf("<S>");
            if (index >= 0)
            {
                content = content.substring(index);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * A white picture with the QR code of content (widthAndHeight square) inside margin pixels,
     * and, when given, the model name and the UID as centred lines under it.
     */
    public static Bitmap createQRCodeWithDescribe(String content, String modelName, String uid,
                                                  int widthAndHeight, int margin) throws WriterException
    {
        Bitmap qrCode = EncodeHandler.createQRCode(content, widthAndHeight, 0);
        // Negative margins count as 0, so the picture is never smaller than the code.
        margin = Math.max(0, margin);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size scales with the code: 280 px gives 20 px text, with 1 px as the floor.
        textPaint.setTextSize(Math.max(1f, widthAndHeight / 14f));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.bottom - metrics.top;

        int lineCount = (TextUtils.isEmpty(modelName) ? 0 : 1) + (TextUtils.isEmpty(uid) ? 0 : 1);
        // Room for the lines plus half a line of spacing above them: two lines with lineHeight 23
        // give ceil(57.5) = 58 px.
        int textHeight = lineCount == 0 ? 0 : (int) Math.ceil(lineHeight * (lineCount + 0.5f));
        int width = widthAndHeight + margin * 2;
        // For example, 280 with margin 20 and two lines gives 320 x (320 + textHeight).
        int height = widthAndHeight + margin * 2 + textHeight;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qrCode, margin, margin, null);
        // The code bitmap is drawn into result and then recycled; only result is returned.
        qrCode.recycle();

        // metrics.top is negative, so subtracting it puts the baseline low enough that the first
        // line's top sits half a line under the code.
        float baseline = margin + widthAndHeight + lineHeight * 0.5f - metrics.top;
        if (!TextUtils.isEmpty(modelName))
        {
            canvas.drawText(modelName, width / 2f, baseline, textPaint);
            baseline += lineHeight;
        }
        if (!TextUtils.isEmpty(uid))
        {
            canvas.drawText(uid, width / 2f, baseline, textPaint);
        }
        return result;
    }

    /**
     * Saves the bitmap as name.jpg in Pictures/Bralerex, where the album finds it, and tells the
     * media store about it.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String name)
    {
        // Missing input, like every failure below, is only logged; callers get no result either
        // way.
        if (context == null || bmp == null || TextUtils.isEmpty(name))
        {
            BCLog.e(TAG, "(saveBmp2Gallery) --- nothing to save");
            return;
        }
        String fileName = name + ".jpg";
        try
        {
            // From Android 10 the picture goes through MediaStore with RELATIVE_PATH and no file
            // path. Older versions write the file directly and then ask the media scanner to index
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Bralerex");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null)
                {
                    BCLog.e(TAG, "(saveBmp2Gallery) --- insert failed");
                    return;
                }
                // Try-with-resources closes the stream even when compress fails; the JPEG is
                // written at quality 100.
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri))
                {
                    if (outputStream != null)
                    {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                }
            } else
            {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bralerex");
                // Creates the folder on first use; if mkdirs returns false and the folder still
                // does not exist, the save stops.
                if (!folder.exists() && !folder.mkdirs())
                {
                    BCLog.e(TAG, "(saveBmp2Gallery) --- mkdirs failed: " + folder);
                    return;
                }
                File file = new File(folder, fileName);
                // An earlier file with the same name is overwritten.
                try (FileOutputStream outputStream = new FileOutputStream(file))
                {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                // Without the scan, the new file would not show in the album until the system
                // indexes it on its own.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            }
        } catch (Exception e)
        {
            BCLog.e(TAG, "(saveBmp2Gallery) --- " + e.getMessage());
        }
    }

    /**
     * Decodes the first QR (or other 2D / 1D) code in the picture at uri; null when the picture
     * cannot be read or holds no code.
     */
    public static Result scanningImage(Context context, Uri uri)
    {
        if (context == null || uri == null)
        {
            return null;
        }
        Bitmap bitmap = loadBitmap(context, uri);
        if (bitmap == null)
        {
            BCLog.e(TAG, "(scanningImage) --- cannot read " + uri);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per ARGB pixel: a 1200 x 900 picture needs 1,080,000 ints, about 4.3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are copied out, so the bitmap can be freed before the slower decode.
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Used for code text that does not name its own character set.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Only these five formats are tried, which keeps the search short; other symbologies
        // return null.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
        MultiFormatReader reader = new MultiFormatReader();
        // decodeWithState keeps these hints, whereas decode(image) would reset them.
        reader.setHints(hints);

        // The same luminance source feeds both attempts below.
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try
        {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e)
        {
            // A picture with a smooth background can still decode with the global threshold.
            try
            {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException ex)
            {
                return null;
            }
        } finally
        {
            // Clears the reader's state whether or not a code was found.
            reader.reset();
        }
    }

    private static Bitmap loadBitmap(Context context, Uri uri)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels; the stream has to be
            // opened again for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri))
            {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits. For 4000 x 3000: 4000 > 1200,
            // then 2000 > 1200, then 1000 fits, so sampleSize is 4 and the picture decodes at
            // about 1000 x 750. If the size could not be read, outWidth and outHeight are -1 and
            // sampleSize stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE)
            {
                sampleSize *= 2;
            }
            // Fresh options, so inJustDecodeBounds is false again and pixels are decoded.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getContentResolver().openInputStream(uri))
            {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e)
        {
            // Any failure to open or decode gives null, which scanningImage logs as unreadable.
            BCLog.e(TAG, "(loadBitmap) --- " + e.getMessage());
            return null;
        }
    }
}
