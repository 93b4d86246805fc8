/*
 * Stand-in for uCrop's crop page com.yalantis.ucrop.UCropActivity: crops the picture it is given, with no gestures,
 * to the largest centred part of the aspect ratio asked, scaled down to within the largest size asked, and writes it
 * as a JPEG to the output Uri; answers RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(UCrop.EXTRA_TOOLBAR_TITLE));
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
             OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("not a picture");
            }
            int width = picture.getWidth(), height = picture.getHeight();
            float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            float ratio = x > 0 && y > 0 ? x / y : width / (float) height;
            int cropWidth = Math.min(width, Math.round(height * ratio));
            int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
            Bitmap crop = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            float scale = maxWidth > 0 && maxHeight > 0 ? Math.min(1f, Math.min(maxWidth / (float) cropWidth, maxHeight / (float) cropHeight)) : 1f;
            if (scale < 1f) {
                crop = Bitmap.createScaledBitmap(crop, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
            }
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
