/*
 * Sends analytics events to a backend through the Retrofit service ApiService4Bear, either as
 * plain JSON batches or as one encrypted payload. submit and submitQuick merge the SensorsDataAPI
 * super properties into the event params and wrap them in one STAInfo. submit4CaesarWeb then posts
 * the records as {"data":[...]}. submitMustangLog instead wraps the key and params, encrypts them
 * with AES_CBC and posts {"data": ciphertext}. The single shared instance holds the one service
 * all calls use; responses are ignored and failures only logged, with no retry.
 */
package com.quavafen.base.net.bearhttp;

import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;
import com.quavafen.base.database.STAInfo;
import com.quavafen.base.database.STServerInfo;
import com.quavafen.base.utils.AES_CBC;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.rxschedulers.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class Statistics {
    /**
     * Set once in the private constructor and shared by every submit call.
     */
    private Retrofit mRetrofit;
    private ApiService4Bear mService;
    private static  Statistics mInstance;

    /**
     * Double-checked lazy creation; the first call builds the service from NetWorkManagerBear's
     * Retrofit.
     */
    public static Statistics getInstance(){
        if (mInstance == null){
            synchronized (Statistics.class){
                if (mInstance == null){
                    mInstance = new Statistics();
                }
            }
        }
        return mInstance;
    }

    private Statistics(){
        if (mRetrofit == null){
            mRetrofit = NetWorkManagerBear.getInstance().getRetrofit();
            mService = mRetrofit.create(ApiService4Bear.class);
        }
    }


    /**
     * Invalid JSON is logged and the event dropped, so nothing is sent.
     */
    public void submit(String key,String data){
        JSONObject params = null;
        try {
            params = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (params != null){
            submitQuick(key,params);
        }
    }
    public void submit(String key,JSONObject data){
        submitQuick(key,data);
    }

    /**
     * On invalid JSON params stays null and the JSONObject overload then ignores it, so the
     * outcome matches submit(String, String).
     */
    public void submitQuick(String key,String data){
        JSONObject params = null;
        try {
            params = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitQuick(key, params);
    }
    public void submitQuick(String key,JSONObject data){
        if (data != null){
            // Merging changes the caller's data object: data {"a":1} with super properties {"A":2}
            // becomes {"A":2}.
            JSONObject properties = SensorsDataAPI.sharedInstance().getSuperProperties();
            mergeSuperJSONObject(properties, data);

            // Each call sends a one-element batch stamped with the current wall-clock time in
            // milliseconds.
            STAInfo staInfo = new STAInfo();
            staInfo.setEventName(key);
            staInfo.setParameters(data.toString());
            staInfo.setTime(System.currentTimeMillis());
            final List<STAInfo> param = new ArrayList<>();
            param.add(staInfo);
            submit4CaesarWeb(param);
        }

    }

    public void submit4CaesarWeb(List<STAInfo> staInfoList){
        List<STServerInfo> serverInfoList = new ArrayList<>();
        for (STAInfo staInfo : staInfoList){
            STServerInfo serverInfo = new STServerInfo();
            serverInfo.setEventName(staInfo.getEventName());
            // Parameters are parsed again with fastjson so they serialize as a nested object, not
            // an escaped JSON string.
            serverInfo.setParameters(com.alibaba.fastjson.JSONObject.parseObject(staInfo.getParameters()));
            serverInfo.setTime(staInfo.getTime());
            serverInfoList.add(serverInfo);
        }

        STARequestData requestData = new STARequestData();
        requestData.setData(serverInfoList);
        // Gives a body of the form {"data":[...]}, because fastjson serializes STARequestData
        // through its getData getter.
        String jsonSA = com.alibaba.fastjson.JSONObject.toJSONString(requestData);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonSA);

        // The request runs on the io scheduler and callbacks run on the main thread; the body is
        // ignored and errors are only logged, so failed events are lost.
        mService.submit4Caesar(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("CJY", "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加密参数后上报
     * @param paramss
     */
    public void submitMustangLog(String key,JSONObject paramss){
        // paramss is nested as-is under params; a null paramss makes put drop that key, and the
        // event is still encrypted and sent without it.
        JSONObject paramssTemp = new JSONObject();
        JSONObject paramss1 = new JSONObject();
        try {
            paramssTemp.put("eventName", key);
            paramssTemp.put("params",  paramss);
            // The whole wrapper is encrypted as a UTF-8 string, and only the ciphertext is sent,
            // under data.
            paramss1.put("data", AES_CBC.getInstance().encrypt(paramssTemp.toString(),"utf-8",AES_CBC.AES_KEY, AES_CBC.AES_KEY));
        } catch (Exception e) {
        }
        // Any exception above is swallowed and leaves data absent; this check then skips the
        // request.
        if (!paramss1.has("data")) {
            return;
        }
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), paramss1.toString());
        mService.submitMustangLog(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.i("CJY", "responseBody: "+responseBody.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("CJY", "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * For each super-property key, the first dynamic key equal to it ignoring case is removed, and
     * the super value is then written under the super key's own spelling, so super properties win.
     */
    private void mergeSuperJSONObject(JSONObject superPropertiesJSONObject, JSONObject dynamicSuperPropertiesJSONObject) {
        try {
            Iterator<?> superPropertyIterator = superPropertiesJSONObject.keys();
            while (superPropertyIterator.hasNext()) {
                String superPropertyKey = (String) superPropertyIterator.next();

                Iterator<String> dynamicIterator = dynamicSuperPropertiesJSONObject.keys();
                while (dynamicIterator.hasNext()) {
                    String dynamicKey = (String) dynamicIterator.next();
                    if (!TextUtils.isEmpty(superPropertyKey) && superPropertyKey.toLowerCase(Locale.getDefault()).equals(dynamicKey.toLowerCase(Locale.getDefault()))) {
                        dynamicSuperPropertiesJSONObject.remove(dynamicKey);
                        break;
                    }
                }
                // Read after the removal step; a $time Date is kept as a Date, and any other Date
                // becomes formatted text via TimeUtils with Locale.CHINA.
                Object value = superPropertiesJSONObject.get(superPropertyKey);
                //update $time
                if (value instanceof Date && "$time".equals(superPropertyKey)) {
                    dynamicSuperPropertiesJSONObject.put(superPropertyKey, value);
                } else if (value instanceof Date) {
                    dynamicSuperPropertiesJSONObject.put(superPropertyKey, TimeUtils.formatDate((Date) value, Locale.CHINA));
                } else {
                    dynamicSuperPropertiesJSONObject.put(superPropertyKey, value);
                }
            }
        } catch (Exception ex) {
            // An exception stops the merge part-way; keys already copied stay in the dynamic
            // object, and the event is still sent.
            SALog.printStackTrace(ex);
        }
    }

    /**
     * Wrapper whose only job is to give the batch a top-level data field when serialized.
     */
    class STARequestData{
        private List<STServerInfo> data;

        public void setData(List<STServerInfo> data) {
            this.data = data;
        }

        public List<STServerInfo> getData() {
            return data;
        }
    }
}
