package com.example.sortlistview;

import java.util.Comparator;

/**
 * 根据拼音首字母排列ListView里面的数据: A to Z, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		String letters1 = o1.getSortLetters();
		String letters2 = o2.getSortLetters();
		if (letters1.equals(letters2)) {
			return 0;
		} else if (letters1.equals("#")) {
			return 1;
		} else if (letters2.equals("#")) {
			return -1;
		} else {
			return letters1.compareTo(letters2);
		}
	}
}
