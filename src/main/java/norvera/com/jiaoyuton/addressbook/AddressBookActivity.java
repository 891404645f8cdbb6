/*
 * Shows the signed-in user's address book as a list sorted by pinyin initial and hands the tapped
 * contact back to the calling screen. onCreate shows a loading dialog, starts getPhoneBook and
 * attaches SortAdapter to the list. The request callback parses each JSON entry into a SortModel,
 * appends it to SourceDateList, sorts the list and refreshes the adapter. The side bar jumps to
 * the first entry for a touched letter. Each edit in the search box runs filterData over
 * SourceDateList and passes the matches to the adapter.
 */
package norvera.com.jiaoyuton.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.addressbook.CharacterParser;
import norvera.com.jiaoyuton.tool.addressbook.ClearEditText;
import norvera.com.jiaoyuton.tool.addressbook.PinyinComparator;
import norvera.com.jiaoyuton.tool.addressbook.SideBar;
import norvera.com.jiaoyuton.tool.addressbook.SortAdapter;
import norvera.com.jiaoyuton.tool.addressbook.SortModel;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.tool.util.Test;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录
 */
public class AddressBookActivity extends BaseActivity {

    /**
     * Extra key under which the tapped SortModel is put into the result intent, so the caller
     * reads it back under this name.
     */
    public static final String ADDRESSBOOK = "ADDRESSBOOK";

    @BindView(R.id.actionimg)
    ImageView actionimg;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.country_lvcountry)
    ListView countryLvcountry;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.titleimg)
    ImageView titleimg;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * Master contact list. Only getPhoneBook adds to it, and filterData always filters from it, so
     * clearing the search box brings back every loaded entry. The same list object is passed to
     * SortAdapter in onCreate.
     */
    private List<SortModel> SourceDateList = new ArrayList<>();

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_addressbook);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        titleimg.setVisibility(View.VISIBLE);
        titletext.setText("通讯录");

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sidrbar.setTextView(dialog);
        // The loading dialog opened here is closed in the request's onFinal callback.
        showLoadingDialog("正在加载中...");
        // Needs a logged-in user, because the key, userid and username passed to the request are
        // read from it. The request starts before adapter is assigned, and onSucceed dereferences
        // adapter, so adapter must be set by the time that callback runs.
        getPhoneBook(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getUsername());
        adapter = new SortAdapter(this, SourceDateList);
        countryLvcountry.setAdapter(adapter);

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryLvcountry.setSelection(position);
                }

            }
        });

        countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list the adapter currently shows, so after a search it
                // picks from the filtered matches, not from SourceDateList.
                SortModel sortModel= (SortModel) adapter.getItem(position);

                Intent intent=new Intent();
                intent.putExtra(ADDRESSBOOK,sortModel);
                // Ends the screen with RESULT_OK, carrying the chosen contact under ADDRESSBOOK.
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {

            // Runs on every character typed or deleted, and each run re-filters the whole master
            // list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Fetches the phone book with a GET request. onSucceed fills and sorts SourceDateList,
     * onFailed shows a toast and leaves the list as it was, and onFinal closes the loading dialog.
     */
    public void getPhoneBook(String key, String userid, String username) {
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&userid=%s&method=phonebook&username=%s", key, userid, username);
        Test.printWithTag("getphonebookurl", url);
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // If the response has no data, this throws. The catch below then leaves the
                    // list unchanged, and it is still sorted and refreshed.
                    JsonArray jsonArray = model.getData().getAsJsonArray();
                    JsonObject jsonObject;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // An array element that is not a JSON object throws ClassCastException
                        // here and stops parsing, like a missing key does.
                        jsonObject = (JsonObject) jsonArray.get(i);
                        SortModel sortModel = new SortModel();
                        // Every key read in this loop must be present and non-null. Otherwise the
                        // read throws, the catch below ends parsing, and the entries already added
                        // are kept and shown.
                        sortModel.setName(jsonObject.get("RealName").getAsString());
                        sortModel.setDepartment(jsonObject.get("DeptName").getAsString());
                        sortModel.setPhone(jsonObject.get("Mobile").getAsString());
                        sortModel.setPosition(jsonObject.get("DutyName").getAsString());
                        // The section letter is the first character of PinYin, taken as is, so
                        // "zhang" gives "z" and "Zhang" gives "Z". An empty PinYin string throws
                        // and ends parsing.
                        sortModel.setSortLetters(jsonObject.get("PinYin").getAsString().substring(0, 1));
                        sortModel.setBgcolor(jsonObject.get("bgColor").getAsString());
                        sortModel.setImg(jsonObject.get("Pic").getAsString());
                        sortModel.setUserid(jsonObject.get("UserId").getAsString());
                        SourceDateList.add(sortModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                Toast.makeText(AddressBookActivity.this, "通讯录加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                hideLoadingDialog();
            }
        });
    }

    /**
     * 根据搜索框输入值改变来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // An empty query reuses the master list itself, so the sort below reorders SourceDateList
        // in place and the adapter is given the master list.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An entry matches when the typed text appears anywhere in the name, or when
                // getSelling of the name starts with it. Both tests are case-sensitive Java String
                // checks.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no extra.
     */
    @OnClick(R.id.titleimg)
    public void onClick() {
        finish();
    }
}
