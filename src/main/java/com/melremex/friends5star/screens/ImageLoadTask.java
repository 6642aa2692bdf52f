/*
 * Downloads a bitmap from a URL off the UI thread and shows it in the given ImageView.
 * doInBackground passes its arguments to download, which reads only the first one, and
 * onPostExecute hands the result to display on the UI thread.
 */
package com.melremex.friends5star.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melremex.friends5star.utilities.AppLog;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final AcItemDetail host;
    ImageView imageView;

    public ImageLoadTask(AcItemDetail host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    protected Bitmap download(String... params) {
        final String url = params[0];
        Bitmap bitmap = null;
        try {
            InputStream input = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            AppLog.logError("Error" + e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void display(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        display(bitmap);
    }
}
