/*
 * Lets a logged-in teacher pick an exam, a subject and a student, then send a changed score to the
 * server. onCreate binds the views and calls getExamData. Its callback fills the exam list, loads
 * subjects and students for the first exam, attaches the subject strip and builds the exam wheel.
 * Choosing another exam on the wheel clears the subject and student lists and requests both again
 * for that exam. The two adapters share the activity's lists by reference. SubAdpater writes
 * strkmid while drawing the highlighted row, and onClick posts it through postCommit with the
 * spinner's student and the typed scores.
 */
package norvera.com.jiaoyuton.managescore.queryscores;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import norvera.com.jiaoyuton.R;
import norvera.com.jiaoyuton.bean.StudentEntity;
import norvera.com.jiaoyuton.main.BaseActivity;
import norvera.com.jiaoyuton.managescore.ExamEntity;
import norvera.com.jiaoyuton.managescore.SubjectEntity;
import norvera.com.jiaoyuton.tool.http.HttpClient;
import norvera.com.jiaoyuton.tool.http.InterHttpClient;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.JsonUtil;
import norvera.com.jiaoyuton.tool.util.LogUtil;
import norvera.com.jiaoyuton.tool.util.ResponseModel;
import norvera.com.jiaoyuton.tool.wheelview.LoopView;
import norvera.com.jiaoyuton.tool.wheelview.OnItemSelectedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherQueryScoreActivity extends BaseActivity {

    @BindView(R.id.titleimg)
    ImageView mTitleimg;
    @BindView(R.id.subjectRelayout)
    RelativeLayout mSubjectRelayout;
    @BindView(R.id.mSubjectHlistview)
    HorizontalListView mMSubjectHlistview;
    @BindView(R.id.strxm)
    Spinner mStrxm;
    @BindView(R.id.strxh)
    TextView mStrxh;
    @BindView(R.id.strgqcj)
    EditText mStrgqcj;
    @BindView(R.id.strghcj)
    EditText mStrghcj;
    @BindView(R.id.strmemo)
    EditText mStrmemo;
    @BindView(R.id.operationTv)
    TextView mOperationTv;
    @BindView(R.id.affirmcommitbtn)
    Button mAffirmcommitbtn;

    /**
     * kmId of the subject row last drawn as highlighted; it stays empty until SubAdpater draws
     * one.
     */
    String strkmid="";
    /**
     * Exams in server order; the wheel's item index equals the index here, since getWheelData adds
     * the names in the same order.
     */
    private List<ExamEntity> mExamEntityList;
    /**
     * Shared with mSubAdpater through setList, so appending here and then notifying redraws the
     * subject strip.
     */
    private List<SubjectEntity> mSubjectEntityList;
    private List<String> mStringList;
    /**
     * Shared with stuMessAdapter, which backs the student spinner.
     */
    private List<StudentEntity> mStudentEntities;

    private ArrayAdapter<String> arr_adapter;
    public SubAdpater mSubAdpater;
    private RelativeLayout rootview;
    private RelativeLayout.LayoutParams layoutParams;
    private StuMessAdapter stuMessAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherqueryscore);
        ButterKnife.bind(this);
        inint();
        getExamData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid());

    }

    /**
     * Must run before any request callback, because the callbacks fill these lists and notify
     * these adapters; onCreate calls it right after binding.
     */
    public void inint() {
        mOperationTv.setText(App.getInstance().getLoginUser().getUsername());
        mExamEntityList =new ArrayList<>();
        mSubjectEntityList =new ArrayList<>();
        mStringList =new ArrayList<>();
        mStudentEntities=new ArrayList<>();

        mSubAdpater = new SubAdpater();
        stuMessAdapter=new StuMessAdapter();

        arr_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mStringList);

    }

    /**
     * Builds the exam wheel from mExamEntityList and adds it, centered, to the subject layout. It
     * runs once, from getExamData's callback, after the exam list is filled.
     */
    public void getWheelData() {
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootview=(RelativeLayout)findViewById(R.id.subjectRelayout);
        LoopView loopView = new LoopView(this);

        ArrayList<String>list=new ArrayList<>();
        for(int i =0; i<mExamEntityList.size(); i++){
            ExamEntity  examEntity=mExamEntityList.get(i);
            list.add(examEntity.getKsName());
        }
        // On each wheel choice, resets subject and student state and reloads both lists for the
        // chosen exam.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

               mSubjectEntityList.clear();
                // The highlight goes back to the first subject, so strkmid is taken from that
                // subject once the new list is drawn.
                mSubAdpater.select(0);

                mSubAdpater.notifyDataSetChanged();
                mStringList.clear();
                // The previous exam's students go too, so an exam without students leaves none.
                mStudentEntities.clear();
                stuMessAdapter.notifyDataSetChanged();
                // index is valid in mExamEntityList because the wheel items were built from it in
                // the same order.
                getStudentData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(),mExamEntityList.get(index).getKsId());
                arr_adapter.notifyDataSetChanged();
                getSubjectData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(),mExamEntityList.get(index).getKsId());
                // This is the same list object that getSubjectData's callback appends to. Its
                // notifyDataSetChanged therefore shows the new subjects, even though the request
                // finishes after this line.
                mSubAdpater.setList(mSubjectEntityList);
                mMSubjectHlistview.setAdapter(mSubAdpater);
            }
         });
        loopView.setItems(list);
        //设置原始数据
        loopView.setInitPosition(0);
        loopView.setTextSize(18);
        //设置字体大小
        rootview.addView(loopView,layoutParams);
    }

    /**
     * Loads the student list for exam ksid. Students are only taken when status is 1. Any other
     * status, or an empty array, leaves the spinner as it was. New students replace those in
     * mStudentEntities.
     */
    public void getStudentData(String key, String userid,String ksid) {

        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=stulist&userid=%s&ksid=%s", key, userid,ksid);
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> obj = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Only status 1 is handled; any other status falls out of the switch with
                    // nothing changed.
                    switch (obj.getStatus()) {
                        case 1:
                            JsonArray jsonArray = obj.getData().getAsJsonArray();
                            if (jsonArray.size() != 0) {
                                mStudentEntities.clear();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // A non-object element, or a missing kh, xh or xm key, throws
                                    // here. The catch below ends the loop, leaving only the
                                    // students added before that row.
                                    JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                                    StudentEntity studentEntity=new StudentEntity();
                                    studentEntity.setKh(jsonObject.get("kh").getAsString());
                                    studentEntity.setXh(jsonObject.get("xh").getAsString());
                                    studentEntity.setXm(jsonObject.get("xm").getAsString());
                                    mStudentEntities.add(studentEntity);
                                }
                                // Setting the adapter again makes the spinner reload from the
                                // list; the spinner's selection then drives mStrxh through
                                // getView.
                                stuMessAdapter.setList(mStudentEntities);
                                mStrxm.setAdapter(stuMessAdapter);
                            }
                            break;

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

    //获取科目数据
    public  void  getSubjectData(String key, String userid,String ksid){
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=kmlist&userid=%s&ksid=%s", key,userid,ksid);
        // the session key is masked before logging
        LogUtil.v("SubjectData" + url.replace("key=" + key + "&", "key=***&"));

        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> obj = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                    // Unlike the student request, the status is not checked here: any data array
                    // is parsed.
                    JsonArray jsonArray = obj.getData().getAsJsonArray();
                    // Rows are appended, not replaced; both callers clear mSubjectEntityList
                    // before requesting.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        SubjectEntity subjectEntity = new SubjectEntity();
                        // Column1 is the text shown in the strip; kmId is the value that ends up
                        // posted as kmid.
                        subjectEntity.setColumn1(jsonObject.get("Column1").getAsString());
                        subjectEntity.setKmId(jsonObject.get("kmId").getAsString());
                        mSubjectEntityList.add(subjectEntity);
                    }
                      // Redraws the strip, which also sets strkmid from the highlighted row.
                      mSubAdpater.notifyDataSetChanged();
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

    /**
     * Requests the exam list and, on success, drives the rest of the screen setup; onCreate calls
     * it once.
     */
    public void getExamData(String key, String userid) {

        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=anyletap&userid=%s", key, userid);
        // the session key is masked before logging
        LogUtil.v(url.replace("key=" + key + "&", "key=***&"));
        HttpClient.getInstance(getApplicationContext()).get(url, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                    ResponseModel<JsonArray> obj = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonArray>>() {
                    }.getType());
                     JsonArray   jsonArray = obj.getData().getAsJsonArray();
                    // Exams are appended to mExamEntityList in server order.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                        ExamEntity examEntity =new ExamEntity();
                        examEntity.setKsId(jsonObject.get("KsId").getAsString());
                        examEntity.setKsName(jsonObject.get("KsName").getAsString());
                        mExamEntityList.add(examEntity);
                    }
                    // Cleared before getSubjectData appends to it and before the adapter is
                    // attached.
                    mSubjectEntityList.clear();

                    mSubAdpater.select(0);
                    mSubAdpater.notifyDataSetChanged();
                    // With an empty exam array, get(0) throws IndexOutOfBoundsException, which is
                    // caught below, so no subjects, students or wheel are loaded.
                    getSubjectData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(),mExamEntityList.get(0).getKsId());
                    getStudentData(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(),mExamEntityList.get(0).getKsId());

                    // As in the wheel handler, the adapter holds the same list that the subject
                    // callback fills later.
                    mSubAdpater.setList(mSubjectEntityList);
                    mMSubjectHlistview.setAdapter(mSubAdpater);

                    // Tapping a subject moves the highlight; the redraw then sets strkmid to that
                    // subject's kmId.
                    mMSubjectHlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v, int position, long lng) {
                            mSubAdpater.select(position);
                            mSubAdpater.notifyDataSetChanged();
                        }
                    });
                     getWheelData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Only the exam request tells the user about a failed call; the subject and
                // student requests fail silently.
                Toast.makeText(TeacherQueryScoreActivity.this,"加载失败，请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Sends a changed score for one student and subject. onClick supplies the spinner's student,
     * strkmid and the three edit fields.
     */
    public void postCommit(String key, String userid,String strxh,String strxm,String strkmid,String strgqcj,String strghcj,String strmemo) {
        String url = String.format(App.getInstance().getUrl() + "/api/app2.0.aspx?&key=%s&method=cjkw&userid=%s", key, userid);
        // Form fields for the cjkw method; key and userid travel in the query string instead.
        Map<String,String>map=new HashMap<>();
            map.put("xh",strxh);
            map.put("xm",strxm);
            map.put("kmid",strkmid);
            map.put("gqcj",strgqcj);
            map.put("ghcj",strghcj);
            map.put("memo",strmemo);

        HttpClient.getInstance(getApplicationContext()).post(url, map, new InterHttpClient.Callback() {
            @Override
            public void onSucceed(String result) {
                try {
                   ResponseModel<JsonObject> obj = JsonUtil.fromJson(result, new TypeToken<ResponseModel<JsonObject>>() {
                      }.getType());
                    // The status is read but not used. Whatever it is, the second score and memo
                    // fields are cleared and the server message is shown, while the first score
                    // field keeps its text.
                    int status = obj.getStatus();
                    mStrghcj.getText().clear();
                    mStrmemo.getText().clear();

                    Toast.makeText(TeacherQueryScoreActivity.this,obj.getMessage(),Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Exception e) {
                Toast.makeText(TeacherQueryScoreActivity.this,"修改失败，请检查网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Backs the horizontal subject strip. It draws each subject's Column1 text and colors the row
     * at choseItem, recording that row's kmId in strkmid.
     */
    class SubAdpater extends BaseAdapter {
        private List<SubjectEntity> list;
        /**
         * Position of the highlighted subject. select only stores it, so callers follow it with
         * notifyDataSetChanged.
         */
        int choseItem = 0;

        public void setList(List<SubjectEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // list is null until setList, so the adapter must not be attached before then; both
            // attach points call setList first.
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


        public void select(int position) {
            choseItem = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then reused; the ViewHolder is kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontalscore, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SubjectEntity  subjectEntity = list.get(position);
            viewHolder.mSubjectTv.setText(subjectEntity.getColumn1());

            // If choseItem is past the end of the list, no row matches, nothing is highlighted and
            // strkmid keeps its old value.
            if (choseItem == position) {
                LogUtil.e(String.format(list.get(choseItem).getKmId()));
                // strkmid is set as a side effect of drawing, so until the highlighted row is
                // drawn again it keeps its previous value.
                strkmid= list.get(choseItem).getKmId();
                viewHolder.mSubjectTv.setTextColor(Color.GREEN);
                viewHolder.mSubjectView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mSubjectTv.setTextColor(Color.GRAY);
                viewHolder.mSubjectView.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Its fields are filled by the ViewHolder_ViewBinding class through ButterKnife.bind.
         */
        class ViewHolder {
            @BindView(R.id.subjectTv)
            TextView mSubjectTv;
            @BindView(R.id.subjectView)
            View mSubjectView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
    /**
     * Backs the student spinner with each student's xm as the row text. While drawing, it also
     * copies the selected student's xh into mStrxh.
     */
    class StuMessAdapter extends BaseAdapter{
        private List<StudentEntity> list;

        public void setList(List<StudentEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Same null rule as SubAdpater: setList runs before the spinner is given this adapter.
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
            StuViewHolder viewHolder;
            // Inflates item_stumessage only for a new view and caches its text view in a plain
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stumessage, null);
                viewHolder = new StuViewHolder();
                viewHolder.stumessage =(TextView)convertView.findViewById(R.id.stumessage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (StuViewHolder) convertView.getTag();
            }
            StudentEntity studentEntity=list.get(position);
            viewHolder.stumessage.setText(studentEntity.getXm());
            // mStrxh shows the xh of the spinner's selected student, whichever row is drawn.
            mStrxh.setText(((StudentEntity) mStrxm.getSelectedItem()).getXh());

            return convertView;
        }
        class StuViewHolder   {
            TextView stumessage;
        }
    }
    /**
     * Handles the back image and the submit button, both wired through the generated binding.
     */
    @OnClick({R.id.titleimg, R.id.affirmcommitbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleimg:
                finish();
                break;
            case R.id.affirmcommitbtn:
                // Only the second score field is required; the first score and memo may be empty
                // and are sent as typed. strkmid is also sent as it stands, empty if no subject
                // row has been drawn highlighted.
                if(TextUtils.isEmpty(mStrghcj.getText().toString())){
                    Toast.makeText(TeacherQueryScoreActivity.this,"改后成绩不能为空",Toast.LENGTH_SHORT).show();
                }else if (mStrxm.getSelectedItem() == null) {
                    // No students loaded yet, or the exam has none.
                    Toast.makeText(TeacherQueryScoreActivity.this,"请选择学生",Toast.LENGTH_SHORT).show();
                }else {
                    // The spinner's selected position indexes the student adapter's list directly.
                    postCommit(App.getInstance().getLoginUser().getKey(), App.getInstance().getLoginUser().getUserid(), ((StudentEntity) mStrxm.getSelectedItem()).getXh(),
                            ((StudentEntity) stuMessAdapter.getItem(mStrxm.getSelectedItemPosition())).getXm(), strkmid, mStrgqcj.getText().toString(), mStrghcj.getText().toString(), mStrmemo.getText().toString());
                }
                break;
        }
    }
}
