/*
 * Runs HTTP requests through OkHttp on its background threads and hands each outcome to
 * overridable hook methods on the thread that built the object, by way of a Handler. Each request
 * method (form POST, JSON POST from a map or from form fields, and GET with query parameters)
 * appends its path to getUrl(), takes its headers from initHeader, and enqueues the call. The
 * OkHttp callbacks turn the outcome into a Message: what 1 carries the body string, and what 2
 * carries a "code" int and a "msg" string in a Bundle. handleMessage then calls the success or
 * failure hooks, wrapping a body through fromJsonGetData into the shared wxBaseModel, and finishes
 * with onComplete. Subclasses adapt it by overriding getUrl, initHeader, fromJsonGetData and the
 * hooks.
 */
package com.rennolix.tjp.wxapi.utils.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.rennolix.tjp.wxapi.model.WxBaseModel;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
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
 * 网络请求底层
 */

public class WxBaseApiUtils {
    /**
     * Passed to initHeader on every request so that an override can read app state, such as a
     * stored token, when it builds headers.
     */
    protected Context context;
    private OkHttpClient okHttpClient;
    private Gson gson;
    /**
     * Only the JSON-building catch blocks assign this field; each OkHttp callback declares its own
     * local Message instead.
     */
    private Message message = new Message();
    /**
     * One Bundle instance is filled with "code" and "msg" and attached to every error Message this
     * object sends, whichever request produced it.
     */
    private Bundle bundle = new Bundle();
    /**
     * Replaced by the return value of fromJsonGetData for each success message, so after a
     * response it holds the latest wrapped body.
     */
    protected WxBaseModel wxBaseModel = new WxBaseModel();
    protected JSONObject jsonObject;
    /**
     * Content type for the JSON bodies built by both postDataTaskByJson overloads.
     */
    protected MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message codes are set only by this class: 1 means a 200 response whose body was
            // read, and 2 means any transport, HTTP or JSON-building error.
            switch (msg.what) {
                case 1: {
                    String requestData = (String) msg.obj;
                    System.out.println(requestData);
                    // The raw body is delivered before any wrapping, so this overload is called
                    // even when fromJsonGetData later throws.
                    onSuccessCallback(requestData);
                    try {
                        // An empty body makes fromJsonGetData throw, which lands in the catch
                        // below as onFailureCallback(hash, "jsonString is null").
                        wxBaseModel = fromJsonGetData(requestData);
                        // The base fromJsonGetData always sets result to 1; an override that
                        // returns another result sends the model's result and msg to
                        // onFailureCallback instead.
                        if (wxBaseModel.result == 1) {//如果数据返回成功
                            onSuccessCallback(requestData, wxBaseModel);
                        } else {
                            onFailureCallback(wxBaseModel.result, wxBaseModel.msg);
                        }
                    } catch (Exception e) {
                        // There is no HTTP status here, so the exception's hash code stands in as
                        // the failure code.
                        onFailureCallback(e.hashCode(), e.getMessage());
                     } finally {
                        // Runs after whichever of the success, result-failure or exception paths
                        // was taken, so onComplete follows the wrapping step once.
                        onComplete();
                    }
                    break;
                }
                case 2: {
                    // Reads the keys written by the request callbacks; "code" is an HTTP status, a
                    // Call hash code or an exception hash code depending on where the error arose.
                    int requestCode = msg.getData().getInt("code");
                    String requestError = msg.getData().getString("msg");
                    onFailureCallback(requestCode, requestError);
                    onComplete();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * A separate OkHttpClient is created for each instance rather than shared between instances.
     */
    public WxBaseApiUtils(Context context) {
        this.context =context;
        okHttpClient = new OkHttpClient();
        gson = new Gson();
    }

    /**
     * 对header 进行操作(添加token 等)
     *
     * @param context
     * @return
     */
    protected Request.Builder initHeader(Context context) {
        // A fresh builder is returned on each call, so headers added by an override apply only to
        // the request being built.
        Request.Builder request = new Request.Builder();
        request.header("Content-Type", "application/json; charset=utf-8");
        return request;
    }

    /**
     * 将原始字符串作为 data 放入 bean 并标记为成功
     *
     * @param jsonString
     * @return
     */
    protected WxBaseModel fromJsonGetData(String jsonString) throws Exception {
            // TextUtils.isEmpty treats both null and "" as empty, so either one takes the
            // exception path.
            if(TextUtils.isEmpty(jsonString)){
                throw new Exception("jsonString is null");
            }else {
                // The body is not parsed here; the same shared model is marked successful and its
                // data field holds the whole raw string.
                wxBaseModel.result = 1;
                wxBaseModel.msg = "成功";
                wxBaseModel.data = jsonString;
                return wxBaseModel;
            }
    }
    /**
     * 以post 的方式提交 表单
     *
     * @param interfaceAddress
     * @param builder
     */
    public void postDataTask(@NonNull  String interfaceAddress, @NonNull FormBody.Builder builder){
        //创建表单请求体
        FormBody formBody = builder.build();

        // Plain string concatenation with no separator added, so interfaceAddress must begin with
        // whatever the base URL needs, such as "/" or "?".
        String url = getUrl() + interfaceAddress;
        Request request = initHeader(context).url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
         // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why
         // results are passed through mHandler instead of calling the hooks directly.
         call.enqueue(new Callback() {
                  @Override
                  public void onFailure(@NonNull Call call, IOException e) {
                      Message message;
                      bundle.putString("msg", e.getMessage());
                      // The Call's hash code is used as the code, because a network failure has no
                      // HTTP status.
                      bundle.putInt("code", call.hashCode());
                      message = new Message();
                      message.setData(bundle);
                      message.what = 2;
                      mHandler.sendMessage(message);
                  }

                  @Override
                  public void onResponse(@NonNull Call call, @NonNull Response response) {
                      Message message;
                      try {
                          // isSuccessful covers 200 to 299; for example a 404 goes to the else
                          // branch and sends code 404 with the response's reason phrase.
                          if (response.isSuccessful() && response.body() != null) {
                              String string = response.body().string();
                              // Only exactly 200 counts as success: a 204 is read but still sent
                              // as an error with code 204.
                              if(response.code() == 200){
                                 message = new Message();
                                 message.obj = string;
                                 message.what = 1;
                             }else {
                                 bundle.putString("msg",  response.message());
                                 bundle.putInt("code", response.code());
                                 message = new Message();
                                 message.setData(bundle);
                                 message.what = 2;
                             }
                          } else {
                              bundle.putString("msg",  response.message());
                              bundle.putInt("code", response.code());
                              message = new Message();
                              message.setData(bundle);
                              message.what = 2;
                          }
                          // Sent once for every branch above, since each of them assigns message.
                          mHandler.sendMessage(message);
                      } catch (Exception e) {
                          e.printStackTrace();
                          // Reached when reading the body throws, for example an IOException
                          // partway through; the error then carries the HTTP status and reason
                          // rather than the exception text.
                          bundle.putString("msg",  response.message());
                          bundle.putInt("code", response.code());
                          message = new Message();
                          message.setData(bundle);
                          message.what = 2;
                          mHandler.sendMessage(message);
                      }finally {
                          // Closing in finally releases the response on every path, including the
                          // non-2xx branches where the body is never read.
                          if(response !=null) {
                              response.close();
                          }
                      }

                  }
              }
        );
    }

    /**
     * 以json的方式 post提交数据
     * @param interfaceAddress
     * @param hashMap
     */
    protected void postDataTaskByJson(@NonNull String interfaceAddress, @NonNull Map<String, Object> hashMap) {

        // The same base-plus-path rule as postDataTask applies.
        String url = getUrl() + interfaceAddress;

        JSONObject json = new JSONObject();

        try {
            // Each map value is placed in the JSONObject as given; JSONObject.put throws for a
            // null key or a NaN or infinite number.
            for (Map.Entry<String, Object> stringObjectEntry : hashMap.entrySet()) {
                json.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The error is reported through the handler from the calling thread, and execution
            // continues below.
            bundle.putString("msg",  e.getMessage());
            bundle.putInt("code",e.hashCode());
            message = new Message();
            message.setData(bundle);
            message.what = 2;
            mHandler.sendMessage(message);
        }

        // The JSON text is sent as the body with the application/json media type.
        RequestBody requestBody = FormBody.create(mediaTypeJson, json.toString());

        Request request = initHeader(context).url(url).post(requestBody).build();

        // Response handling is the same as in postDataTask: exactly 200 with a body gives message
        // 1, and everything else gives message 2.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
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
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                String string = response.body().string();
                                if(response.code() == 200){
                                    message = new Message();
                                    message.obj = string;
                                    message.what = 1;
                                }else {
                                    bundle.putString("msg",  response.message());
                                    bundle.putInt("code", response.code());
                                    message = new Message();
                                    message.setData(bundle);
                                    message.what = 2;
                                }
                            } else {
                                bundle.putString("msg",  response.message());
                                bundle.putInt("code", response.code());
                                message = new Message();
                                message.setData(bundle);
                                message.what = 2;
                            }
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bundle.putString("msg",  response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }finally {
                                if(response !=null) {
                                    response.close();
                                }
                        }
            }
        });

    }
    /**
     * 以json的方式 post提交数据
     * @param interfaceAddress
     * @param builder
     */
    protected void postDataTaskByJson(@NonNull String interfaceAddress, @NonNull FormBody.Builder builder) {

        String url = getUrl() + interfaceAddress;

        JSONObject json = new JSONObject();

        // builder.build() creates a new FormBody each time it is called here; name(i) and value(i)
        // return the decoded form values, so every JSON value is a string.
        for(int i = 0;i < builder.build().size();i++)
        {try {
            // With repeated names a later field overwrites an earlier one: fields a=1 and a=2
            // produce {"a":"2"}.
            json.put(builder.build().name(i),builder.build().value(i));
        } catch (JSONException e) {
            e.printStackTrace();
            bundle.putString("msg", e.getMessage());
            bundle.putInt("code", e.hashCode());
            message = new Message();
            message.setData(bundle);
            message.what = 2;
            mHandler.sendMessage(message);
        }}
        // The whole object is sent even when some fields were reported through the catch above.
        RequestBody requestBody = FormBody.create(mediaTypeJson, json.toString());

        Request request = initHeader(context).url(url).post(requestBody).build();

        // The callbacks repeat the same 200-only success rule and Bundle-based error reporting as
        // the other request methods.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
                bundle.putString("msg",  e.getMessage());
                bundle.putInt("code",  call.hashCode());
                message = new Message();
                message.setData(bundle);
                message.what = 2;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Message message;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String string = response.body().string();
                        if(response.code() == 200){
                            message = new Message();
                            message.obj = string;
                            message.what = 1;
                        }else {
                            bundle.putString("msg", response.message());
                            bundle.putInt("code", response.code());
                            message = new Message();
                            message.setData(bundle);
                            message.what = 2;
                        }
                    } else {
                        bundle.putString("msg", response.message());
                        bundle.putInt("code",  response.code());
                        message = new Message();
                        message.setData(bundle);
                        message.what = 2;
                    }
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    bundle.putString("msg",  response.message());
                    bundle.putInt("code",  response.code());
                    message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    mHandler.sendMessage(message);
                }finally {
                    if(response !=null) {
                        response.close();
                    }
                }
            }
        });

    }

    /**
     * 以get 方式发送请求
     * @param interfaceAddress
     */
    protected void getDataTask(@NonNull String interfaceAddress, FormBody.Builder builder) {
        // HttpUrl.parse returns null when getUrl() + interfaceAddress is not a valid http or https
        // URL, and requireNonNull then throws synchronously before any request is queued.
        HttpUrl.Builder urlBuilder = Objects.requireNonNull(HttpUrl.parse(getUrl() + interfaceAddress)).newBuilder();
        // A null builder is allowed and sends the base URL with no added query.
        if(builder != null) {
            for (int i = 0; i < builder.build().size(); i++) {
                // Names and values are encoded by addQueryParameter, and repeated names are all
                // kept: fields a=1 and a=2 give "?a=1&a=2".
                urlBuilder.addQueryParameter(builder.build().name(i), builder.build().value(i));
            }
        }
        Request request = initHeader(context).url(urlBuilder.build()).get().build();
        // The same delivery rules apply as for the POST methods; GET carries no body, only the
        // headers from initHeader.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Message message;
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
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String string = response.body().string();
                        // For example a 200 whose body is "" is still sent as message 1, and
                        // fromJsonGetData then turns it into a failure in handleMessage.
                        if (response.code() == 200) {
                            message = new Message();
                            message.obj = string;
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
                        // Closing releases the connection even when the body was never read.
                        response.close();
                    }
                }
            }
        });
    }


    /**
     * 请求成功后的回调  (返回string)
     *
     * @param requestData
     */
    protected void onSuccessCallback(String requestData) {
    }

    /**
     * 请求成功后的回调 (已解析)
     *
     * @param requestData
     * @param model
     */
    protected void onSuccessCallback(String requestData,WxBaseModel model) {
    }

    /**
     * 失败时回调
     *
     * @param code
     * @param cue
     */
    protected void onFailureCallback(int code, String cue) {
    }

    /**
     * 请求完成后的回调
     */
    protected void onComplete() {

    }

    /**
     * 请求时授权失败的回调
     */
    protected void onAuthorizationFailureCallback() {

    }

    /**
     * 获取地址
     * @return
     */
    public String getUrl(){ return "https://api.weixin.qq.com/sns/oauth2/access_token"; }

    }
