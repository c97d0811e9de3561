/*
 * Shows one spare-part change record as a read-only list of label/value rows, then fills in the
 * part's pictures from the server. onCreate binds the views and calls init, which builds the rows
 * from the SparepartNotesInfo passed under "FormInfo". It then calls getPicDataOkHttp, which posts
 * the part id and, on success, attaches the returned texts to the picture row. The asynchronous
 * callback reads the adapter and info fields that init sets, so init must run before the request.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartNotesAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartNotesInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SparepartNotesActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SparepartNotesAdapter adapter;
    private SparepartNotesInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        init();
        getPicDataOkHttp();
    }

    private void init() {
        setBaseTitle(StringUtils.getString(R.string.str_1153));
        // The record is required; if the extra is absent, info is null and the first getNo call
        // below throws.
        info = (SparepartNotesInfo) getIntent().getSerializableExtra("FormInfo");

        List<Form1Multiple> data = new ArrayList<>();
        // The row order set here fixes adapter positions. With this order the picture row lands at
        // index 6, which is the index getPositionByName later finds by label.
        data.add(new Form1Multiple(1,getString(R.string.str_1154),info.getNo()));
        data.add(new Form1Multiple(1,getString(R.string.str_582),info.getEQSP15_EQEQ0702()));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.f_bjbm),info.getEQSP0103()));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.f_bjmc),info.getEQSP0102()));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.f_ggxh),info.getEQSP0105()));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.f_bjlx),info.getEQSP01_EQPS1802()));
        // Picture row placeholder with an empty value; getPicDataOkHttp later gives it images and
        // calls setShow(true).
        data.add(new Form1Multiple(7,StringUtils.getString(R.string.f_bjtp),"",false,false));
        // replaceAll treats "T" as a pattern and replaces every T in the text with a space, not
        // only the separator between date and time.
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.str_583), MyTextUtils.getValue(info.getChangeTime()).replaceAll("T"," ")));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.str_1155), MathUtils.getStringDouble(info.getNum())));
        data.add(new Form1Multiple(1,StringUtils.getString(R.string.str_1156),info.getChangePserosn()));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartNotesAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取备件图片
     */
    private void getPicDataOkHttp() {
        // A failed request does nothing, so the picture row stays as init built it.
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartPic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String jsonData) {
                try {
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(jsonData, type);
                    // A false status leaves the rows unchanged; any parse or null error in this
                    // block is caught and only printed.
                    if (result.isStatus()) {
                        List<IdInfo> data = result.getResData();
                        List<String> picData = new ArrayList<>();
                        // Only each entry's text is kept as an image reference; ids are dropped.
                        for (IdInfo id : data) {
                            picData.add(id.getText());
                        }
                        // An empty reply leaves the placeholder untouched instead of showing an
                        // empty picture row.
                        if (!picData.isEmpty()) {
                            // Each call repeats the same label scan and returns the same index, so
                            // all three calls act on one row.
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).setImageData(picData);
                            adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_bjtp))).setShow(true);
                            adapter.notifyItemChanged(getPositionByName(StringUtils.getString(R.string.f_bjtp)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQSP0101", info.getEQSP0101() + ""));
    }

    /**
     * 根据名称获取对应的position
     *
     * @param name
     */
    private int getPositionByName(String name) {
        // Finds a row by its label with a linear scan over the adapter's current data. If no label
        // matches it returns 0, so the caller would then change the first row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getName())) {
                return i;
            }
        }
        return 0;
    }
}
