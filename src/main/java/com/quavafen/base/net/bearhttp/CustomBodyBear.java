/*
 * Turns a Gson JsonObject into a JSON request body, passing it through fastjson so that null
 * fields are written out as empty values.
 */
package com.quavafen.base.net.bearhttp;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.logging.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomBodyBear  {
   public static RequestBody getData(JsonObject postJson) {
        // 处理null字符串转换的JSON  null->"" null->[]
        SerializerFeature[] features = {SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullListAsEmpty};
        // The object is round-tripped through a Gson string into fastjson so the features above
        // apply, turning null strings into empty strings and null lists into empty arrays.
        JSONObject jsonObject = JSONObject.parseObject(new Gson().toJson(postJson));
        String paramJson = JSONObject.toJSONString(jsonObject, features);
        // The log shows the Gson form before the null rewrite, not the body actually sent.
        String json = postJson.toString();
        Logger.e(json);

        return  RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson);
    }
}
