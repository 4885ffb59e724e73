// Stand-in for Glide's RequestBuilder (Glide is served only as an AAR): loads the image a URL names
// on its own thread and decodes it into a Bitmap.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.FutureTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public class RequestBuilder<TranscodeType> {
    private String model;

    RequestBuilder() {
    }

    public RequestBuilder<TranscodeType> load(String string) {
        this.model = string;
        return this;
    }

    public FutureTarget<TranscodeType> submit(int width, int height) {
        final String url = model;
        FutureTarget<TranscodeType> target = new FutureTarget<TranscodeType>(new Callable<TranscodeType>() {
            @Override
            @SuppressWarnings("unchecked")
            public TranscodeType call() throws IOException {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    return (TranscodeType) bitmap;
                }
            }
        });
        new Thread(target, "glide-load").start();
        return target;
    }
}
