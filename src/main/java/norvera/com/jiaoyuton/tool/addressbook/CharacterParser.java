/*
 * A single shared instance holds the pinyin output format, which is set once in the private
 * constructor. getSelling reads that format for every character, so callers always go through
 * getInstance.
 */
package norvera.com.jiaoyuton.tool.addressbook;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换成拼音的类：每个汉字取其第一个读音（小写、不带声调），其余字符原样保留
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü sound as the letter v, so the output uses only plain lower-case
        // letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 词组解析成拼音，例如"张伟"得到"zhangwei"
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null chs throws here; an empty one returns an empty string.
        for (char c : chs.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // pinyin4j returns null for a character with no Chinese reading, so "A张" becomes
            // "Azhang". The same fallback covers a format error, which only prints its trace.
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
