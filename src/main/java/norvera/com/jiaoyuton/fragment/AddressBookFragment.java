/*
 * Loads the school's contacts when the view is created, turns each JSON row into a SortModel in
 * SourceDateList, sorts them with PinyinComparator and shows them through SortAdapter. Touching a
 * letter on the side bar scrolls to the first contact under it. Every change in the filter box
 * builds a new filtered list from SourceDateList and hands it to the adapter. Tapping a row sends
 * that SortModel to AddressBookDetailActivity. filterData never changes SourceDateList, so
 * clearing the filter brings back all contacts.
 */
package norvera.com.jiaoyuton.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.addressbook.AddressBookDetailActivity;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录标签页：学校的联系人按拼音排序，字母条跳转，输入框过滤，点一个联系人打开其详情
 */
public class AddressBookFragment extends BaseFragment {
    /**
     * The Intent extra key for the tapped contact; AddressBookDetailActivity must read it under
     * the same key.
     */
    public static final String SORTMODEL = "SORTMODEL";
    /**
     * 服务器返回的全部联系人
     */
    private List<SortModel> SourceDateList = new ArrayList<>();
    /**
     * Used in filterData, where the input must be a prefix of getSelling(name).
     */
    private CharacterParser characterParser = CharacterParser.getInstance();
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private SortAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addressbook, container, false);
        // MainActivity already shows the title bar of its tabs.
        view.findViewById(R.id.layout_title).setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.country_lvcountry);
        adapter = new SortAdapter(getActivity(), SourceDateList);
        listView.setAdapter(adapter);
        SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) view.findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. getPositionForSection
                // returns -1 when no contact is under it, and then the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AddressBookDetailActivity.class);
                // The contact is read through the adapter, so it is whatever row the adapter shows
                // at that position, filtered or not.
                intent.putExtra(SORTMODEL, (SortModel) adapter.getItem(position));
                startActivity(intent);
            }
        });
        ((ClearEditText) view.findViewById(R.id.filter_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included; deleting down to empty text restores
                // the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog is closed in the request's onFinal callback.
        showLoadingDialog("正在加载中...");
        // The list is a field that outlives the view, so it is cleared first to keep a recreated
        // view from appending every contact twice.
        SourceDateList.clear();
        getPhoneBook(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getUsername());
        return view;
    }

    /**
     * 获取通讯录，每个联系人成为一个SortModel
     */
    private void getPhoneBook(String key, String userid, String username) {
        // The three %s are filled in the order key, userid, username, with the values inserted as
        // they are.
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&userid=%s&method=phonebook&username=%s", key, userid, username);
        HttpClient.getInstance(getActivity()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Rows are appended to SourceDateList. A row missing any key throws and stops
                    // the loop, but the rows already added are still sorted and shown.
                    for (int i = 0; i < model.getData().size(); i++) {
                        JsonObject jsonObject = model.getData().get(i).getAsJsonObject();
                        SortModel sortModel = new SortModel();
                        sortModel.setName(jsonObject.get("RealName").getAsString());
                        sortModel.setDepartment(jsonObject.get("DeptName").getAsString());
                        sortModel.setPhone(jsonObject.get("Mobile").getAsString());
                        sortModel.setPosition(jsonObject.get("DutyName").getAsString());
                        // Only the first character of PinYin becomes the sort letter, so zhangsan
                        // gives z; an empty PinYin makes substring throw here.
                        sortModel.setSortLetters(jsonObject.get("PinYin").getAsString().substring(0, 1));
                        sortModel.setBgcolor(jsonObject.get("bgColor").getAsString());
                        sortModel.setImg(jsonObject.get("Pic").getAsString());
                        sortModel.setUserid(jsonObject.get("UserId").getAsString());
                        sortModel.setAcount(jsonObject.get("UserName").getAsString());
                        sortModel.setSex(jsonObject.get("sex").getAsString());
                        sortModel.setTel(jsonObject.get("jobTel").getAsString());
                        sortModel.setEmail(jsonObject.get("Email").getAsString());
                        sortModel.setJobnumber(jsonObject.get("UserNum").getAsString());
                        SourceDateList.add(sortModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so even after a parse failure, whatever rows were read are
                // sorted and shown.
                Collections.sort(SourceDateList, pinyinComparator);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                Toast.makeText(listView.getContext(), "通讯录加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                // Closes the dialog that onCreateView opened.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 输入为空时显示全部联系人，否则保留名字含有输入或拼音以输入开头的联系人
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        for (SortModel sortModel : SourceDateList) {
            String name = sortModel.getName();
            // A contact is kept when the text is empty, when the name contains the text, or when
            // getSelling(name) starts with it. For example, typing zh keeps 张三 if getSelling gives
            // zhangsan. Both checks are case-sensitive.
            if (TextUtils.isEmpty(filterStr) || name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr)) {
                filterDateList.add(sortModel);
            }
        }
        // A new list goes to the adapter each time; SourceDateList itself is left unchanged.
        adapter.updateListView(filterDateList);
    }
}
