/*
 * Serializable record of one image: its id, thumbnail path, full path and a selection flag that
 * starts false.
 */
package norvera.com.jiaoyuton.picupload;

import java.io.Serializable;

/**
 * @function 封装图片
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
