/*
 * List copying helpers that tolerate null arguments by doing nothing or returning an empty list.
 * The index-range forms treat end as inclusive, except cloneList, which treats it as exclusive.
 */
package com.qy.android.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static <T extends Cloneable> List<T> cloneList(List<T> list) throws Exception {
        // A null list passes end -1, and the null check inside then returns an empty list.
        return cloneList(list, 0, list != null ? list.size() : -1);
    }

    public static <T> void copyList(List<T> src, List<T> to) {
        if (src != null) copyList(src, 0, src.size(), to);
    }

    public static <T> void copyList(List<T> src, int begin, int end, List<T> to) {
        // End is clamped to the list size, so a src of size 3 with begin 0 and end 3 copies
        // indices 0 to 2. An empty src copies nothing, because end must exceed begin.
        if (src != null && to != null && begin > -1 && end > begin)
            for (int i = begin, stop = Math.min(end + 1, src.size()); i < stop; i++)
                to.add(src.get(i));
    }

    public static <T> void addListItems(List<T> src, List<T> addItems) {
        if (src != null && addItems != null) for (int i = 0; i < addItems.size(); i++) src.add(addItems.get(i));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Cloneable> List<T> cloneList(List<T> list, int begin, int end) throws Exception {
        List<T> newList = new ArrayList<>();
        if (list != null && begin > -1) {
            Method method = null;
            for (int i = begin; i < end; i++) {
                T item = list.get(i);
                // clone is looked up once, on the first item's class, and reused for every later
                // item.
                if (method == null) method = item.getClass().getDeclaredMethod("clone");
                newList.add((T) method.invoke(item));
            }
        }
        return newList;
    }

    public static <T> List<T> copyList(List<T> list) {
        return copyList(list, 0, list != null ? list.size() : -1);
    }

    public static <T> List<T> copyList(List<T> list, int begin, int end) {
        List<T> newList = new ArrayList<>();
        if (list != null && begin > -1) for (int i = begin, stop = Math.min(end + 1, list.size()); i < stop; i++)
            newList.add(list.get(i));
        return newList;
    }

    public static <T> void addListItems(List<T> src, T[] addItems) {
        if (src != null && addItems != null) for (int i = 0; i < addItems.length; i++) src.add(addItems[i]);
    }
}
