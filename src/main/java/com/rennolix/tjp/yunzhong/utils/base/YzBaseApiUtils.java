/*
 * Sends HTTP requests with OkHttp to a base URL built from string resources and turns each outcome
 * into overridable callbacks. Every request method enqueues a call whose OkHttp callbacks run off
 * the caller's thread and post a Message to mHandler: what 1 carries the response text in obj,
 * what 2 carries an int "code" and a String "msg" in a Bundle. mHandler parses what 1 into
 * yzBaseModel and calls onSuccessCallback, onFailureCallback and onComplete, which are empty here
 * for subclasses to fill. Requests may run side by side, but all of them share yzBaseModel and
 * jsonObject, which each parsed response overwrites.
 */
package com.rennolix.tjp.yunzhong.utils.base;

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
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YzBaseApiUtils {
    private final String TAG = "YzBaseApiUtils";
    protected Context context;
    /**
     * One client per instance, so each instance has its own connection pool and dispatcher.
     */
    private OkHttpClient okHttpClient;
    /**
     * Holds the last response parsed by fromJsonGetData; the next parsed response replaces it.
     */
    protected JSONObject jsonObject;
    /**
     * message and bundle are shared by failures raised while building a JSON body; each of those
     * replaces message, but bundle is reused, so keys written by one failure stay until overwritten
     * by the next. The OkHttp callbacks use their own message and bundle.
     */
    private Message message = new Message();
    private Bundle bundle = new Bundle();

    protected YzSpImp yzSpImp;
    /**
     * Reused for every response: fromJsonGetData writes data, msg and result into this same
     * object, so a model handed to onSuccessCallback changes when the next response is parsed.
     */
    protected YzBaseModel yzBaseModel = new YzBaseModel();
    protected MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the callbacks below run on that thread rather than on OkHttp's worker threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String s;
            int code;
            // what 1 is a body read from a 200 response; what 2 is any failure, with an HTTP
            // status or a hash code as "code". Other values reach only super.
            switch (msg.what) {
                case 1:
                    s = (String) msg.obj;
                    System.out.println(s);
                    Log.d(TAG, "YzBaseApiUtils JSON===" + s);
                    // The raw text is passed on before parsing, so subclasses receive it even when
                    // parsing fails or result is not 1.
                    onSuccessCallback(s);
                    try {
                        yzBaseModel = fromJsonGetData(s);
                        Log.d(TAG, "YzBaseApiUtils MODEL===" + yzBaseModel);
                        // Only a result of 1 counts as success; e.g.
                        // {"result":0,"msg":"x","data":null} leads to onFailureCallback(0, "x").
                        if (yzBaseModel.result == 1) {
                            onSuccessCallback(s, yzBaseModel);
                        } else {
                            onFailureCallback(yzBaseModel.result, yzBaseModel.msg);
                        }
                    } catch (Exception e) {
                        // Parse errors, and exceptions thrown by either callback above, end here
                        // with the exception's hash code as code.
                        onFailureCallback(e.hashCode(), e.getMessage());
                    } finally {
                        // onComplete runs once per what 1 message, whichever branch was taken.
                        onComplete();
                    }
                    break;
                case 2:
                    code = msg.getData().getInt("code");
                    String msgStr = msg.getData().getString("msg");
                    // An empty or missing message is replaced by the code, e.g. code 404 with an
                    // empty msg gives onFailureCallback(404, "404").
                    onFailureCallback(code, TextUtils.isEmpty(msgStr) ? String.valueOf(code) : msgStr);
                    onComplete();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public YzBaseApiUtils(android.content.Context context) {
        this.context = context;
        okHttpClient = new OkHttpClient();
        gson = new Gson();
        yzSpImp = YzSpImp.getInstance(context);
    }

    private Gson gson;

    /**
     * Form and JSON requests start from this builder; only the Content-Type header is set and the
     * context argument is not read.
     */
    protected Request.Builder initHeader(Context context) {
        Request.Builder builder = new Request.Builder();
        builder.header("Content-Type", "application/json; charset=utf-8");
        return builder;
    }

    /**
     * Reads "data" as text (an object or array becomes its JSON string), plus "msg" and "result",
     * into yzBaseModel and returns that same object. A missing key or a non-integer result throws
     * JSONException, and null or empty input throws a plain Exception; either way the handler
     * reports it with the exception's hash code as code.
     */
    protected YzBaseModel fromJsonGetData(String jsonString) throws Exception {
        if (!TextUtils.isEmpty(jsonString)) {
            jsonObject = new JSONObject(jsonString);
            yzBaseModel.data = jsonObject.get("data").toString();
            yzBaseModel.msg = jsonObject.getString("msg");
            yzBaseModel.result = jsonObject.getInt("result");
        } else {
            throw new Exception("jsonString is null");
        }
        return yzBaseModel;
    }

    /**
     * Posts the form fields to getUrl() + path; path is appended with no separator, so it has to
     * fit how yz_url ends.
     */
    protected void postDataTask(@NonNull String path, @NonNull FormBody.Builder data) {
        RequestBody requestBody = data.build();
        String url = getUrl() + path;

        Request request = initHeader(context).url(url).post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // A network error, timeout or cancellation has no HTTP status, so the call's hash code
            // is sent as code with the IOException message.
            public void onFailure(@NonNull Call call, IOException e) {
                Message message;
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                Bundle bundle = new Bundle();
                try {
                    // isSuccessful covers 200 to 299, yet only 200 is passed on as success; e.g. a
                    // 204 is sent as what 2 with code 204. Any non-2xx status, or a missing body,
                    // sends its status and reason phrase.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body can be read only once, and it must be read here, before the
                        // finally block closes the response.
                        String resultStr = response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resultStr;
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
                    // Closing releases the connection even when reading the body threw.
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    /**
     * Puts each map entry into one JSON object and posts it with mediaTypeJson; with org.json a
     * null value removes its key instead of writing null.
     */
    protected void postDataTaskByJson(@NonNull String path, @NonNull Map<String, Object> data) {
        String url = getUrl() + path;
        final JSONObject jsonObj = new JSONObject();
        try {
            for (Map.Entry<String, Object> p : data.entrySet()) {
                jsonObj.put(p.getKey(), p.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bundle.putString("msg", e.getMessage());
            bundle.putInt("code", e.hashCode());
            message = new Message();
            message.setData(bundle);
            message.what = 2;
            mHandler.sendMessage(message);
        }
        RequestBody requestBody = RequestBody.create(mediaTypeJson, jsonObj.toString());
        Request request = initHeader(context).url(url).post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                Bundle bundle = new Bundle();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resultStr = response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resultStr;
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
     * Copies each form field, by decoded name and value, into a JSON object and posts it as JSON;
     * every value stays a string, e.g. a field age=3 becomes {"age":"3"}.
     */
    protected void postDataTaskByJson(@NonNull String path, @NonNull FormBody.Builder data) {
        String url = getUrl() + path;
        final JSONObject jsonObj = new JSONObject();
        // data.build() makes a fresh FormBody on each call, so the form is rebuilt for every step
        // while the builder itself is unchanged.
        for (int i = 0; i < data.build().size(); i++) {
            try {
                jsonObj.put(data.build().name(i), data.build().value(i));
            } catch (JSONException e) {
                e.printStackTrace();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", e.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }
        RequestBody requestBody = RequestBody.create(mediaTypeJson, jsonObj.toString());
        Request request = initHeader(context).url(url).post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                Bundle bundle = new Bundle();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resultStr = response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resultStr;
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
     * Appends each form field as a query parameter and sends a GET; a null data sends the bare
     * URL. HttpUrl.parse returns null for a URL without an http or https scheme, so requireNonNull
     * throws NullPointerException on the calling thread before any request is made.
     */
    protected void getDataTask(@NonNull String path, FormBody.Builder data) {
        String urlPath = getUrl() + path;
        HttpUrl.Builder builder = Objects.requireNonNull(HttpUrl.parse(urlPath)).newBuilder();
        if (data != null) {
            for (int i = 0; i < data.build().size(); i++) {
                // name(i) and value(i) return decoded text and addQueryParameter encodes it again,
                // so a value "a b" is sent once encoded as a%20b.
                builder.addQueryParameter(data.build().name(i), data.build().value(i));
            }
        }

        Request request = initHeader(context).url(builder.build()).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                bundle.putInt("code", call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                Bundle bundle = new Bundle();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resultStr = response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resultStr;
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
    //上传图片
    protected void upImageDataTask(@NonNull String imgUrl) {
        // The file at imgUrl is read only when OkHttp writes the body, so a missing file shows up
        // in onFailure rather than here.
        String url = getUrl() + "upload.uploadPic";
        // The media type is image/ plus the suffix, e.g. /sdcard/a/b.jpg gives image/jpg.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + getFileSuffix(imgUrl)), new File(imgUrl));
        // This request does not go through initHeader, so the multipart body alone sets the
        // Content-Type, including its boundary.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", getFileName(imgUrl), fileBody)
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
                Bundle bundle = new Bundle();
                bundle.putString("msg", e.getMessage());
                // As in the other calls, a connection error has no status, so the call's hash code
                // is sent as code.
                bundle.putInt("code", call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                Bundle bundle = new Bundle();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String resultStr = response.body().string();
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = resultStr;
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

    /*
     * ====================================CallBack Method==================================================
     * */
    protected void onSuccessCallback(String jsonString) {

    }

    /**
     * Called only when result is 1, after the raw-text overload; model is the shared yzBaseModel.
     */
    protected void onSuccessCallback(String jsonString, YzBaseModel model) {
    }

    protected void onAuthorizationFailureCallback() {
    }

    /**
     * code may be an HTTP status, a server result other than 1, or a call or exception hash code,
     * so it is not always an HTTP status.
     */
    protected void onFailureCallback(int code, String message) {
    }

    protected void onComplete() {

    }

    /*
     * ====================================Other Method==================================================
     * */

    public String getUrl() {
        // Fills the yz_url resource with yz_domain and yz_i as its two format arguments; request
        // paths are appended to this result unchanged.
        return String.format(context.getResources().getString(R.string.yz_url), context.getResources().getString(R.string.yz_domain), context.getResources().getString(R.string.yz_i));
    }

    /**
     * Takes the text after the last slash, ignoring everything from the last question mark on;
     * e.g. /sdcard/a/b.jpg?v=2 gives b.jpg, and a path with no slash comes back whole.
     */
    private String getFileName(String urlKey) {
        String strFN = "";
        if (urlKey.contains("?")) {
            String start = urlKey.substring(0, urlKey.lastIndexOf("?"));
            strFN = start.substring(start.lastIndexOf("/") + 1);
        } else {
            strFN = urlKey.substring(urlKey.lastIndexOf("/") + 1);
        }
        return strFN;
    }

    /**
     * Takes the text after the last dot, before any last question mark, e.g. b.jpg?v=2 gives jpg;
     * a path ending in a dot yields an empty suffix, which becomes png. An exception is caught and
     * the suffix found so far is returned.
     */
    private String getFileSuffix(String urlKey) {
        String suffix = "";
        try {
            if (urlKey.contains("?")) {
                String start = urlKey.substring(0, urlKey.lastIndexOf("?"));
                suffix = start.substring(start.lastIndexOf(".") + 1);
            } else {
                suffix = urlKey.substring(urlKey.lastIndexOf(".") + 1);
            }
            if (TextUtils.isEmpty(suffix)) {
                suffix = "png";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

}
