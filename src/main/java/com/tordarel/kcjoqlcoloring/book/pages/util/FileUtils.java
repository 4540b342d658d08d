package com.tordarel.kcjoqlcoloring.book.pages.util;

import android.graphics.Bitmap;

import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files under Constants.SDPATH.
 */
public class FileUtils {

    public File createSDDir(String dirName) {
        File dir = new File(Constants.SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as a PNG to the "sketch" folder; false when it could not be written.
     */
    public boolean saveBitmap(String name, Bitmap bitmap) {
        File file = new File(createSDDir("sketch"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
