/*
 * A plain bean for one city entry: its id and name, sortLetters as the group key that SortAdapter
 * upper-cases and PinyinComparator sorts by (with "#" for the last group), and displayDujiao kept
 * as a string flag.
 */
package com.example.ninecommunity.bean;

/**
 * 城市列表中的一项
 */
public class SortModel {

    private String id;
    private String name;
    /** 首字母 */
    private String sortLetters;
    /** 是否显示独角兽 */
    private String displayDujiao;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getDisplayDujiao() {
        return displayDujiao;
    }

    public void setDisplayDujiao(String displayDujiao) {
        this.displayDujiao = displayDujiao;
    }
}
