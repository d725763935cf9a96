/*
 * Stands in for the edmodo Android-Image-Cropper's CropImageView (not on Maven Central): an image
 * view that loads a picture from a Uri, turns it, and crops it to a rectangle (by default the
 * whole picture, or the rectangle set with setCropRect) with android.graphics.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the picture at uri (the original loads it off the main thread). */
    public void setImageUriAsync(Uri uri) {
        Bitmap loaded = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                loaded = null;
            }
        }
        setImageBitmap(loaded);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect = null;
        super.setImageBitmap(bm);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    public Rect getCropRect() {
        return cropRect != null ? cropRect : (bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect rect = new Rect(getCropRect());
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return null;
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
