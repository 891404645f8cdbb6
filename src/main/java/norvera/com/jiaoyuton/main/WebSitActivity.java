/*
 * School picker: it sends the search box text to a school search endpoint, rebuilds a shared list
 * of SchoolEntity from the JSON reply and shows it through SchoolAdapter. Every text change
 * empties the list and sends a new query. Replies whose query no longer matches the box are
 * dropped. Tapping a row returns that entity as the result under SCHOOLNAEM and closes, and
 * LoginActivity reads it in onActivityResult.
 */
package norvera.com.jiaoyuton.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.main.login.SchoolAdapter;
import norvera.com.jiaoyuton.main.login.SchoolEntity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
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
import java.util.List;

public class WebSitActivity extends BaseActivity {

    @BindView(R.id.closeTv)
    TextView closeTv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.schoolListview)
    ListView schoolListview;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.searchImg)
    ImageView searchImg;
    private SchoolAdapter adapter;
    /**
     * This is the one list given to the adapter and indexed by the click handler. It is only
     * cleared and refilled in place, and notifyDataSetChanged follows the changes.
     */
    List<SchoolEntity> schoolEntityList = new ArrayList<>();
    /**
     * Extra key for the chosen entity; LoginActivity reads the entity back with this same
     * constant.
     */
    public static final String SCHOOLNAEM = "EXTRA_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_websit);
        ButterKnife.bind(this);
        adapter = new SchoolAdapter();
        // The loading dialog is shown only for this first query, and onFinal hides it after a
        // reply.
        showLoadingDialog("正在加载...");
        getData("http://schools.example/api/app2.0.aspx?&method=SelectSchool&QueryStr=%s&page=1&pagesize=10", searchEt.getText().toString());
        adapter.setList(schoolEntityList);
        schoolListview.setAdapter(adapter);
        schoolListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list directly, so the list must hold the same rows
                // the adapter drew.
                SchoolEntity schoolEntity = schoolEntityList.get(position);
                Intent intent = new Intent();
                intent.putExtra(SCHOOLNAEM, schoolEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list empties as soon as the text changes, and afterTextChanged refreshes the
                // adapter, so old results vanish before the new reply arrives.
                schoolEntityList.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Test.log("ceshi", s.toString());
                // Example: typing a, then b sends queries for a and ab. If the reply for a comes
                // last, the check in onSucceed drops it.
                getData("http://schools.example/api/app2.0.aspx?&method=SelectSchool&QueryStr=%s&page=1&pagesize=10", s.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.closeTv)
    public void onClick() {
        finish();
    }

    public void getData(String schoolurl, final String query) {
        // The encoded query replaces %s, so a query of "a b" becomes QueryStr=a%20b.
        final String url = String.format(schoolurl, Uri.encode(query));
        HttpClient.getInstance(this.getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {

                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    Test.log("url", url);
                    if (!query.equals(searchEt.getText().toString())) {
                        return; // a late answer to an older search text
                    }
                    // Cleared again so that two replies for the same text, such as after typing
                    // and then deleting back, do not append duplicate rows.
                    schoolEntityList.clear();
                    JsonArray jsonArray = model.getData().getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        SchoolEntity schoolEntity = new SchoolEntity();
                        // Each element must be an object with schid, school and url. A missing key
                        // throws, the catch prints it, and rows already added stay in the list.
                        schoolEntity.setSchid(jsonObject.get("schid").getAsString());
                        schoolEntity.setSchool(jsonObject.get("school").getAsString());
                        schoolEntity.setUrl(jsonObject.get("url").getAsString());
                        schoolEntityList.add(schoolEntity);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Exception e) {
                Toast.makeText(WebSitActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
                // The adapter is refreshed here rather than in onSucceed, so failed and dropped
                // replies also redraw the current list.
                adapter.notifyDataSetChanged();
                hideLoadingDialog();
            }
        });
    }

}
