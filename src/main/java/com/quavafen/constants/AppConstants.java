package com.quavafen.constants;

import android.os.Environment;

/**
 * 应用常量
 */
public class AppConstants {

    /**
     * 文件路径
     */
    public interface Path {
        /** 图片缓存目录（绝对路径） */
        String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory() + "/GardeTor/image_cache";
        /** apk下载目录（外部存储下的公共目录名） */
        String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
    }
}
