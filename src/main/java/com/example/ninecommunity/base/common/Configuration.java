/*
 * Chooses the app's storage root, using the external storage path when an SD card is present and
 * the internal files directory otherwise, and creates it along with its image, install and avatar
 * subdirectories. Every path getter goes through getRootPath, which runs initDirectoryPath again
 * whenever the root is missing on disk, so the directories are rebuilt the first time a path is
 * requested after they are removed.
 */
package com.example.ninecommunity.base.common;

import com.example.ninecommunity.base.util.DeviceUtil;
import com.example.ninecommunity.base.util.FileUtil;

import java.io.File;

public class Configuration {

    /**
     * TAG
     */
    private static final String TAG = Configuration.class.getSimpleName();

    /**
     * Default used until initDirectoryPath runs: "/mnt/sdcard/" + "ninecommunity/" gives
     * "/mnt/sdcard/ninecommunity/".
     */
    private static String ROOT_PATH = Constant.DEFAULT_EXTERNAL_PATH
            + Constant.MAIN_PATH;




    /**
     * 初始化主目录路径
     */
    public static void initDirectoryPath() {
        //判断是否具备外置sd卡
        if (DeviceUtil.hasSDCard()) {
            ROOT_PATH = getExternalROOTPath();
        } else {
            ROOT_PATH = getInternalROOTPath();
        }


        // 创建路径
        File file = new File(ROOT_PATH);
        // Short-circuits, so mkdirs is tried only when the root is absent and the space check only
        // when mkdirs fails.
        if (file.exists() || file.mkdirs()
                || (DeviceUtil.isPathHasSpace(ROOT_PATH))) {
            // Passing false for ownerOnly grants each permission to all users, not just the app.
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.setExecutable(true, false);

            // This getter calls getRootPath, which checks the root again and may re-enter
            // initDirectoryPath.
            file = new File(getInstallDirectoryPath());
            if (!file.exists()) {
                // mkdir creates only the last path segment, so it depends on the root created
                // above.
                file.mkdir();
            }

            file = new File(getUserImageDirectoryPath());
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(getPortraitDirectoryPath());
            if (!file.exists()) {
                file.mkdir();
            }

        }
    }


    /**
     * 获取根目录路径
     *
     * @return 根目录路径
     */
    public static String getRootPath() {
        if (!FileUtil.fileExists(ROOT_PATH)) {
            initDirectoryPath();
        }
        return ROOT_PATH;
    }


    /**
     * 获取用户图片路径
     *
     * @return 用户图片路径
     */
    public static String getUserImageDirectoryPath() {
        // With the default root this yields "/mnt/sdcard/ninecommunity/image/"; the suffix has no
        // leading slash, so the root must end in a separator.
        return getRootPath() + Constant.IMAGE_PATH;
    }


    /**
     * 获取安装路径
     *
     * @return 安装路径
     */
    public static String getInstallDirectoryPath() {
        return getRootPath() + Constant.INSTALL_PATH;
    }

    /**
     * 获取外置Root路径
     *
     * @return 外置Root路径
     */
    public static String getExternalROOTPath() {
        return DeviceUtil.getExternalStorage() + Constant.MAIN_PATH;
    }

    /**
     * 获取内置Root路径
     *
     * @return 内置Root路径
     */
    public static String getInternalROOTPath() {
        // Unlike the external path, MAIN_PATH is not appended here; the files directory itself
        // becomes the root.
        return DeviceUtil.getInternalFilesDir();
    }

    public static String getPortraitDirectoryPath() {
        return getRootPath() + Constant.PORTRAIT_PATH;
    }
}
