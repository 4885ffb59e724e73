package io.lorrerel.common;

import android.text.TextUtils;

import java.io.IOException;

public abstract class JsonPostClient
{
    private final t2.t_2 jsonMediaType = t2.t_2.d("application/json; charset=utf-8");

    private String baseUrl;
    private t2.v_2 client;

    /***
     * Constructor
     */
    public JsonPostClient(String _baseUrl, boolean debug)
    {
        baseUrl = _baseUrl;

        client = new t2.v_2.b_2()
                .a(new JsonPostClient.RetryInterceptor())
                .a(new o1.e_2.e_3()
                        .o(debug)
                        .q(o1.c_2.BASIC)
                        .n(4)
                        .p(new o1.d_2()
                        {
                            @Override
                            public void a(int level, String tag, String message)
                            {
                                LorreRelLog.log(level, message);
                            }

                        })
                        .f()
                )
                .b();

    }

    /**
     * request decorate
     */
    protected abstract void decorateRequest(t2.y_2.a_2 builder, String path, String requestBody);

    /**
     * post request
     */
    public void post(String path, String requestBody, LorreRelListener _listener)
    {
        if(TextUtils.isEmpty(requestBody) == true)
        {
            LorreRelLog.e("body is empty!");
            return;
        }

        t2.z_2 body = t2.z_2.e(jsonMediaType, requestBody);
        t2.y_2.a_2 builder = new t2.y_2.a_2().l(baseUrl + path).h(body);
        decorateRequest(builder, path, "POST");

        t2.y_2 request = builder.b();

        t2.d_2 call = client.b(request);

        call.v0(new ResponseCallback("Post", path, _listener)); //비동기 응답콜백 처리
    }

    //timeout retry
    private class RetryInterceptor implements t2.s_2
    {
        private t2.A_2 proceed(t2.s_2.a_2 chain, t2.y_2 request)
        {
            try
            {
                t2.A_2 response = chain.c(request);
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
        public t2.A_2 a(t2.s_2.a_2 chain) throws IOException
        {
            final int MAX_RETRY = 3;

            t2.y_2 request = chain.e();

            /* try the request */
            t2.A_2 response = proceed(chain, request);

            int tryCount = 0;

            while(response == null && tryCount < MAX_RETRY)
            {
                t2.y_2 newRequest = request.g().b();

                tryCount++;

                LorreRelLog.w("Request retry count is "+tryCount);

                response = proceed(chain, newRequest);
            }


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

    private class ResponseCallback implements t2.e_2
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
        public void a(t2.d_2 call, IOException e)
        {
            if(listener == null)
            {
                return;
            }

            LorreRelError error = new LorreRelError(3001, e.getMessage());

            listener.onFailure(error);
        }

        @Override
        public void b(t2.d_2 call, t2.A_2 response)
        {
            if(response == null)
            {
                return;
            }

            String body = response.a() != null ? response.a().i() : response.j();

            if(response.i() == true)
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
                    LorreRelError error = new LorreRelError(3001, response.d()+", "+body);

                    listener.onFailure(error);
                }
            }
        }
    }
}
