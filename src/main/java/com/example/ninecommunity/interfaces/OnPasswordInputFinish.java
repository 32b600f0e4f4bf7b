/*
 * Receives the entered payment password as one string when input completes.
 */
package com.example.ninecommunity.interfaces;

/**
 * 支付密码输入完成
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
