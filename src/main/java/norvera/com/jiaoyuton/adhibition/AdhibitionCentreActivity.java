/*
 * Shows a list of apps fetched from the server, each row with an icon, a name and a button.
 * onCreate binds the views, then getData hands one shared list to the adapter and getAppsData
 * requests the data. The request's success callback parses each array element into an
 * AdhibitionEntity, appends it to that same list and notifies the adapter. Tapping a row's button
 * passes the app name to App and disables that row's button, and the title image closes the
 * screen.
 */
package norvera.com.jiaoyuton.adhibition;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.AdhibitionEntity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdhibitionCentreActivity extends AppCompatActivity {
    private ListView adhibitionListView;
    private TextView titleText;
    private ImageView titleImg;
    /**
     * Shared by reference with the adapter through setList, so rows appended in the callback
     * appear once notifyDataSetChanged runs; it starts empty and stays empty if the request fails
     * or parses nothing.
     */
    private List<AdhibitionEntity> adblist=new ArrayList<>();
    private AdhibitionAdapter adhibitionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhibitioncentre);
        initView();
        getData();
    }

    public void getData()
    {
        // The adapter exists before getAppsData runs, so the success callback always has an
        // adapter to notify.
        adhibitionAdapter=new AdhibitionAdapter();
        getAppsData();
        // setList must come before setAdapter, because the ListView calls getCount right away and
        // getCount reads the list, which would throw while it is still null.
        adhibitionAdapter.setList(adblist);
        adhibitionListView.setAdapter(adhibitionAdapter);
    }
    public void getAppsData( ) {
        // The user id and key both come from the user returned by getLoginUser, so that user must be
        // set before this screen opens.
        String urlapp=String.format(App.getInstance().getUrl()+"/api/app2.0.aspx?&method=application&userid=%s&key=%s",
                App.getInstance().getLoginUser().getUserid(),App.getInstance().getLoginUser().getKey());
        final HttpClient client = HttpClient.getInstance(getApplicationContext());
        client.get(urlapp, new InterHttpClient.Callback()  {
            @Override
            public void onFinal() {
            }

            @Override
            public void onSucceed(String result) {
                // The response's data must be a JSON array, and every element a JSON object
                // carrying all six keys read below. Any other shape ends the loop in the catch,
                // which keeps the rows added before it.
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // getAsJsonArray throws if data is not an array, which sends control to the
                    // catch with no rows added.
                    JsonArray jsonArray = model.getData().getAsJsonArray();

                    for (int i=0;i<jsonArray.size();i++) {
                        JsonObject jsonObject= (JsonObject) jsonArray.get(i);
                        AdhibitionEntity adhibitionEntity=new AdhibitionEntity();
                        adhibitionEntity.setAppname(jsonObject.get("AppName").getAsString());
                        adhibitionEntity.setAppen(jsonObject.get("AppEn").getAsString());
                        adhibitionEntity.setOrders(jsonObject.get("Orders").getAsString());
                        // The icon value is appended to a fixed host prefix, so the server value
                        // is used as a path; for "/ico/a.png" the URL becomes the prefix followed
                        // by "/ico/a.png".
                        adhibitionEntity.setAppico("http://server.example"+jsonObject.get("AppIco").getAsString());
                        adhibitionEntity.setIsdefault(jsonObject.get("IsDefault").getAsString());
                        adhibitionEntity.setIsenable(jsonObject.get("IsEnable").getAsString());
                        // isshow starts false for every parsed app.
                        adhibitionEntity.setIsshow(false);
                        adblist.add(adhibitionEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try, so rows parsed before a failure still display.
                adhibitionAdapter.notifyDataSetChanged();

            }
            @Override
            public void onFailed(Exception ex) {
                // A failed request only logs; adblist is left as it was, so the list shows nothing
                // new.
                ex.printStackTrace();
            }
        });
    }
    private void initView()
    {
        titleText= (TextView) findViewById(R.id.titletext);
        titleText.setText("应用中心");
        adhibitionListView=(ListView)findViewById(R.id.adhibitionlistview);
        titleImg= (ImageView) findViewById(R.id.titleimg);
        // The title image is hidden by default in the shared title layout, so it is shown here and
        // used as a back button.
        titleImg.setVisibility(View.VISIBLE);
        titleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads from whatever list setList gave it and holds no copy, so changes to adblist show after
     * notifyDataSetChanged.
     */
    public class AdhibitionAdapter extends BaseAdapter
    {
        private List<AdhibitionEntity> list;

        public void setList(List<AdhibitionEntity> list) {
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null)
            {
                holder=new ViewHolder();
                // Inflating with a null parent means the item root's layout_ attributes are not
                // applied against the ListView.
                convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adhibition,null);
                // The holder caches the three child views so reused rows skip the findViewById
                // lookups.
                holder.adhibitionimg=(ImageView)convertView.findViewById(R.id.image_item);
                holder.adhibitiontv=(TextView) convertView.findViewById(R.id.text_item);
                holder.adhibitionaddtv=(Button) convertView.findViewById(R.id.btn_open);
                convertView.setTag(holder);
            }
            else
            {
                holder=(ViewHolder)convertView.getTag();
            }
        final AdhibitionEntity myentity=list.get(position);
            holder.adhibitiontv.setText(myentity.getAppname());
            // The same drawable shows while loading and on failure; loading into a reused row's
            // ImageView makes Picasso replace any earlier request for that view.
            Picasso.with(getApplicationContext()).load(myentity.getAppico()).placeholder(R.drawable.sy_add_app).error(R.drawable.sy_add_app).into(holder.adhibitionimg);
          // A final copy lets the click listener reach this row's button.
          final ViewHolder finalHolder = holder;
            // The listener and the enabled state are set again on every bind because row views
            // are reused. The listener captures this position's entity, whose flag marks it opened.
            holder.adhibitionaddtv.setEnabled(!myentity.isFlag());
            holder.adhibitionaddtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the app name with false in App and disables this app's button.
                    App.getInstance().updateIsshow(myentity.getAppname(),false);
                    myentity.setFlag(true);
                    finalHolder.adhibitionaddtv.setEnabled(false);
                }
            });
            return convertView;
        }
     class ViewHolder
        {
           private ImageView adhibitionimg;
           private TextView adhibitiontv;
           private Button adhibitionaddtv;
        }

    }


}
