/*
 * Plain data holder for a banner. showType selects its form: either a single image with a launch
 * URL, or a list of recommended apps. Each app in that list is a BannerAppData with its own image,
 * launch URL, package name, name, text and end time. The getters and setters only read and write
 * the fields, with no checks or defaults beyond Java's zero and null.
 */
package com.quavafen.gift;

import java.util.List;

/**
 * 通用Banner：图片(show_type 1)或推荐应用列表(show_type 2)
 */
public class CommonBannerInfo {

    /**
     * No range is enforced; a new instance holds 0, which matches neither form.
     */
    private int showType;
    private String imageUrl;
    private String launchUrl;
    /**
     * Null until set; it is read for the recommended-app form only.
     */
    private List<BannerAppData> recomendApps;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public List<BannerAppData> getRecomendApps() {
        return recomendApps;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRecomendApps.
     */
    public void setRecomendApps(List<BannerAppData> recomendApps) {
        this.recomendApps = recomendApps;
    }

    /**
     * 推荐应用
     */
    public static class BannerAppData {

        private String imageUrl;
        private String launchUrl;
        private String pkgName;
        private String name;
        private String content;
        /**
         * A long with no unit fixed by this class; it stays 0 until set.
         */
        private long endTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLaunchUrl() {
            return launchUrl;
        }

        public void setLaunchUrl(String launchUrl) {
            this.launchUrl = launchUrl;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
