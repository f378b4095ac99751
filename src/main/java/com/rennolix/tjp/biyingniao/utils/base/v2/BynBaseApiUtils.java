/*
 * Sends signed HTTP requests to one configured server and turns each reply into calls on
 * overridable hooks. Each request method builds a URL from the server base plus an endpoint path,
 * takes its headers from initHeader, and enqueues the call on OkHttp's worker threads. The OkHttp
 * callbacks do no parsing; they post a Message to mHandler, with what 1 carrying the raw body and
 * what 2 carrying a code and msg in a Bundle. mHandler then runs on the thread that built the
 * instance, parses the body with fromJsonGetData into the shared bynBaseModel, picks which hook to
 * call and ends with onComplete.
 */
package com.rennolix.tjp.biyingniao.utils.base.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.BynBaseParaModel;
import com.rennolix.tjp.biyingniao.sp.v2.BynSpImp;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses override the hooks and, where needed, the envelope keys and server base. One instance
 * keeps a single bynBaseModel and jsonObject for all its requests, so each parsed reply replaces
 * the values left by the one before.
 */
public class BynBaseApiUtils {
    /**
     * Filled in place by fromJsonGetData on every parsed reply, so code holding this object sees
     * the values of whichever reply was parsed last.
     */
    protected BynBaseModel bynBaseModel;
    /**
     * Last parsed reply envelope; the request methods build their own local JSONObject and do not
     * touch this field.
     */
    protected JSONObject jsonObject;
    private final String TAG = "BynBaseApiUtils";
    private OkHttpClient okHttpClient;
    protected Context context;
    private Gson gson;
    private BynSpImp bynSpImp;


    /**
     * Must run on a thread with a Looper, usually the main thread: the mHandler field initializer
     * binds to the constructing thread's Looper, and every hook later runs on that thread.
     */
    public BynBaseApiUtils(Context context) {
        bynBaseModel = new BynBaseModel();
        this.context = context;
        this.okHttpClient = new OkHttpClient();
        this.gson = new Gson();
        bynSpImp = BynSpImp.getInstance(context);
    }

    /**
     * Builds a fresh header set for each request, calling BynUtils.getSign every time rather than
     * caching its result. OkHttp does not accept null header values, so each getter of the
     * returned model has to give a non-null string.
     */
    protected Request.Builder initHeader(Context context) {

        Request.Builder builder = new Request.Builder();
        BynBaseParaModel bynBaseParaModel = BynUtils.getSign(context);
        builder.header("sign", bynBaseParaModel.getSign())
                .header("t", String.valueOf(bynBaseParaModel.getT()))
                .header("app-key", bynBaseParaModel.getAppKey())
                .header("v", bynBaseParaModel.getV())
                .header("authorization", bynBaseParaModel.getAuthorization())
                .header("md", bynBaseParaModel.getMd())
                .header("sch", bynBaseParaModel.getSch())
                .header("Content-Type","application/json; charset=utf-8");

        return builder;
    }


    /**
     * Request methods append the endpoint path to this value by plain string concatenation, so
     * exactly one side should supply the joining slash, for example a base ending in / with a path
     * such as user/info.
     */
    protected String getUrlServer() {
        return context.getString(R.string.byn_v2_url_server);
    }


    /**
     * Subclasses can override this and the two key methods below to read an envelope whose fields
     * have other names.
     */
    protected String getCodeKey() {
        return "code";
    }

    protected String getDataKey() {
        return "data";
    }

    protected String getMsgKey() {
        return "msg";
    }


    /**
     * Reads the three envelope fields into the shared bynBaseModel and keeps the parsed object in
     * jsonObject. The data value goes through get().toString(), so an object, array or number all
     * arrive as JSON text: {"data":[1,2]} gives data "[1,2]". A missing key or a non-numeric code
     * throws JSONException, and empty input throws before parsing; mHandler turns each of these
     * into onFailureCallback.
     */
    protected BynBaseModel fromJsonGetData(String jsonString) throws Exception {
        if (TextUtils.isEmpty(jsonString)) {
            throw new Exception("jsonString is null");
        }
        jsonObject = new JSONObject(jsonString);
        bynBaseModel.data = jsonObject.get(getDataKey()).toString();
        bynBaseModel.msg = jsonObject.getString(getMsgKey());
        bynBaseModel.code = jsonObject.getInt(getCodeKey());

        return bynBaseModel;
    }

