/*
 * Shows one contact's details from a SortModel passed in the "SORTMODEL" extra, loading the avatar
 * with Picasso and filling the text fields. The buttons close the screen, open an SMS composer or
 * open the dialer, each using the contact's phone number.
 */
package norvera.com.jiaoyuton.addressbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.addressbook.SortModel;
import norvera.com.jiaoyuton.tool.util.App;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddressBookDetailActivity extends BaseActivity {

    @BindView(R.id.backimg)
    ImageView backimg;
    @BindView(R.id.roundImageView)
    CircleImageView roundImageView;
    @BindView(R.id.textView_zhanghao)
    TextView textViewZhanghao;
    @BindView(R.id.textView_department)
    TextView textViewDepartment;
    @BindView(R.id.messageImg)
    ImageView messageImg;
    @BindView(R.id.phoneImg)
    ImageView phoneImg;
    @BindView(R.id.thirdImg)
    ImageView thirdImg;
    @BindView(R.id.accountvaluetv)
    TextView accountvaluetv;
    @BindView(R.id.namevaluetv)
    TextView namevaluetv;
    @BindView(R.id.sexvaluetv)
    TextView sexvaluetv;
    @BindView(R.id.phonevaluetv)
    TextView phonevaluetv;
    @BindView(R.id.telvaluetv)
    TextView telvaluetv;
    @BindView(R.id.emailvaluetv)
    TextView emailvaluetv;
    @BindView(R.id.jobnumbervaluetv)
    TextView jobnumbervaluetv;
    @BindView(R.id.departmentvaluetv)
    TextView departmentvaluetv;
    @BindView(R.id.positionvaluetv)
    TextView positionvaluetv;
    SortModel sortModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbookdetail);
        ButterKnife.bind(this);
        // The extra must be present. If it is not, sortModel is null and the very next line
        // throws.
        sortModel= (SortModel) getIntent().getSerializableExtra("SORTMODEL");
        // The image URL is the server base URL followed by the contact's bgcolor value. my_head_bg
        // is shown while the image loads and also if loading fails.
        Picasso.with(this).load(App.getInstance().getUrl() + sortModel.getBgcolor()).placeholder(R.drawable.my_head_bg)
                .error(R.drawable.my_head_bg).into(roundImageView);
        textViewZhanghao.setText(sortModel.getName());
        textViewDepartment.setText(sortModel.getDepartment());
        accountvaluetv.setText(sortModel.getAcount());
        namevaluetv.setText(sortModel.getName());
        sexvaluetv.setText(sortModel.getSex());
        phonevaluetv.setText(sortModel.getPhone());
        telvaluetv.setText(sortModel.getTel());
        emailvaluetv.setText(sortModel.getEmail());
        jobnumbervaluetv.setText(sortModel.getJobnumber());
        departmentvaluetv.setText(sortModel.getDepartment());
        positionvaluetv.setText(sortModel.getPosition());

    }

    @OnClick({R.id.backimg, R.id.messageImg, R.id.phoneImg, R.id.thirdImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.messageImg:
                // ACTION_SENDTO with a smsto: URI opens a messaging app with the recipient set to
                // the contact's phone number.
                Uri uri = Uri.parse("smsto:" + sortModel.getPhone());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(it);
                break;
            case R.id.phoneImg:
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so it needs no call permission. FLAG_ACTIVITY_NEW_TASK starts the dialer in its
                // own task.
                Intent DialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + sortModel.getPhone()));
                DialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(DialIntent);
                break;
            case R.id.thirdImg:
                break;
        }
    }
}
