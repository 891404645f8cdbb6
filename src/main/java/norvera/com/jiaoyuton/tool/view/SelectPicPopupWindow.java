/*
 * A full-width, focusable popup built from popup_select_pic. The take-photo and pick-photo buttons
 * both go to the caller's listener, which tells them apart by view id. Cancel only dismisses the
 * popup.
 */
package norvera.com.jiaoyuton.tool.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import norvera.com.jiaoyuton.R;

/**
 * @function 选择头像的弹出菜单：拍照、从相册选择、取消
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View menuView = getContentView();
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A background drawable, here fully transparent, together with outside-touchable lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
