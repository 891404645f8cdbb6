/*
 * Holds one process-wide mutable flag that starts true.
 */
package norvera.com.jiaoyuton.tool.util;

/**
 * @function 提供整个应用的标识符
 */
public class Configure {
    public static boolean flag = true;

}
