/*
 * A single static check of whether a path names an existing file or directory.
 */
package com.example.ninecommunity.base.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 文件或目录是否存在
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
