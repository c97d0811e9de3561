/*
 * Builds a read-only form for one spare-part change warning, then fills in its pictures from the
 * server. onCreate runs init(), which reads the EQSP21 from the intent and turns its fields into
 * ten Form1Multiple rows for a SparepartNotesAdapter. Only after that does it call
 * getPicDataOkHttp, which needs both info and adapter. The asynchronous reply finds the picture
 * row by its label, gives it the returned image list and redraws only that row.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.SparepartNotesAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP21;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.IdInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 备件更换预警详情: one warning row (EQSP21, extra "FormInfo") shown read-only, device and part with
 * the next change date, as SparepartNotesActivity shows a change record; the part's pictures are
 * loaded into the picture row.
 */
public class SparepartChangeYjDetailActivity extends BaseActivity {

    RecyclerView recyclerView;
    private SparepartNotesAdapter adapter;
    private EQSP21 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        recyclerView = findViewById(R.id.recyclerView);
        init();
        getPicDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.f_bjghyj));
        // Precondition: the caller must put an EQSP21 under this key. Without it, info is null and
        // the first getter below throws NullPointerException.
        info = (EQSP21) getIntent().getSerializableExtra("FormInfo");
        List<Form1Multiple> data = new ArrayList<>();
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbmc), info.getEQEQ0102()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_sbbm), info.getEQEQ0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_ggxh), info.getEQEQ0104()));
        // For example, name "Pump" with code "P01" is shown as "Pump(P01)".
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_779), joinNameCode(info.getEQEQ01_EQPS0502(), info.getEQEQ0106())));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_341), info.getEQSP21_EQEQ0702()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjbm), info.getEQSP0103()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjmc), info.getEQSP0102()));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.f_bjlx), info.getEQSP01_EQPS1802()));
        // Hidden until the picture request returns at least one image.
        data.add(new Form1Multiple(7, StringUtils.getString(R.string.f_bjtp), "", false, false));
        data.add(new Form1Multiple(1, StringUtils.getString(R.string.str_781), DateUtils.getYearTime(info.getEQSP2107())));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new SparepartNotesAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * "name(code)" when a code is given, else the name alone, as the warning list shows it.
     */
    private String joinNameCode(String name, String code) {
        // When code is null or empty, name is returned unchanged, without passing through
        // MyTextUtils.getValue.
        return TextUtils.isEmpty(code) ? name : String.format("%s(%s)", MyTextUtils.getValue(name), code);
    }

    /**
     * 获取备件图片
     */
    private void getPicDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL + "GetPartPic", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(String jsonData) {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type at run time, so
                    // Gson builds IdInfo objects and not maps.
                    Type type = new TypeToken<Result<List<IdInfo>>>() {
                    }.getType();
                    Result<List<IdInfo>> result = new Gson().fromJson(jsonData, type);
                    // A false status or missing data leaves the picture row hidden.
                    if (result.isStatus() && result.getResData() != null) {
                        List<String> picData = new ArrayList<>();
                        for (IdInfo id : result.getResData()) {
                            // Each IdInfo's text becomes one picture entry, in the server's order.
                            picData.add(id.getText());
                        }
                        // An empty list also keeps the row hidden.
                        if (!picData.isEmpty()) {
                            // The row is found by its label, so that label must match the one
                            // init() used.
                            int position = getPositionByName(StringUtils.getString(R.string.f_bjtp));
                            adapter.getData().get(position).setImageData(picData);
                            adapter.getData().get(position).setShow(true);
                            // Only the picture row is rebound; the other rows keep their state.
                            adapter.notifyItemChanged(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OkhttpManager.Param("EQSP0101", info.getEQSP0101() + ""));
    }

    /**
     * Returns the index of the first row whose name equals the label, or 0 if none does. With the
     * rows from init(), the picture label is at index 8.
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
