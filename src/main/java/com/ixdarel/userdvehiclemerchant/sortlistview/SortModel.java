/*
 * Plain mutable row read by PinyinComparator and SortAdapter. All fields start null, and a null
 * sortLetters sorts as "#" in the comparator and falls into the '#' section in the adapter.
 */
package com.ixdarel.userdvehiclemerchant.sortlistview;

/**
 * 按拼音首字母排序的一行：名称、首字母和编号（品牌、车系、车型或省份）
 */
public class SortModel {

    private String name;
    /**
     * 拼音首字母（A-Z），其他为 "#"
     */
    private String sortLetters;
    private String brandId;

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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
