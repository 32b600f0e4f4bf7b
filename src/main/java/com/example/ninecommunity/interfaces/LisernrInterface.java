/*
 * Callback a rating dialog fires with its type and entered text.
 */
package com.example.ninecommunity.interfaces;

/**
 * 评价框的结果：评价类型与内容
 */
public interface LisernrInterface {
    void finish(int type, String content);
}
