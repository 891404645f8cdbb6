/*
 * Keeps two process-wide path lists, one for upload and one for display; clean empties both
 * together.
 */
package norvera.com.jiaoyuton.picupload;

import java.util.ArrayList;
import java.util.List;

public class UpPath {
    public static final List<String> imagsList = new ArrayList<String>();// 上传用的路径
    public static final List<String> smallList = new ArrayList<String>();// 上传图片显示的路径
    public static void clean() {
        imagsList.clear();
        smallList.clear();
    }
}
