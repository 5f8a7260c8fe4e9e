/*
 * Downloads an image with an HTTP GET on a background AsyncTask thread and shows it in an
 * ImageView on the UI thread. doInBackground fetches and decodes the bitmap, returning null if
 * anything fails. onPostExecute then sets the bitmap only if the view can still be reached through
 * the soft reference.
 */
package ads.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 使用AsyncTask异步下载下载资源
 */
public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * A soft reference lets the view be reclaimed while a download is pending, so get() may return
     * null by the time the result arrives.
     */
    public SoftReference<ImageView> imageViewRef;

    public BitmapDownloadTask(ImageView imageView) {
        imageViewRef = new SoftReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        Bitmap bitmap = null;
        String url = strings[0];
        HttpURLConnection con = null;
        if (url == null) {
            return null;
        }
        try {
            URL u = new URL(url);
            con = (HttpURLConnection) u.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // Only a 200 response is decoded; any other status leaves bitmap null, which
            // onPostExecute logs as a failed download.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bitmap = BitmapFactory.decodeStream(con.getInputStream());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            if (imageViewRef.get() != null) {
                imageViewRef.get().setImageBitmap(bitmap);
            }
        } else {
            Log.d("download Image", "Error download Image fail...");
        }
    }

}
