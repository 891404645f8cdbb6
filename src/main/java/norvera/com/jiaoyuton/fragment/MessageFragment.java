/*
 * Shows the logged-in user's message list, lets the user tick messages and delete them on the
 * server, and opens a detail screen when a row is tapped. onCreateView builds the adapter and
 * hands it the same list object the fragment fills, so entries that inintData's network callback
 * appends show up once notifyDataSetChanged runs. Edit mode is switched from outside through
 * EventBus, which turns the row checkboxes and the select-all/delete bar on or off. The delete
 * button joins the ticked message ids and deleteData sends them; on success the list is cleared
 * and page 1 is fetched again.
 */
package norvera.com.jiaoyuton.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.EventMessage;
import norvera.com.jiaoyuton.bean.MessageEntity;
import norvera.com.jiaoyuton.message.MessageDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
    /**
     * Intent extra keys under which the tapped row's message id, sender name and sender id are
     * passed to MessageDetailActivity.
     */
    public static final String SENDUSERNAME = "SENDUSERNAME";
    public static final String MSGID = "MSGID";
    public static final String TOUSERID = "TOUSERID";
    @BindView(R.id.searchet)
    EditText mSearchet;
    @BindView(R.id.searchlayout)
    RelativeLayout mSearchlayout;
    @BindView(R.id.messagelistview)
    ListView mMessagelistview;
    @BindView(R.id.choseallbtn)
    Button mChoseallbtn;
    @BindView(R.id.deletebtn)
    Button mDeletebtn;
    @BindView(R.id.messageactionlayout)
    LinearLayout mMessageactionlayout;


    private View view;
    private MyMessageAdapter adapter;
    /**
     * Backing data shared by reference with the adapter through setList; clearing or appending
     * here changes what the list shows after the next notifyDataSetChanged.
     */
    private List<MessageEntity>list=new ArrayList<>();
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so edit-mode events reach this fragment
        // for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this,view);
        adapter=new MyMessageAdapter();
        // onCreateView can run again on the same fragment instance, and this list is a field;
        // without the clear, the fetched page would be appended after the old entries.
        list.clear();
        // The request is asynchronous, so the list is still empty when the adapter is attached
        // below; rows appear when the callback adds them.
        inintData(App.getInstance().getLoginUser().getUsername(), App.getInstance().getLoginUser().getUserid(),App.getInstance().getLoginUser().getKey(),"1");
        adapter.setList(list);
        mMessagelistview.setAdapter(adapter);
        mMessagelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                Intent intent=new Intent(getActivity(),MessageDetailActivity.class);
                // Reads the shared list at the clicked position, the same list the adapter draws
                // from; the sender's id is passed under the TOUSERID key.
                intent.putExtra(MSGID,list.get(position).getMsgId());
                intent.putExtra(SENDUSERNAME,list.get(position).getSendUserName());
                intent.putExtra(TOUSERID,list.get(position).getSendUserId());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs on the main thread because it changes view visibility. The 编辑 message shows the action
     * bar and the row checkboxes, 完成 hides both, and any other text is ignored. Ticked states
     * stored in the entities are kept either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage){
        if(eventMessage.getMessage().equals("编辑")) {
            mMessageactionlayout.setVisibility(View.VISIBLE);
            adapter.setIschoseall(true);
            adapter.notifyDataSetChanged();
        }else if(eventMessage.getMessage().equals("完成")){
            mMessageactionlayout.setVisibility(View.GONE);
            adapter.setIschoseall(false);
            adapter.notifyDataSetChanged();
        }

    }



    /**
     * 删除信息
     * @param ids
     * @param userid
     * @param key
     */
    private void deleteData(String ids,String userid,String key){
        // ids is the comma-joined string built in onClick, e.g. "4,11", and goes into the query as
        // is; if nothing is ticked it is empty and the request is still sent.
        String url=App.getInstance().getUrl()+String.format("/api/app2.0.aspx?&method=msgdel&ids=%s&userid=%s&key=%s",ids,userid,key);
        HttpClient.getInstance(getActivity()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try{
                    ResponseModel<JsonObject> model=JsonUtil.fromJson(result,new TypeToken<ResponseModel<JsonObject>>(){}.getType());
                    // Only status 1 is acted on; any other status leaves the list untouched.
                    switch (model.getStatus()){
                        case 1:
                            //更新数据
                            list.clear();
                            inintData(App.getInstance().getLoginUser().getUsername(), App.getInstance().getLoginUser().getUserid(),App.getInstance().getLoginUser().getKey(),"1");
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onFinal() {

            }
        });
    }
    /**
     * 获取消息列表
     * @param username
     * @param userid
     * @param key
     * @param page
     */
    private void inintData(String username,String userid,String key,String page){
        // Only the username is URL-encoded; userid, key and page go into the query as given. Both
        // callers in this class ask for page 1.
        String url=App.getInstance().getUrl()+String.format("/api/app2.0.aspx?&method=msglist&username=%s&userid=%s&key=%s&page=%s",Uri.encode(username),userid,key,page);
        HttpClient.getInstance(getActivity().getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try{
                    ResponseModel<JsonArray> model=JsonUtil.fromJson(result,new TypeToken<ResponseModel<JsonArray>>(){}.getType());
                    // Status 1 adds one MessageEntity per array element, in server order; other
                    // statuses add nothing.
                    switch (model.getStatus()){
                        case 1:
                            JsonArray jsonArray=model.getData().getAsJsonArray();
                            // An empty array adds nothing and skips notifyDataSetChanged.
                            if(jsonArray.size()!=0){
                                for (int i=0;i<jsonArray.size();i++){
                                    JsonObject jsonObject=(JsonObject) jsonArray.get(i);
                                    MessageEntity messageEntity=new MessageEntity();
                                    // Each of the eight keys must be present and non-null. Gson's
                                    // get returns null for a missing key, getAsString then throws,
                                    // and the catch below keeps the entries added before that
                                    // point.
                                    messageEntity.setIsNew(jsonObject.get("IsNew").getAsString());
                                    messageEntity.setMsgContent(jsonObject.get("MsgContent").getAsString());
                                    messageEntity.setSendDate(jsonObject.get("SendDate").getAsString());
                                    messageEntity.setSendUserId(jsonObject.get("SendUserId").getAsString());
                                    messageEntity.setTitle(jsonObject.get("Title").getAsString());
                                    messageEntity.setMsgId(jsonObject.get("MsgId").getAsString());
                                    messageEntity.setSendUserName(jsonObject.get("SendUserName").getAsString());
                                    messageEntity.setSendUserPic(jsonObject.get("SendUserPic").getAsString());
                                    list.add(messageEntity);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Refreshes so that entries parsed before the exception are still shown.
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(Exception e) {
                // The toast uses the inflated view's context; its text asks the user to check the
                // network.
                Toast.makeText(view.getContext(),"消息加载失败，请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * List adapter over the fragment's message list. ischoseall decides whether each row's
     * checkbox is visible, while isshowall holds the state the select-all button last applied. The
     * ticked state of each row lives in its MessageEntity, so it survives row recycling.
     */
    public class MyMessageAdapter extends BaseAdapter {
        private List<MessageEntity> list;
        private boolean ischoseall;
        private boolean isshowall; //是否显示选中
        public void setIsshowall(boolean isshowall) {
            this.isshowall = isshowall;
        }

        public void setIschoseall(boolean ischoseall) {
            this.ischoseall = ischoseall;
        }

        public void setList(List<MessageEntity> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            // setList must be called before the adapter is attached, or list is null here.
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when the list is cleared and fetched
            // again after a delete.
            return position;
        }
        @Override
        public View getView( int position,  View convertView,  ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its holder stored in the view's tag;
            // otherwise the holder saved on the reused row is taken back.
            if(convertView==null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }
            final MessageEntity messageEntity=list.get(position);
            // The avatar path from the server is appended to the base URL; the default head image
            // shows while loading and on error.
            Picasso.with(getActivity()).load(App.getInstance().getUrl()+messageEntity.getSendUserPic()).error(R.drawable.my_big_head).placeholder(R.drawable.my_big_head).into(viewHolder.mSendUserPic);
            viewHolder.mMsgContent.setText(messageEntity.getMsgContent());
            viewHolder.mSendDate.setText(messageEntity.getSendDate());
            viewHolder.mSendUserName.setText(messageEntity.getSendUserName());
            if(ischoseall){
                viewHolder.mChosebtn.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mChosebtn.setVisibility(View.GONE);
            }
            // The listener is removed before setChecked because a recycled row still carries the
            // listener bound to the entity it showed before. setChecked would otherwise write this
            // entity's state into that old entity.
            viewHolder.mChosebtn.setOnCheckedChangeListener(null);
            viewHolder.mChosebtn.setChecked(messageEntity.ischose());
            // The listener closes over this row's entity, so a tick updates the entity rather than
            // the row, and the tick stays right when the row is reused for another position.
            viewHolder.mChosebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    messageEntity.setIschose(isChecked);
                }
            });
            return convertView;
        }
        class ViewHolder {
            @BindView(R.id.chosebtn)
            CheckBox mChosebtn;
            @BindView(R.id.SendUserPic)
            CircleImageView mSendUserPic;
            @BindView(R.id.SendUserName)
            TextView mSendUserName;
            @BindView(R.id.SendDate)
            TextView mSendDate;
            @BindView(R.id.MsgContent)
            TextView mMsgContent;
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }



    @OnClick({R.id.choseallbtn,R.id.deletebtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.choseallbtn:
                // Toggles isshowall and copies it to every entity. The first press ticks all
                // messages and the next unticks them all, whatever was ticked by hand in between.
                if(adapter.isshowall){
                    adapter.setIsshowall(false);
                }else {
                    adapter.setIsshowall(true);
                }
                for (int i=0;i<list.size();i++){
                    list.get(i).setIschose(adapter.isshowall);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.deletebtn:
                // Joins the ids of the ticked entities, putting a comma before every id but the
                // first. With messages 4, 9 and 11, where 4 and 11 are ticked, it yields "4,11".
                StringBuffer ids=new StringBuffer();
                for (int i=0;i<list.size();i++){
                    if(list.get(i).ischose()) ids.append(ids.length()==0?"":",").append(list.get(i).getMsgId());
                }
                deleteData(ids.toString(),App.getInstance().getLoginUser().getUserid(),App.getInstance().getLoginUser().getKey());
                break;
        }
    }

}
