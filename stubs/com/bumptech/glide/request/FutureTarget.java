// Stand-in for Glide's FutureTarget (Glide is served only as an AAR): the Future of a submitted load.
package com.bumptech.glide.request;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class FutureTarget<R> extends FutureTask<R> {

    public FutureTarget(Callable<R> load) {
        super(load);
    }
}
