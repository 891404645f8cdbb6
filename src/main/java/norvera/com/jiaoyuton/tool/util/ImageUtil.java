/*
 * Image file helpers: a cache folder under external storage, and a Uri-to-path lookup handed to
 * PersonalSettingActivity.
 */
package norvera.com.jiaoyuton.tool.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import norvera.com.jiaoyuton.personalcenter.PersonalSettingActivity;

import java.io.File;

/**
 * @function 图片文件：缓存目录，Uri对应的文件路径
 */
public class ImageUtil {

    /**
     * 图片缓存目录（不存在则创建），以分隔符结尾
     */
    public static String getCacheDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jiaoyuton/cache");
        dir.mkdirs();
        // The returned path ends with a separator, so a file name can be appended directly.
        return dir.getPath() + File.separator;
    }

    /**
     * Uri对应的文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        return PersonalSettingActivity.getRealFilePath(context, uri);
    }
}
