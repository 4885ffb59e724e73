// Stand-in for com.apollographql.apollo.ApolloCallback of apollo-android-support 2.5.14, which Maven
// Central serves only as an AAR: hands every event of a call to the wrapped callback on the handler's
// thread.
package com.apollographql.apollo;

import android.os.Handler;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

public class ApolloCallback<T> extends ApolloCall.Callback<T> {
    final ApolloCall.Callback<T> delegate;
    private final Handler handler;

    /**
     * A null callback or handler is accepted here and fails only when an event arrives, while
     * Apollo's class rejects it with a NullPointerException at construction.
     */
    public ApolloCallback(ApolloCall.Callback<T> callback, Handler handler) {
        this.delegate = callback;
        this.handler = handler;
    }

    @Override
    public void onResponse(final Response<T> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onResponse(response);
            }
        });
    }

    @Override
    public void onFailure(final ApolloException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onFailure(e);
            }
        });
    }

    @Override
    public void onHttpError(final ApolloHttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onHttpError(e);
            }
        });
    }

    @Override
    public void onNetworkError(final ApolloNetworkException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onNetworkError(e);
            }
        });
    }

    @Override
    public void onParseError(final ApolloParseException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.onParseError(e);
            }
        });
    }
}
