// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper), which is not served
// here: its crop screen, without a crop window.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the centred largest region of the asked aspect ratio from the source image and answers
 * RESULT_OK with the written JPEG's Uri, or 204 with the error when the source can't be read.
 */
public class CropImageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent result = new Intent();
        try {
            Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("Not an image: " + source);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int ax = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
            int ay = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
            // Full height when the source is wider than the ratio, full width otherwise.
            int cw = w, ch = h;
            if ((long) w * ay > (long) h * ax) {
                cw = (int) ((long) h * ax / ay);
            } else {
                ch = (int) ((long) w * ay / ax);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            // A new name each time, so no image cache answers with an older crop.
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            result.putExtra(CropImage.EXTRA_RESULT, new CropImageView.CropResult(Uri.fromFile(out), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT, new CropImageView.CropResult(null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
