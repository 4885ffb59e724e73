/*
 * Base for JSON-over-HTTP clients built on OkHttp. A subclass supplies headers through
 * appendHeader. post, get and delete each build a request for the base URL plus a path, enqueue
 * it, and pass the body or an error to a listener. Every call goes through a retry interceptor and
 * then a logging interceptor. Calls run asynchronously, so listener callbacks arrive on OkHttp's
 * worker threads, not on the caller's thread.
 */
package io.lorrerel.common;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseRequest
{
    /**
     * Content type shared by the POST and DELETE bodies.
     */
    private final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    private String baseUrl;
    private OkHttpClient client;

    /***
     * Constructor
     */
    public BaseRequest(String _baseUrl, boolean debug)
    {
        baseUrl = _baseUrl;

        // Interceptors run in the order they are added. The retry loop therefore wraps the logging
        // interceptor, and each attempt is logged separately. With debug false the level is NONE
        // and nothing is logged.
        client = new OkHttpClient.Builder()
                .addInterceptor(new BaseRequest.RetryInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
                        {
                            @Override
                            public void log(String message)
                            {
                                // Sends each OkHttp log line to the SDK log at INFO level.
                                LorreRelLog.log(Log.INFO, message);
                            }

                        })
                        .setLevel(debug ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE)
                )
                .build();

    }

    /**
     * request decorate
     */
    protected abstract void appendHeader(Request.Builder builder, String path, String method);

    /**
     * post request
     */
    public void post(String path, String requestBody, LorreRelListener _listener)
    {
        // An empty or null body ends the call with a log entry only; the listener is never called.
        if(TextUtils.isEmpty(requestBody) == true)
        {
            LorreRelLog.e("body is empty!");
            return;
        }

        RequestBody body = RequestBody.create(jsonMediaType, requestBody);
        // Plain concatenation, so the slash between base URL and path must come from one of the
        // two strings.
        Request.Builder builder = new Request.Builder().url(baseUrl + path).post(body);
        // Runs before build, so every header the subclass adds for this path and method is sent.
        appendHeader(builder, path, "POST");

        Request request = builder.build();

        Call call = client.newCall(request);

        call.enqueue(new ResponseCallback("Post", path, _listener)); //비동기 응답콜백 처리
    }

    /**
     * get request, the parameters sent as the query string
     */
    public void get(String path, Map<String, String> params, LorreRelListener<String> _listener)
    {
        // Throws IllegalArgumentException on a malformed URL before anything is enqueued. params
        // must not be null. Each key and value is percent-encoded, for example {q: "a b"} gives
        // ?q=a%20b.
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet())
        {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url.build()).get();
        appendHeader(builder, path, "GET");

        client.newCall(builder.build()).enqueue(new ResponseCallback("Get", path, _listener));
    }

    /**
     * delete request
     */
    public void delete(String path, String requestBody, LorreRelListener<String> _listener)
    {
        // Unlike post, an empty body is not checked here.
        Request.Builder builder = new Request.Builder().url(baseUrl + path).delete(RequestBody.create(jsonMediaType, requestBody));
        appendHeader(builder, path, "DELETE");

        client.newCall(builder.build()).enqueue(new ResponseCallback("Delete", path, _listener));
    }

    //timeout retry
    private class RetryInterceptor implements Interceptor
    {
        /**
         * Turns any exception from the rest of the chain into null, which the loop counts as a
         * failed attempt. A response of any status, including an error status, is returned as it
         * is.
         */
        private Response proceed(Interceptor.Chain chain, Request request)
        {
            try
            {
                Response response = chain.proceed(request);
                return response;
            }
            catch(Exception e)
            {
                LorreRelLog.e("doRequest was fail", e);

                //timeout 등으로 실패
                return null;
            }
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException
        {
            // One first attempt plus up to three retries, so four attempts at most.
            final int MAX_RETRY = 3;

            Request request = chain.request();

            /* try the request */
            Response response = proceed(chain, request);

            int tryCount = 0;

            while(response == null && tryCount < MAX_RETRY)
            {
                // Rebuilt from the original request, so every attempt sends the same URL, headers
                // and body.
                Request newRequest = request.newBuilder().build();

                tryCount++;

                LorreRelLog.w("Request retry count is "+tryCount);

                response = proceed(chain, newRequest);
            }


            // After four failed attempts a message-less IOException ends the call, and OkHttp
            // delivers it to ResponseCallback.onFailure.
            if(response == null)
            {
                throw new IOException();
            }
            else
            {
                return  response;
            }
        }
    }

    private class ResponseCallback implements Callback
    {
        String requestName;
        String requestBody;
        LorreRelListener listener;

        public ResponseCallback(String _name, String _body, LorreRelListener _listener)
        {
            requestName = _name;
            requestBody = _body;
            listener = _listener;
        }

        @Override
        public void onFailure(Call call, IOException e)
        {
            // With no listener, a failure is silent.
            if(listener == null)
            {
                return;
            }

            LorreRelError error = new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, e.getMessage());

            listener.onFailure(error);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException
        {
            if(response == null)
            {
                return;
            }

            // string() reads the whole body and closes it. Without a body, the HTTP status message
            // is used instead.
            String body = response.body() != null ? response.body().string() : response.message();

            // Only a 2xx status counts as success. Any other status goes to onFailure with text
            // such as "404, {body}", under the same code used for transport failures.
            if(response.isSuccessful() == true)
            {
                if(listener != null)
                {
                    listener.onSuccess(body);
                }
            }
            else
            {
                if(listener != null)
                {
                    LorreRelError error = new LorreRelError(LorreRelError.CODE_NETWORK_ERROR, response.code()+", "+body);

                    listener.onFailure(error);
                }
            }
        }
    }
}
