/*
 * Shows one message thread and lets the user reply to it. onCreate reads the thread id and sender
 * name from the intent and the login user from App, then asks the server for page 1 of the thread.
 * getData appends each returned row to a list that the inner adapter shares by reference, then
 * refreshes the ListView. sendMessage posts a reply and, on success, clears the input and the list
 * and runs getData again. Both requests go through HttpClient callbacks whose onFailed and onFinal
 * do nothing.
 */
package norvera.com.jiaoyuton.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.MessageEntity;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.titletext)
    TextView mTitletext;
    @BindView(R.id.messageListView)
    ListView mMessageListView;
    @BindView(R.id.messageedit)
    EditText mMessageedit;
    @BindView(R.id.sendmessagebtn)
    Button mSendmessagebtn;

    /**
     * Shared by reference with the adapter through setList, so rows appended here show after
     * notifyDataSetChanged without handing the list over again.
     */
    private List<MessageEntity> mMessageEntityList;
    private MessageDetailAdapter mMessageDetailAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);
        ButterKnife.bind(this);
        mTitletext.setText(getIntent().getStringExtra("SENDUSERNAME"));
        mMessageEntityList = new ArrayList<>();
        mMessageDetailAdapter = new MessageDetailAdapter();
        // getData only appends to the list created on the line above, and the adapter is given
        // that same list object, so rows show whenever the callback fills it.
        getData(getIntent().getStringExtra("MSGID"), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), "1");
        // setList must run before setAdapter, because getCount reads list.size() and would throw
        // on a null list.
        mMessageDetailAdapter.setList(mMessageEntityList);
        mMessageListView.setAdapter(mMessageDetailAdapter);

    }

    /**
     * Sends a reply in thread msgid to touserid, signed with userid and key, as a GET request with
     * every value in the query string. Only content is encoded: "a b&c" becomes "a+b%26c", so the
     * ampersand cannot start a new parameter.
     */
    public void sendMessage(String msgid, String userid, String key, String touserid, String content) {
        // The reply text is user input, so it is encoded before going into the query string
        String encodedContent = content;
        try {
            // A null content skips encoding, and String.format then writes the text null into the
            // URL.
            if (content != null) {
                encodedContent = URLEncoder.encode(content, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were refused, encodedContent keeps the raw text and the request is still
            // sent.
            e.printStackTrace();
        }
        String url = App.getInstance().getUrl() + String.format("/api/app2.0.aspx?&method=msgreply&msgid=%s&userid=%s&key=%s&touserid=%s&content=%s", msgid, userid, key, touserid, encodedContent);
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonObject> mResponseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                    }.getType());
                    // Only status 1 counts as success. Any other status leaves the input and the
                    // list as they were.
                    switch (mResponseModel.getStatus()) {
                        case 1:
                            mMessageedit.getText().clear();
                            // getData appends rather than replaces, so the list is emptied first.
                            // Without this, every earlier message would appear twice after the
                            // reload.
                            mMessageEntityList.clear();
                            getData(getIntent().getStringExtra("MSGID"), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), "1");
                            // Redraws from the list's current contents. getData's callback
                            // notifies again once it has added rows.
                            mMessageDetailAdapter.notifyDataSetChanged();
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the steps above is only logged, and the
                    // typed text stays in the input.
                    e.printStackTrace();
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

    /**
     * Fetches one page of thread msgid and appends its messages to mMessageEntityList. With msgid
     * 7, userid 3, key k and page 1, the text after the base URL is
     * /api/app2.0.aspx?&method=msgcontent&msgid=7&userid=3&key=k&page=1. None of these values is
     * URL-encoded.
     */
    public void getData(String msgid, String userid, String key, String page) {
        String url = App.getInstance().getUrl() + String.format("/api/app2.0.aspx?&method=msgcontent&msgid=%s&userid=%s&key=%s&page=%s", msgid, userid, key, page);
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> mResponseModel = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Rows are read only for status 1. Other statuses change nothing.
                    switch (mResponseModel.getStatus()) {
                        case 1:
                            JsonArray jsonArray = mResponseModel.getData().getAsJsonArray();
                            // An empty array skips both the loop and the notify, so the list stays
                            // as it was.
                            if (jsonArray.size() != 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // The cast expects each element to be a JSON object. Any other
                                    // element throws ClassCastException, which the catch below
                                    // handles.
                                    JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                                    MessageEntity messageEntity = new MessageEntity();
                                    // Each field is read by name. A missing or JSON-null value
                                    // throws, and the catch below ends the loop. Rows added before
                                    // that point stay in the list, and the catch shows them.
                                    messageEntity.setMsgContent(jsonObject.get("MsgContent").getAsString());
                                    messageEntity.setSendDate(jsonObject.get("SendDate").getAsString());
                                    messageEntity.setSendUserId(jsonObject.get("SendUserId").getAsString());
                                    messageEntity.setTitle(jsonObject.get("Title").getAsString());
                                    messageEntity.setMsgId(jsonObject.get("MsgId").getAsString());
                                    messageEntity.setSendUserName(jsonObject.get("SendUserName").getAsString());
                                    messageEntity.setSendUserPic(jsonObject.get("SendUserPic").getAsString());
                                    mMessageEntityList.add(messageEntity);
                                }
                                // One notify after the whole page is added, so the ListView
                                // redraws once per response.
                                mMessageDetailAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mMessageDetailAdapter.notifyDataSetChanged();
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

    /**
     * Bound to both the back image and the send button; the view id picks the action.
     */
    @OnClick({R.id.titleimg, R.id.sendmessagebtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.sendmessagebtn:
                // isEmpty rejects only zero-length text, so a reply made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(mMessageedit.getText().toString())) {
                    // Shows a short toast and sends nothing.
                    Toast.makeText(this, "\u53d1\u9001\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                } else {
                    // The recipient comes from the TOUSERID extra, and the thread from MSGID, the
                    // same thread onCreate loaded.
                    sendMessage(getIntent().getStringExtra("MSGID"), App.getInstance().getLoginUser().getUserid(), App.getInstance().getLoginUser().getKey(), getIntent().getStringExtra("TOUSERID"), mMessageedit.getText().toString());
                }
                break;
        }
    }

    /**
     * List adapter over the activity's message list. It keeps only the reference passed to
     * setList, so the activity's appends and clears are what it shows.
     */
    class MessageDetailAdapter extends BaseAdapter {
        private List<MessageEntity> list;

        public void setList(List<MessageEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated and its ViewHolder stored in the view's tag. A recycled row
            // reuses that holder, so the view lookups run once per row view, not on every scroll.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_messagedetail, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MessageEntity messageEntity = list.get(position);
            viewHolder.mMsgContent.setText(messageEntity.getMsgContent());
            viewHolder.mSendDate.setText(messageEntity.getSendDate());
            // The picture path is appended to the API base URL, for example base plus
            // /upload/a.jpg. The default head image shows while loading and also if the load
            // fails. Picasso cancels an earlier load into the same recycled image view, so a row
            // does not end up showing another row's picture.
            Picasso.with(MessageDetailActivity.this).load(App.getInstance().getUrl() + messageEntity.getSendUserPic()).error(R.drawable.my_big_head).placeholder(R.drawable.my_big_head).into(viewHolder.mSendUserPic);
            return convertView;
        }

        /**
         * Holds the three row views, looked up once when the row is inflated.
         */
        class ViewHolder {
            @BindView(R.id.SendUserPic)
            CircleImageView mSendUserPic;
            @BindView(R.id.SendDate)
            TextView mSendDate;
            @BindView(R.id.MsgContent)
            TextView mMsgContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
