/*
 * Regex checks on the whole string for phone, landline and e-mail input; a null argument throws.
 */
package norvera.com.jiaoyuton.tool.util;

/**
 * @function 输入校验：手机号、座机号、邮箱
 */
public class Tool {

    /**
     * 手机号：1开头的11位数字，第二位为3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 座机号：可带区号（0开头3-4位，可用-隔开），号码7-8位，可带分机号
     */
    public static boolean isZuoji(String tel) {
        // E.g. "010-12345678-123" and "12345678" match, but "01012" does not.
        return tel.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?");
    }

    /**
     * 邮箱：用户名@域名，域名至少两段
     */
    public static boolean checkEmail(String email) {
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
