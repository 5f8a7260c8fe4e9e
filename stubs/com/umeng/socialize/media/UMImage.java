// Stand-in for Umeng share's UMImage (com.umeng.socialize, not served by any registry): an image
// to share, given by URL or in memory (a drawable resource or a bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;

public class UMImage extends BaseMediaObject {
    public static final int URL_IMAGE = 1;
    public static final int FILE_IMAGE = 2;
    public static final int RES_IMAGE = 3;

    private final int imageStyle;
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        imageStyle = URL_IMAGE;
        this.url = url;
        bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        imageStyle = RES_IMAGE;
        url = null;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public String asUrlImage() {
        return url;
    }

    /** No image here is kept in a file, so there is none. */
    public File asFileImage() {
        return null;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
