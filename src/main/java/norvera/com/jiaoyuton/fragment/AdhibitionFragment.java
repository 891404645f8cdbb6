/*
 * Shows the user's applications as a grid of tiles loaded from the server, with a long-press
 * delete mode. onCreateView starts the request and gives the shared listgrid to the inner adapter.
 * The success callback clears and refills that same list, appends one fixed tile and hides the
 * loading dialog. The adapter's ifChose moves every tile but the last into or out of delete mode,
 * and a tap on the root view leaves that mode. Separately, getVersion fetches the newest version
 * code and, when it exceeds the installed one, opens the update screen and finishes the activity.
 */
package norvera.com.jiaoyuton.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.adhibition.punchtimecard.PunchTimeCardActivity;
import norvera.com.jiaoyuton.bean.AdhibitionEntity;
import norvera.com.jiaoyuton.managescore.ManageScoresActivity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.updata.UpDataActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdhibitionFragment extends BaseFragment {
    private View view;
    /**
     * Extra key under which the second tile's name is passed to the scores screen.
     */
    public static final String MESSAGESCORE = "MESSAGESTORE";
    /**
     * The one list the adapter reads. The callback refills it in place, so the adapter sees the
     * changes without a new setList.
     */
    private List<AdhibitionEntity> listgrid = new ArrayList<>();
    private TextView titleTv;
    private MyAdhibitiongridAdapter adhibitiongridAdapter;
    private GridView adGridView;
    private int versionCode;
    /**
     * True when the server's version code was greater than the installed one.
     */
    private boolean isUpdata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_adhibition, container, false);
        adhibitiongridAdapter = new MyAdhibitiongridAdapter();
        // onSucceed and onFailed each hide this dialog and onFinal does nothing, so both paths
        // must keep their hideLoadingDialog call.
        showLoadingDialog("正在加载中...");
        getData();
        // setList only stores the reference, so this still works when the answer arrives after
        // this line.
        adhibitiongridAdapter.setList(listgrid);
        adGridView = (GridView) view.findViewById(R.id.adhibitiongridview);
        adGridView.setAdapter(adhibitiongridAdapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adhibitiongridAdapter.ifChose(false);
            }
        });
        return view;
    }

    /**
     * 获取Json数据
     */
    public void getData() {
        // Both query values come from the logged-in user held by App. String.format inserts them
        // as they are, without URL encoding.
        String url = String.format(App.getInstance().getUrl()+"/api/app2.0.aspx?&method=application&userid=%s&key=%s",
                App.getInstance().getLoginUser().getUserid() ,
                App.getInstance().getLoginUser().getKey());
        HttpClient.getInstance(getContext()
                .getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                // Each answer fills the list anew, so a recreated view does not repeat the tiles.
                listgrid.clear();
                try {
                    ResponseModel<JsonArray> model = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // If data is not a JSON array this throws, and the catch skips to the fixed
                    // tile, so the grid then shows only that tile.
                    JsonArray jsonArray = model.getData().getAsJsonArray();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Every element must carry all six keys read below. If a key is missing, get
                        // returns null and getAsString throws, which ends the loop in the catch.
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        AdhibitionEntity adhibitionEntity = new AdhibitionEntity();
                        adhibitionEntity.setAppname(jsonObject.get("AppName").getAsString());
                        adhibitionEntity.setAppen(jsonObject.get("AppEn").getAsString());
                        adhibitionEntity.setOrders(jsonObject.get("Orders").getAsString());
                        // The server gives a path, and the host is put in front of it to make a
                        // full icon address for Picasso.
                        adhibitionEntity.setAppico("http://server.example" + jsonObject.get("AppIco").getAsString());
                        adhibitionEntity.setIsdefault(jsonObject.get("IsDefault").getAsString());
                        adhibitionEntity.setIsenable(jsonObject.get("IsEnable").getAsString());
                        adhibitionEntity.setIsshow(false);
                        listgrid.add(adhibitionEntity);
                        // Refreshing inside the loop redraws the grid once per element, so tiles
                        // parsed before a failing element stay shown.
                        adhibitiongridAdapter.setList(listgrid);
                        adhibitiongridAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, whether or not parsing succeeded, so this tile ends up last.
                // ifChose stops one short of the end, so this tile never enters delete mode.
                AdhibitionEntity adhibitionEntity = new AdhibitionEntity();
                adhibitionEntity.setAppname("");
                adhibitionEntity.setAppen("Tz");
                adhibitionEntity.setOrders("0");
                adhibitionEntity.setAppico("http://server.example/UpLoadFiles/Skin/App/20151130153122378771.png");
                adhibitionEntity.setIsdefault("0");
                adhibitionEntity.setIsenable("0");
                adhibitionEntity.setIsshow(true);
                listgrid.add(adhibitionEntity);
                adhibitiongridAdapter.notifyDataSetChanged();
                // Registers the same tile with App, but gives its icon path without the host
                // prefix used above.
                App.getInstance().addApp("", "Tz", "0",
                        "/UpLoadFiles/Skin/App/20151130153122378771.png", "0", "0", false);
                hideLoadingDialog();
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                hideLoadingDialog();
                // Uses the root view's context, which onCreateView inflates before the request
                // starts.
                Toast.makeText(view.getContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {

            }
        });
    }


    /**
     * Grid adapter over the list passed to setList. Until setList is called, list is null and
     * getCount throws.
     */
    public class MyAdhibitiongridAdapter extends BaseAdapter {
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
            // Ids are positions, so they shift when a tile is removed.
            return position;
        }

        /**
         * 是否可选择项
         *
         * @param flag
         */
        private void ifChose(boolean flag) {
            // Both branches walk indices 0 to size-2. With 5 tiles, indices 0 to 3 change and tile
            // 4 is untouched. With one tile or none, the loop body never runs.
            if (flag) {
                for (int i = 0; i < list.size() - 1; i++) {
                    list.get(i).setFlag(true);
                }
            } else {
                for (int i = 0; i < list.size() - 1; i++) {
                    list.get(i).setFlag(false);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The holder stored as the recycled cell's tag saves the three findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_adhibitiongridview, null);
                holder.adhibitionaddimg = (ImageView) convertView.findViewById(R.id.adhibitionaddimg);
                holder.adhibitiondelimg = (ImageView) convertView.findViewById(R.id.adhibitiondelimg);
                holder.appname = (TextView) convertView.findViewById(R.id.appname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AdhibitionEntity myentity = list.get(position);
            // The tap action depends on grid position, not on the tile. Position 1 opens the
            // scores screen with that tile's name, position 6 opens the punch-card screen, and any
            // other position does nothing.
            if (!myentity.isFlag()) {
                holder.adhibitionaddimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position) {
                            case 1:
                                Intent intent = new Intent(getContext(), ManageScoresActivity.class);
                                intent.putExtra(MESSAGESCORE, list.get(1).getAppname());
                                getActivity().startActivity(intent);
                                break;
                            case 6:
                                Intent intent2 = new Intent(getContext(),
                                        PunchTimeCardActivity.class);
                                startActivity(intent2);
                                break;
                        }
                    }
                });
            }
            if (myentity.isFlag()) {
                // In delete mode a tap opens nothing, whatever this recycled cell was bound to.
                holder.adhibitionaddimg.setOnClickListener(null);
                holder.adhibitiondelimg.setVisibility(View.VISIBLE);
            } else {
                holder.adhibitiondelimg.setVisibility(View.GONE);
            }
            // Placeholder and error use the same drawable, so a failed icon looks like one still
            // loading.
            Picasso.with(getContext()).load(myentity.getAppico())
                    .placeholder(R.drawable.sy_add_app)
                    .error(R.drawable.sy_add_app)
                    .into(holder.adhibitionaddimg);
            holder.appname.setText(myentity.getAppname());
            final ViewHolder finalHolder = holder;
            // A long press on any tile puts every tile but the last into delete mode. Returning
            // false leaves the long press unconsumed.
            holder.adhibitionaddimg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ifChose(true);
                    return false;
                }
            });

            holder.adhibitiondelimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this cell was bound. Later tiles shift
                    // down one index and are rebound with new positions by notifyDataSetChanged.
                    list.remove(position);
                    notifyDataSetChanged();
                    finalHolder.adhibitiondelimg.setVisibility(View.GONE);
                }
            });
            return convertView;
        }

        /**
         * Caches one cell's three child views, and is stored as the cell's tag.
         */
        class ViewHolder {
            ImageView adhibitionaddimg;
            ImageView adhibitiondelimg;
            TextView appname;
        }
    }

    //获取版本号
    private String getVersionName() {
        // Stays empty if the package lookup fails.
        String versionName = "";

        // 获取packagemanager的实例　　
        PackageManager packageManager = getActivity().getPackageManager();

        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取versionCode
     *
     * @param context
     * @return
     */
    public int getVersionCode(Context context) {
        // Starts at 0, so a failed lookup reports 0, and any server code above 0 then counts as
        // newer.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //判断是否需要更新
    public void needUpdata() {
        // The answer comes later: getVersion's callback starts the update screen when one is due.
        getVersion();
    }

    //服务器获取版本号
    public void getVersion() {
        // typeVer is fixed at 1 in the query.
        HttpClient.getInstance(getActivity()
                .getApplicationContext()).get("http://server.example/api/GetAppVar.aspx?method=GetAppVar&typeVer="
                + 1,
                new InterHttpClient.Callback() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            // If the fragment is detached when the answer arrives, getActivity()
                            // is null. The exception that follows is caught and only printed.
                            ResponseModel<JsonObject> model = JsonUtil.fromJson(result,
                                    new TypeToken<ResponseModel<JsonObject>>() {
                                    }.getType());
                            // The newest code is read from the response's version code, not from
                            // its data.
                            versionCode = model.getVersionCode();
                            // Only a strictly greater code triggers an update. Server 12 against
                            // installed 11 opens the update screen, while 11 against 11 does not.
                            if (versionCode > getVersionCode(getActivity().getApplicationContext())) {
                                isUpdata = true;
                            } else {
                                isUpdata = false;
                            }
                            if (isUpdata) {
                                Intent intentupdata = new Intent(getActivity().getApplicationContext(), UpDataActivity.class);
                                startActivity(intentupdata);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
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
}
