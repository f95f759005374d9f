/*
 * Acts as the JSON converter that ARouter finds under the route "/service/json" through
 * SerializationService, passing every conversion to fastjson's JSON class; init needs no setup.
 */
package com.quavafen.base.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class ConfigParamsJsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a reflective Type, so generic targets such as a List of a bean type keep their
        // element type.
        return JSON.parseObject(input, clazz);
    }
}
