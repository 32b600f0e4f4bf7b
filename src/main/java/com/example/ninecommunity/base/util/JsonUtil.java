/*
 * Parses response text into org.json objects and flattens arrays of objects into lists of HashMaps
 * for callbacks and adapters. SUCCESS_CODE, INFO and RESULT are the key names callers read from
 * the parsed object.
 */
package com.example.ninecommunity.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 接口返回数据的解析
 */
public class JsonUtil {

    /**
     * 返回数据中的键名
     */
    public static final String SUCCESS_CODE = "success";
    public static final String INFO = "info";
    public static final String RESULT = "result";

    /**
     * 解析为 JSONObject，不是 JSON 对象时返回 null
     */
    public static JSONObject getJsonObject(String content) {
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            // Malformed text, or text that is not an object (such as a top-level array), gives
            // null, so callers must check for null before reading keys.
            return null;
        }
    }

    /**
     * 把对象数组转为 Map 列表；嵌套的对象或数组保留为其 JSON 文本
     */
    public static List<Map<String, Object>> getMapList(JSONArray array) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Elements that are not objects, such as numbers or nulls, are skipped, so the list
            // can be shorter than array.length().
            if (obj == null) {
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = obj.opt(key);
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    // For example, {"a":{"b":1}} gives a map whose "a" is the string {"b":1}.
                    value = value.toString();
                }
                map.put(key, value);
            }
            list.add(map);
        }
        return list;
    }
}
