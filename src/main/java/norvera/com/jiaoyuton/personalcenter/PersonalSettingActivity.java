/*
 * Lets the logged-in user view their profile and change the avatar, sex, mobile number, desk phone
 * and email. onCreate fills the labels from the login user kept by App. Tapping an editable row
 * opens a dialog; a valid value is shown at once and sent by updataData, which writes it into App
 * on status 1 and restores the label from App on network failure. Tapping the avatar opens a popup
 * that starts the camera or the gallery; onActivityResult previews the image and requestUpload
 * posts it as multipart, keeping the preview only on status 1. outputUri carries the camera target
 * across that round trip and is saved with the instance state.
 */
package norvera.com.jiaoyuton.personalcenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.ImageUtil;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.tool.util.Test;
import norvera.com.jiaoyuton.tool.util.Tool;
import norvera.com.jiaoyuton.tool.view.SelectPicPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PersonalSettingActivity extends BaseActivity {
    @BindView(R.id.titletext)
    TextView titletext;             //个人设置
    @BindView(R.id.titleimg)
    ImageView titleimg;             //返回键
    @BindView(R.id.roundImageView)
    CircleImageView roundImageView;     //头像
    @BindView(R.id.tv_zhanghao)
    TextView tvZhanghao;            //账号
    @BindView(R.id.tv_name)
    TextView tvName;                //姓名
    @BindView(R.id.tv_sex)
    TextView tvSex;                 //性别
    @BindView(R.id.tv_work_number)
    TextView tvWorkNumber;          //工号
    @BindView(R.id.tv_department)
    TextView tvDepartment;          //部门
    @BindView(R.id.tv_position)
    TextView tvPosition;            //职位
    @BindView(R.id.tv_phonenumber)
    TextView tvPhonenumber;         //电话
    @BindView(R.id.tv_special_plane)
    TextView tvSpecialPlane;        //座机
    @BindView(R.id.tv_email)
    TextView tvEmail;               //邮箱
    /***
     *修改性别，电话，座机，邮箱布局
     */
    @BindView(R.id.lin_set_sex)
    LinearLayout mLinSetSex;
    @BindView(R.id.lin_set_phonenumber)
    LinearLayout mLinSetPhonenumber;
    @BindView(R.id.lin_set_special_plane)
    LinearLayout mLinSetSpecialPlane;
    @BindView(R.id.lin_set_semail)
    LinearLayout mLinSetSemail;

    /**
     * Request codes passed to startActivityForResult. onActivityResult matches them to tell a
     * gallery pick from a camera shot.
     */
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_CAMERA = 2;
    /**
     * Target file handed to the camera. It is set before the camera starts and read when the
     * result returns. It is also saved in onSaveInstanceState so it survives recreation of the
     * activity while the camera is in front.
     */
    private Uri outputUri;
    /**
     * A new popup is created on each avatar tap. itemsOnClick dismisses the current one before
     * acting on the chosen button.
     */
    private SelectPicPopupWindow menuWindow;


    /**
     * Built in onCreate, so it already exists before any avatar tap passes it to the popup.
     */
    private View.OnClickListener itemsOnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persionsetting);
        ButterKnife.bind(this);
        // Restoring outputUri here lets a camera result delivered to a recreated activity still
        // find the photo file.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("outputUri");
        }
        titleimg.setVisibility(View.VISIBLE);
        titletext.setText("个人设置");
        // The stored avatar path is joined to the base URL. The default head image is shown while
        // loading and again if loading fails.
        Picasso.with(this)
                .load(App.getInstance().getUrl() + App.getInstance().getLoginUser().getHeatsrc())
                .placeholder(R.drawable.my_head_bg)
                .error(R.drawable.my_head_bg)
                .into(roundImageView);
        // Every label reads the current login user from App, so values confirmed by earlier
        // updates show on the next visit.
        tvZhanghao.setText(App.getInstance().getLoginUser().getUsername());
        tvName.setText(App.getInstance().getLoginUser().getRealname());
        tvSex.setText(App.getInstance().getLoginUser().getSex());
        tvWorkNumber.setText(App.getInstance().getLoginUser().getUserid());
        tvDepartment.setText(App.getInstance().getLoginUser().getDeptname());
        tvPosition.setText(App.getInstance().getLoginUser().getDuty());
        tvPhonenumber.setText(App.getInstance().getLoginUser().getMobile());
        tvSpecialPlane.setText(App.getInstance().getLoginUser().getJobtel());
        tvEmail.setText(App.getInstance().getLoginUser().getEmail());

        itemsOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the switch, so it goes away whichever button was
                // pressed, including ids that match no case.
                menuWindow.dismiss();
                switch (v.getId()) {

                    case R.id.btn_take_photo:

                        //拍照

                        getImageFromCamera();
                        break;
                    case R.id.btn_pick_photo:
                        //选择照片
                        getImageFromAlbum();
                        break;
                    default:
                        break;
                }
            }

        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("outputUri", outputUri);
    }

    /**
     * One handler serves the back arrow, the avatar and the four editable rows. Rows not listed
     * here only display their value.
     */
    @OnClick({R.id.titleimg, R.id.roundImageView, R.id.lin_set_sex, R.id.lin_set_phonenumber, R.id.lin_set_special_plane, R.id.lin_set_semail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.roundImageView:

                // The popup is anchored at the bottom centre of the root layout personSetting. Its
                // buttons report back through itemsOnClick.
                menuWindow = new SelectPicPopupWindow(PersonalSettingActivity.this, itemsOnClick);

                menuWindow.showAtLocation((View) findViewById(R.id.personSetting),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.lin_set_sex: //性别
                final String[] strarray = new String[]{"男", "女"};
                // A checked index of -1 means no entry is preselected. Picking an entry updates
                // the label at once and sends it with tag 4; for example, which 1 sends 女.
                new AlertDialog.Builder(this).setTitle("请选择")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(strarray, -1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(PersonalSettingActivity.this, strarray[which], Toast.LENGTH_SHORT).show();
                                tvSex.setText(strarray[which]);
                                // Both branches copy the picked entry, so for this two-item array
                                // sex always equals strarray[which].
                                String sex = null;
                                if (strarray[which].equals("男")) {
                                    sex = "男";
                                } else if (strarray[which].equals("女")) {
                                    sex = "女";
                                }
                                updataData(4, sex);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.lin_set_phonenumber:  //电话
                // The phone input type brings up a dial-style keyboard. The text is checked only
                // when the confirm button is pressed.
                final EditText editphone = new EditText(this);
                editphone.setInputType(InputType.TYPE_CLASS_PHONE);
                new AlertDialog.Builder(this).setTitle("请输入")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(editphone)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                // Empty input is rejected before the format check. In every case
                                // the dialog closes, because AlertDialog buttons dismiss it, so
                                // the user must tap the row again to retry.
                                if (TextUtils.isEmpty(editphone.getText().toString())) {
                                    Toast.makeText(PersonalSettingActivity.this, "输入框不能为空", Toast.LENGTH_SHORT).show();
                                } else {

                                    if (!Tool.isMobileNO(editphone.getText().toString())) {
                                        Toast.makeText(PersonalSettingActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The label changes before the server answers. If the
                                        // request fails, updataData puts the stored value back.
                                        tvPhonenumber.setText(editphone.getText().toString());
                                        updataData(1, editphone.getText().toString());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.lin_set_special_plane: //座机

                final EditText phonetel = new EditText(this);
                phonetel.setInputType(InputType.TYPE_CLASS_PHONE);
                new AlertDialog.Builder(this).setTitle("请输入")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(phonetel)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (TextUtils.isEmpty(phonetel.getText().toString())) {
                                    Toast.makeText(PersonalSettingActivity.this, "输入框不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Tool.isZuoji decides what counts as a desk number. Only a
                                    // value that passes reaches the label and is sent with tag 3.
                                    if (!Tool.isZuoji(phonetel.getText().toString())) {
                                        Toast.makeText(PersonalSettingActivity.this, "请输入正确的座机号", Toast.LENGTH_SHORT).show();
                                    } else {
                                        tvSpecialPlane.setText(phonetel.getText().toString());
                                        updataData(3, phonetel.getText().toString());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.lin_set_semail: //邮箱

                final EditText editemail = new EditText(this);
                editemail.setInputType(InputType.TYPE_CLASS_TEXT);
                new AlertDialog.Builder(this).setTitle("请输入")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(editemail)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                if (TextUtils.isEmpty(editemail.getText().toString())) {
                                    Toast.makeText(PersonalSettingActivity.this, "输入框不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Tool.checkEmail does the format check. An address that
                                    // passes is shown and sent with tag 2.
                                    if (!Tool.checkEmail(editemail.getText().toString())) {
                                        Toast.makeText(PersonalSettingActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                                    } else {
                                        tvEmail.setText(editemail.getText().toString());
                                        updataData(2, editemail.getText().toString());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Sends one profile field chosen by tag: 1 mobile, 2 email, 3 desk phone, 4 sex. Every tag
     * calls the same personalinfo method with the login key and user id and differs only in the
     * field parameter. Any other tag leaves url empty, so the request goes to the bare base URL.
     */
    public void updataData(final int tag, final String str) {

        String url = "";
        switch (tag) {
            case 1:
                // str is placed as the last query value; for example, tag 1 with 13800000000 ends
                // the path in Mobile=13800000000. Only this relative part is built here, and the
                // base URL is added when the request is sent.
                url = String.format("/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&Mobile=%s",
                        App.getInstance().getLoginUser().getKey(),
                        App.getInstance().getLoginUser().getUserid(), str);         //修改手机号
                break;
            case 2:
                url = String.format("/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&Email=%s",
                        App.getInstance().getLoginUser().getKey(),
                        App.getInstance().getLoginUser().getUserid(), str);         //修改邮箱
                break;
            case 3:
                url = String.format("/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&jobTel=%s",
                        App.getInstance().getLoginUser().getKey(),
                        App.getInstance().getLoginUser().getUserid(), str);         //修改座机
                break;
            case 4:
                url = String.format("/api/app2.0.aspx?&key=%s&method=personalinfo&userid=%s&sex=%s",
                        App.getInstance().getLoginUser().getKey(),
                        App.getInstance().getLoginUser().getUserid(), str);         //修改性别
                break;
        }


        HttpClient.getInstance(getApplicationContext()).get(App.getInstance().getUrl() + url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonObject> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                    }.getType());

                    // The server's message is shown for every reply that parses, whether or not it
                    // reports success.
                    Toast.makeText(PersonalSettingActivity.this, responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only status 1 copies the value into the stored login user, which the labels
                    // and the failure path read from. Other statuses leave App unchanged.
                    if (responseModel.getStatus() == 1) {
                        switch (tag) {
                            case 1:
                                App.getInstance().updataMobile(str);
                                break;
                            case 2:
                                App.getInstance().updataEmail(str);
                                break;
                            case 3:
                                App.getInstance().updataJobTel(str);
                                break;
                            case 4:
                                App.getInstance().updataSex(str);
                                break;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // The label was set before the request, so a failed request restores it from the
                // stored login user, which still holds the last confirmed value.
                Toast.makeText(PersonalSettingActivity.this, "修改失败，请检查网络", Toast.LENGTH_SHORT).show();
                switch (tag) {
                    case 1:
                        tvPhonenumber.setText(App.getInstance().getLoginUser().getMobile());
                        break;
                    case 2:
                        tvEmail.setText(App.getInstance().getLoginUser().getEmail());
                        break;
                    case 3:
                        tvSpecialPlane.setText(App.getInstance().getLoginUser().getJobtel());
                        break;
                    case 4:
                        tvSex.setText(App.getInstance().getLoginUser().getSex());
                        break;
                }
            }

            @Override
            public void onFinal() {

            }
        });

    }

    /**
     * 从相机获取
     */
    protected void getImageFromCamera() {
        // The file name is the cache directory followed by the current time in milliseconds. For
        // example, a time of 1700 gives a name ending in 1700.jpg, so each shot gets its own file.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        outputUri = Uri.fromFile(new File(ImageUtil.getCacheDirectory() + System.currentTimeMillis() + ".jpg"));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(getImageByCamera, REQUEST_CAMERA);
    }

    /**
     * 从相册获取
     */
    protected void getImageFromAlbum() {
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        startActivityForResult(getImage, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, change neither the avatar nor
        // the server copy.
        switch (requestCode) {
            case REQUEST_GALLERY:// 相册
                if (resultCode == RESULT_OK) {
                    // The picked image is previewed at 200 by 200, centre-cropped, before the
                    // upload, so the avatar changes at once. requestUpload restores the stored
                    // avatar if the upload does not succeed.
                    Picasso.with(this).load(data.getData()).resize(200, 200).centerCrop().into(roundImageView);
                    requestUpload(data.getData());
                }

                break;
            case REQUEST_CAMERA:// 相机
                if (resultCode == RESULT_OK) {
                    // the camera writes to outputUri and may return no data intent
                    Picasso.with(this).load(outputUri).resize(200, 200).centerCrop().into(roundImageView);
                    requestUpload(outputUri);
                }

                break;

        }
    }


    /**
     * Posts the image as a multipart form with the login key and user id.
     * ImageUtil.getRealFilePath turns the Uri into a file path first. The callback gets either an
     * exception or the parsed JSON reply and decides whether the preview stays.
     */
    public void requestUpload(final Uri uri) {


        Ion.with(this)
                .load("http://campus.example/api/app2.0.aspx?method=headpic")
                .setMultipartParameter("KEY", App.getInstance().getLoginUser().getKey())
                .setMultipartParameter("userid", App.getInstance().getLoginUser().getUserid())
                .setMultipartFile("HeadPicData", new File(ImageUtil.getRealFilePath(this, uri)))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Success needs both no exception and Status 1. In that case the new path
                        // from heatSrc is stored in App and the preview already on screen is kept.
                        if (e == null) {

                            if (result.get("Status").getAsInt() == 1) {
                                App.getInstance().updataHeadSrc(result.get("heatSrc").getAsString());
                                return;
                            }

                        }
                        // Two failure cases share this path. A reply with another Status shows the
                        // server's Message, and an exception shows the network text. Either way
                        // the avatar is reloaded from the stored path, which undoes the preview.
                        Toast.makeText(PersonalSettingActivity.this, e == null ? result.get("Message").getAsString() : "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
                        Picasso.with(PersonalSettingActivity.this)
                                .load(App.getInstance().getUrl() + App.getInstance().getLoginUser().getHeatsrc())
                                .error(R.drawable.my_head_bg)
                                .into(roundImageView);
                    }
                });

    }


    /**
     * Writes the bitmap to spath as JPEG at quality 100. Because append is false, it replaces any
     * existing file. Errors are only printed, so the caller gets no sign of failure.
     */
    public static void saveImage(Bitmap photo, String spath) {
        try {
            BufferedOutputStream bos =

                    new BufferedOutputStream(new FileOutputStream(spath, false));
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     */
    private void requestUploadFile(final Uri uri) {
        // Resolves the Uri with this class's getRealFilePath and uploads the file through
        // HttpClient. On status 1 it shows the same file as the avatar with a success toast.
        File file = new File(getRealFilePath(PersonalSettingActivity.this, uri));
        String url = App.getInstance().getUrl() + "/UpLoadFiles/userPic/20161006160739393880.jpg";


        Test.printWithTag("uploadurl", url);

        HttpClient.getInstance(getApplicationContext()).upload(url, file, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonObject> responseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                    }.getType());

                    // The bitmap is decoded again from the local file rather than taken from the
                    // reply. It is shown only when the status is 1.
                    if (responseModel.getStatus() == 1) {

                        //上传成功；
                        Bitmap bitmap = BitmapFactory.decodeFile(getRealFilePath(getApplicationContext(), uri));
                        roundImageView.setImageBitmap(bitmap);
                        Toast.makeText(PersonalSettingActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception ex) {

            }

            @Override
            public void onFinal() {

            }
        });

    }


    public static String getRealFilePath(Context context, Uri uri) {
        String data = null;
        if (null != uri) {
            String scheme = uri.getScheme();
            if (null == scheme) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row or the column was found.
                    cursor.close();
                }
            }
        }
        return data;
    }



}