    /**
     * Called only when the envelope code is 0, after the raw-text overload below has already run;
     * json is the unparsed body.
     */
    protected void onSuccessCallback(String json, BynBaseModel bynBaseModel) {

    }

    /**
     * Called with the raw body for every HTTP 200 reply before any parsing, so it also fires when
     * the envelope carries an error code or cannot be parsed.
     */
    protected void onSuccessCallback(String result) {

    }

    /**
     * The code is one of three kinds: the envelope code from the server, an HTTP status for a
     * non-200 reply, or the hash of an exception or Call when no status exists. msg is null when
     * the exception had no message.
     */
    protected void onFailureCallback(int code, String msg) {

    }

    /**
     * Runs after the hook chosen for each reply or failure that mHandler handles.
     */
    protected void onComplete() {

    }

    /**
     * Chosen instead of onFailureCallback when the envelope code is 1011, 1012 or 1013; no code or
     * message is passed on.
     */
    protected void onAuthorizationFailureCallback(){

    }

    /**
     * Body type for both JSON request methods.
     */
    protected MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");//        Content-Type:字符串; 用法:表示请求或响应中的实体主体部分的类型。

    /**
     * Receives the Messages posted from OkHttp's callback threads, so every hook runs on the
     * thread whose Looper this Handler was bound to when the instance was built.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means an HTTP 200 reply with its body in obj; what 2 means a failure with
            // code and msg in the Bundle; any other value is ignored.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    System.out.println(result);
                    Log.d(TAG, "JSON====" + result);
                    // Sits outside the try, so it fires before parsing and an exception it throws
                    // skips the steps below.
                    onSuccessCallback(result);
                    try {
                        bynBaseModel = fromJsonGetData(result);
                        Log.d(TAG, "MODEL====" + bynBaseModel.toString());
                        // The envelope code picks the hook: 0 is success, 1011, 1012 and 1013 go
                        // to the authorization hook, and anything else, for example code 500 with
                        // msg "x", reaches onFailureCallback(500, "x").
                        if(bynBaseModel.code==0){
                            onSuccessCallback(result, bynBaseModel);
                        }else if(bynBaseModel.code==1011||bynBaseModel.code==1012||bynBaseModel.code==1013){
                            onAuthorizationFailureCallback();
                        }else{
                            onFailureCallback(bynBaseModel.code,bynBaseModel.msg);
                        }
                    } catch (Exception e) {
                        // Parse errors, and exceptions thrown from the hooks above, end up here
                        // with the exception's hash as the code.
                        onFailureCallback(e.hashCode(),e.getMessage());
                    }finally {

                        // In finally, so onComplete follows every what 1 message even when parsing
                        // or a hook throws.
                        onComplete();
                    }
                    break;
                case 2:
                    // Failures carry no envelope; the code is an HTTP status or a hash value set
                    // by the sender.
                    int code = msg.getData().getInt("code");
                    String message = msg.getData().getString("msg");
                    onFailureCallback(code,message);
                    onComplete();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Sends the FormBody fields as a form-encoded POST to the base address plus URL. It is the
     * only public request method; the others are for subclasses.
     */
    public void postDataTask(@NonNull String URL, @NonNull FormBody.Builder params) {
        RequestBody requestBody = params.build();
        String BASE_URL = getUrlServer();
        String url = BASE_URL + URL;
        Request request = initHeader(context)
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread and only
        // post Messages, leaving every hook call to mHandler.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {

                // Network-level failures such as no connection, a timeout or a cancelled call have
                // no HTTP status, so the Call's hash code is sent as the code.
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                Message message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Bundle bundle = new Bundle();
                Message message;
                try {
                    // isSuccessful covers every 2xx status, but only 200 becomes a what 1 message;
                    // a 204 reply, for example, is reported as a failure with code 204. A non-2xx
                    // reply or one without a body also goes out as what 2 with its status and
                    // reason phrase.
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads the whole body into memory and may throw IOException,
                        // which lands in the catch below with the HTTP status as the code.
                        String resp= response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resp;
                            message.what = 1;
                        } else {
                            bundle.putString("msg", response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                        }
                    } else {
                        bundle.putString("msg", response.message());
                        bundle.putInt("code", response.code());
                        message = new Message();
                        message.setData(bundle);
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putString("msg", response.message());
                    bundle.putInt("code", response.code());
                    message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    mHandler.sendMessage(message);
                } finally {
                    if (response != null) {
                        // Closing here releases the connection on every path, including after
                        // string() has read the body.
                        response.close();
                    }
                }
            }
        });
    }
    /**
     * Copies each map entry into one JSON object, letting JSONObject convert each value by its
     * type, and posts the result with the JSON media type.
     */
    protected void postDataTaskByJson(@NonNull String URL, @NonNull Map<String, Object> map) {
        String BASE_URL = getUrlServer();
        String url = BASE_URL + URL;

        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("msg", e.getMessage());
            bundle.putInt("code", e.hashCode());
            Message message = new Message();
            message.setData(bundle);
            message.what = 2;
            mHandler.sendMessage(message);
        }

        //创建json格式的RequestBody
        RequestBody requestBody = RequestBody.create(mediaTypeJson, jsonObject.toString());

        Request request = initHeader(context)
                .url(url)
                .post(requestBody)
                .build();
        // Reply handling matches postDataTask: only an HTTP 200 reply with a body becomes a what 1
        // message.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                Message message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Bundle bundle = new Bundle();
                Message message;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resp= response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resp;
                            message.what = 1;
                        } else {
                            bundle.putString("msg", response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                        }
                    } else {
                        bundle.putString("msg", response.message());
                        bundle.putInt("code", response.code());
                        message = new Message();
                        message.setData(bundle);
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putString("msg", response.message());
                    bundle.putInt("code", response.code());
                    message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    mHandler.sendMessage(message);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });

    }


    /**
     * Copies each form field into a JSON object as a string value and posts that instead of a form
     * body. Duplicate names collapse: fields a=1 then a=2 give {"a":"2"}, because each put
     * replaces the earlier value.
     */
    protected void postDataTaskByJson(@NonNull String URL, @NonNull FormBody.Builder params) {
        String BASE_URL = getUrlServer();
        String url = BASE_URL + URL;
        JSONObject jsonObject = new JSONObject();

        for (int i = 0; i < params.build().size(); i++) {
            try {
                jsonObject.put(params.build().name(i),params.build().value(i));

            } catch (JSONException e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", e.hashCode());
                Message message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }


        //创建json格式的RequestBody
        RequestBody requestBodyJson = RequestBody.create(mediaTypeJson, jsonObject.toString());

        Request request = initHeader(context)
                .url(url)
                .post(requestBodyJson)
                .build();
        // Reply handling matches postDataTask, so hooks run on mHandler's thread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                Message message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Bundle bundle = new Bundle();
                Message message;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resp= response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resp;
                            message.what = 1;
                        } else {
                            bundle.putString("msg", response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                        }
                    } else {
                        bundle.putString("msg", response.message());
                        bundle.putInt("code", response.code());
                        message = new Message();
                        message.setData(bundle);
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putString("msg", response.message());
                    bundle.putInt("code", response.code());
                    message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    mHandler.sendMessage(message);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });

    }

    /**
     * Turns params into query parameters on a GET; a null params sends no query. Unlike the JSON
     * variant, duplicate names are kept, so a=1 and a=2 give ?a=1&a=2, and addQueryParameter
     * percent-encodes each name and value.
     */
    protected void getDataTask(@NonNull String URL, FormBody.Builder params) {
        String BASE_URL = getUrlServer();
        // HttpUrl.parse gives null for a string it cannot read as an http or https URL, so a bad
        // base or path throws NullPointerException here on the caller's thread before anything is
        // sent.
        HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse(BASE_URL + URL)).newBuilder();
        if (params != null) {
            for (int i = 0; i < params.build().size(); i++) {
                urlBuilder.addQueryParameter(params.build().name(i), params.build().value(i));
            }
        }

        Request request = initHeader(context)
                .url(urlBuilder.build())
                .get()
                .build();

        // Reply handling matches postDataTask; a non-200 status reaches onFailureCallback through
        // a what 2 message.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                Message message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Bundle bundle = new Bundle();
                Message message;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resp= response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resp;
                            message.what = 1;
                        } else {
                            bundle.putString("msg", response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                        }
                    } else {
                        bundle.putString("msg", response.message());
                        bundle.putInt("code", response.code());
                        message = new Message();
                        message.setData(bundle);
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putString("msg", response.message());
                    bundle.putInt("code", response.code());
                    message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    mHandler.sendMessage(message);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }
}
