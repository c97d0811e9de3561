/*
 * Shows one part-change record, passed in the "FormInfo" extra, as a list of labelled rows. It
 * then asks the server for that part's pictures and fills in the photo row. onCreate binds the
 * views, builds the rows and adapter in init, and only then starts the request, because the
 * response callback reads both adapter and info.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PartChangeDevBean;
import cydaria.gtkj.com.YckDocking.bean.PartPicBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.SparepartNotesAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SparepartNotesDevYckActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SparepartNotesAdapter adapter;
    /**
     * Filled in init from the launching intent, and read again when the picture request body is
     * built.
     */
    private PartChangeDevBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        // Must run before getPicDataOkHttp, because the callback there writes into adapter and the
        // request body reads info.
        init();
        getPicDataOkHttp();
    }

    private void init() {

        setBaseTitle(StringUtils.getString(R.string.str_1153));

        info = (PartChangeDevBean) getIntent().getSerializableExtra("FormInfo");

        // item type 1: text row, 7: photo row
        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(1, getString(R.string.str_1154), info.getFactOrderNo()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjbm), info.getHpbm()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjmc), info.getHpmc()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getGgxh()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjlx), info.getLbs()));
        // The photo row starts with an empty value and both flags false. The picture response
        // later fills its image data and sets it to show.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_bjtp), "", false, false));
        // Every "T" in the change time is turned into a space, so a date-time text such as
        // "dateTtime" is shown as "date time".
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_583), MyTextUtils.getValue(info.getChangeTime()).replaceAll("T", " ")));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_1155), MathUtils.getStringDouble(info.getNum())));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartNotesAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void getPicDataOkHttp() {
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartPicByHpid"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<ResultYck<List<PartPicBean>>>() {
                    }.getType();
                    ResultYck<List<PartPicBean>> result = new Gson().fromJson(response, type);
                    // Rows only change when the status is true. Any parse or data error is caught
                    // below and only printed, which leaves the rows as init built them.
                    if (result.isStatus()) {
                        List<PartPicBean> list = result.getData();
                        List<String> picList = new ArrayList<>();
                        for (PartPicBean bean : list) {
                            picList.add(bean.getSavePath());
                        }

                        // With no picture paths, the photo row stays hidden.
                        if (!picList.isEmpty()) {
                            // The photo row is found by its label text, not by a fixed index, and
                            // the same lookup is repeated for each of the three calls.
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).setImageData(picList);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).setShow(true);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_bjtp)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "{\"id\":" + info.getHpid() + "}");
    }

    /**
     * Scans the rows in order and returns the index of the first one whose name equals the given
     * name. For the list built in init, the photo label is found at index 5. If no row matches,
     * the result is 0, the first row.
     */
    private int getPositionByName(String name) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }

        return 0;
    }


}
