/*
 * Starts the camera or the gallery to get one image and saves the result as a JPEG in the app's
 * cache directory. Each do method stores the callback and starts the external activity. The host
 * activity must pass its onActivityResult here. That method handles only these two request codes
 * and takes the stored callback once. It gets a bitmap (the camera's returned bitmap, or a
 * downsampled gallery decode), saves it, and calls onPickSuccessed or onPickFailed. Only one pick
 * can be pending, because a new call replaces the stored callback.
 */
package com.zenlavo.mvp.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选择图片，结果在 onActivityResult 中保存为文件后回调
 */
public class FetchImageUtils {
    private static final int REQUEST_TAKE_PHOTO = 3021;
    private static final int REQUEST_PICK_PHOTO = 3022;
    /*** 相册图片解码后的最大边长*/
    private static final int MAX_SIZE = 1024;

    private Activity activity;
    private OnPickFinishedCallback callback;

    public FetchImageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 拍照（相机返回的照片）
     */
    public void doTakePhoto(OnPickFinishedCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If starting the activity throws, for example when no app handles the intent, the
            // failure goes straight to the callback.
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            callback.onPickFailed();
        }
    }

    /**
     * 从相册选择
     */
    public void doPickPhotoFromGallery(OnPickFinishedCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } catch (Exception e) {
            callback.onPickFailed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO) {
            return;
        }
        // The callback is taken and cleared before any outcome is known, so a repeated result for
        // the same pick reaches nobody.
        OnPickFinishedCallback pickCallback = callback;
        callback = null;
        if (pickCallback == null) {
            return;
        }
        // A cancelled pick or an empty result reports failure.
        if (resultCode != Activity.RESULT_OK || data == null) {
            pickCallback.onPickFailed();
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap, under the
                // extra key "data".
                bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            } else {
                bitmap = decodeUri(data.getData());
            }
            if (bitmap == null) {
                pickCallback.onPickFailed();
                return;
            }
            pickCallback.onPickSuccessed(saveBitmap(bitmap), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            pickCallback.onPickFailed();
        }
    }

    private Bitmap decodeUri(Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        // The sample doubles until both sides fit within MAX_SIZE. For example, 4000×3000 goes to
        // 2000×1500 and then to 1000×750, so the sample is 4.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        // Fresh options turn off inJustDecodeBounds. The stream is reopened because the first pass
        // consumed it.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private File saveBitmap(Bitmap bitmap) throws IOException {
        // The file name is fixed, so each save overwrites the previous image.
        File file = new File(activity.getCacheDir(), "head_portrait.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Compressed as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }

    public interface OnPickFinishedCallback {
        void onPickSuccessed(File file, Bitmap bitmap);

        void onPickFailed();
    }
}
