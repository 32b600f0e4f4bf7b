/*
 * Groups three single-method callbacks by the shape of their payload: a string, a list of maps or
 * one map. Request helpers can hand results back without a separate interface for each.
 */
package com.example.ninecommunity.base.util;

import java.util.List;
import java.util.Map;

/**
 * 通用回调接口
 */
public class InterfaceUtil {

    /**
     * 返回一段文本
     */
    public interface CommonContentInterface {
        void getCommonContent(String content);
    }

    /**
     * 返回一个列表
     */
    public interface CommonInterface {
        void getCommonList(List<Map<String, Object>> list);
    }

    /**
     * 返回一条数据
     */
    public interface CommonMapInterface {
        void getCommonMap(Map<String, Object> map);
    }
}
