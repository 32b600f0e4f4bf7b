/*
 * Like DataDialogInterface, but also carries the chosen item's index.
 */
package com.example.ninecommunity.interfaces;

/**
 * 选择框的结果：显示文本、其代码与所选位置
 */
public interface DataPositionDialogInterface {
    void getContent(String content, String code, int position);
}
