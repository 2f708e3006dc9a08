/*
 * Saves a bitmap as a PNG in the app's external cache and returns the file's absolute path. It
 * returns null when external storage is not mounted, compression fails or an I/O error occurs. The
 * file name is fixed, so each call overwrites the previous image. Errors are logged through the
 * application graph, and the stream is closed whenever it was opened.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.bribelia.restaurants.RestaurantApp;

public class ImageSharer {

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String saveBitmapForSharing(Context context, Bitmap bitmap) {
        if (isExternalStorageMounted()) {
            File sharedImage = new File(context.getExternalCacheDir(), "shared_image.png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(sharedImage);
                // PNG is lossless, so the quality value 100 has no effect here.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
                    return null;
                return sharedImage.getAbsolutePath();
            } catch (IOException e) {
                ((RestaurantApp) context.getApplicationContext()).getGraph().getTimer().log(e);
                return null;
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException exc) {
                    ((RestaurantApp) context.getApplicationContext()).getGraph().getTimer().log(exc);
                }
            }
        }

        return null;
    }
}
