/*
 * Orders SortModel rows by their sort letters, with "#" last. A null model or null letters count
 * as "#", and any other pair of strings is compared with String.compareTo.
 */
package com.ixdarel.userdvehiclemerchant.sortlistview;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letters(o1);
        String l2 = letters(o2);
        // Checked first, so two "#" entries compare equal rather than each claiming to be last.
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }

    private static String letters(SortModel model) {
        if (model == null || model.getSortLetters() == null) {
            return "#";
        }
        return model.getSortLetters();
    }
}
