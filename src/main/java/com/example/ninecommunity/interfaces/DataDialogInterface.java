/*
 * Callback from a picker dialog carrying the chosen label and its code.
 */
package com.example.ninecommunity.interfaces;

/**
 * 选择框的结果：显示文本与其代码
 */
public interface DataDialogInterface {
    void getContent(String content, String code);
}
