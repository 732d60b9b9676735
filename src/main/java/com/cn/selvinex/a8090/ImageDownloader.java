/*
 * Runs download and decode on a new thread named ImageDownloader for each call. download fetches
 * the URL with HttpURLConnection, requires status 200 and reads the whole body into memory, then
 * decodeByteArray turns the bytes into a Bitmap. An exception from either step goes to onError and
 * ends the thread, so only one of the two callbacks is called for it; nothing is cached or
 * retried.
 */
package com.cn.selvinex.a8090;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image on a thread of its own and decodes it with BitmapFactory. The callback runs
 * on that thread: onSuccess with the bitmap (null when the bytes are no image), or onError.
 */
public class ImageDownloader {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }

    public void downloadBitmap(final String url, final Callback callback) {
        new Thread(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = download(url);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            // onSuccess is called outside the try, so an exception thrown by the callback itself
            // does not lead to a second, onError, call.
            callback.onSuccess(bitmap);
        }, "ImageDownloader").start();
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read may take 10 seconds; a timeout surfaces as an exception, which
        // reaches onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // Any other status, for example 404, becomes an IOException, which downloadBitmap
            // hands to onError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
