/*
 * Stand-in for Glide's RequestBuilder: fetches the URL over HTTP on a worker thread and decodes it
 * with BitmapFactory, either into an ImageView (placeholder first, the image on the main thread
 * when it arrives, the placeholder kept on failure) or as a Future of a bitmap of the asked size.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final boolean asBitmap;
    private String url;
    private Drawable placeholder;
    private boolean fitCenter;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        fitCenter = true;
        return this;
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /**
     * Has no main-thread check and does not cancel an earlier load into the same view, so a slower
     * earlier fetch can overwrite a later image; Glide throws off the main thread and clears the
     * view's previous request.
     */
    public void into(final ImageView view) {
        if (fitCenter) {
            // Sets the view's scale type, where Glide applies a fit-center transformation to the
            // bitmap itself.
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageDrawable(placeholder);
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = fetch();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    });
                } catch (IOException e) {
                    Log.w("Glide", "Load failed for " + url + ": " + e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public FutureTarget<T> submit(final int width, final int height) {
        Target<T> target = new Target<T>(new Callable<T>() {
            @Override
            public T call() throws IOException {
                // Stretches to exactly width by height, so a 200x100 image asked at 50x50 loses
                // its aspect ratio; Glide keeps the ratio when it downsamples.
                Bitmap bitmap = Bitmap.createScaledBitmap(fetch(), width, height, true);
                return (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
            }
        });
        EXECUTOR.execute(target);
        return target;
    }

    private Bitmap fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    private static class Target<R> extends FutureTask<R> implements FutureTarget<R> {
        Target(Callable<R> callable) {
            super(callable);
        }
    }
}
