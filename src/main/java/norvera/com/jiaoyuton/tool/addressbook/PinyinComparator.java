/*
 * Orders contacts by sortLetters, ignoring case, and puts strings that start with A-Z before all
 * others; a null sortLetters throws. E.g. "b" sorts before "C", and "C" sorts before "#".
 */
package norvera.com.jiaoyuton.tool.addressbook;

import java.util.Comparator;

/**
 * 按sortLetters排序：字母A-Z在前（不分大小写），其余（如"#"）排在字母之后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String s1 = o1.getSortLetters().toUpperCase();
        String s2 = o2.getSortLetters().toUpperCase();
        boolean letter1 = s1.matches("[A-Z].*");
        boolean letter2 = s2.matches("[A-Z].*");
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return s1.compareTo(s2);
    }
}
