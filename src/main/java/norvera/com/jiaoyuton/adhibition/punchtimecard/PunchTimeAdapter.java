/*
 * Feeds a ListView with punch records, one row per PunchTimeEntity in a list the caller hands over
 * through setList. getView reuses a recycled row when there is one, reading its ViewHolder from
 * the view's tag. It then fills in the sign time, remark, 1-based position, address and head
 * image, and wires the map icon to open LocationMapActivity with that record's coordinates and
 * address. The adapter keeps the caller's list reference itself, so callers change that list and
 * then call notifyDataSetChanged.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.tool.util.App;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PunchTimeAdapter extends BaseAdapter {
    /**
     * Intent extra keys under which the map-icon click passes the address, longitude and latitude.
     */
    public static final String LOCATION = "LOCATION";
    public static final String LONGTITUDE = "LONGTITUDE";
    public static final String LATITUDE = "LATITUDE";

    private Context mContext;
    private List<PunchTimeEntity> list;

    /**
     * Stores the given list object itself, so later edits to it show up after
     * notifyDataSetChanged.
     */
    public void setList(List<PunchTimeEntity> list) {
        this.list = list;
    }

    public PunchTimeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not follow its record when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle. One is inflated, and its holder is kept in
        // the tag so that later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_punchtime, null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }

        final PunchTimeEntity punchTimeEntity = list.get(i);
        holder.mSigntimeTv.setText(punchTimeEntity.getSigntime());
        holder.mRemarkTv.setText(punchTimeEntity.getRemark());
        // Shows the row's 1-based place in the list. For example, the third row, i = 2, shows 3.
        holder.mAttendentTv.setText(String.valueOf(i + 1));


        // A new listener is set on every bind and replaces the old one, so a recycled row opens
        // the map for the record it shows now.
        holder.mMapiconimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LocationMapActivity.class);
                // The coordinates are stored as text and sent as doubles. Double.valueOf throws on
                // the click if the text is not a number.
                intent.putExtra(LONGTITUDE, Double.valueOf(punchTimeEntity.getLongitude()));
                intent.putExtra(LATITUDE, Double.valueOf(punchTimeEntity.getLatitude()));
                intent.putExtra(LOCATION, punchTimeEntity.getAddress());
                mContext.startActivity(intent);
            }
        });
        holder.mAddressTv.setText(punchTimeEntity.getAddress());

        // The picture path is joined onto the App base URL. The default head image is shown while
        // the picture loads and if loading fails.
        if (!TextUtils.isEmpty(punchTimeEntity.getPic())) {
            Picasso.with(mContext).load(App.getInstance().getUrl()+punchTimeEntity.getPic()).error(R.drawable.my_big_head).
                    placeholder(R.drawable.my_big_head).into(holder.mHeadimg);
        } else {
            // A recycled row drops the previous record's photo and any load still pending for it.
            Picasso.with(mContext).cancelRequest(holder.mHeadimg);
            holder.mHeadimg.setImageResource(R.drawable.my_big_head);
        }

        // The photo click only shows a toast. No screen is opened.
        holder.mPhotoimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "跳转到图片页面", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.headimg)
        CircleImageView mHeadimg;
        @BindView(R.id.signtimeTv)
        TextView mSigntimeTv;
        @BindView(R.id.remarkTv)
        TextView mRemarkTv;
        @BindView(R.id.attendentTv)
        TextView mAttendentTv;
        @BindView(R.id.temp)
        View mTemp;
        @BindView(R.id.mapiconimg)
        ImageView mMapiconimg;
        @BindView(R.id.addressTv)
        TextView mAddressTv;
        @BindView(R.id.photoimg)
        ImageView mPhotoimg;

        /**
         * Every annotated id must be present in the inflated row, or binding fails.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
