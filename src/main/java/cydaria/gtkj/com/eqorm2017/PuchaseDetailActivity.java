/*
 * Shows the detail of one purchase request: an EQSP18 record comes in through the FORM_INFO extra,
 * its EQSP1801 id is posted to GetPartPurDetailById, and the reply's EQSP19 and EQSP20 lists
 * become rows in one RecyclerView. Calls run in a fixed order: onCreate starts the request, and on
 * success init builds the adapter and sets canCut before initData appends the rows. initData reads
 * both of these. On failure an error view whose tap repeats the request replaces the list. Tapping
 * a type-5 row opens SparepartDetailsActivity for that item.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.PurchaseDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQSP18;
import cydaria.gtkj.com.bean.EQSP19;
import cydaria.gtkj.com.bean.PuchaseMultiple;
import cydaria.gtkj.com.bean.PurchaseDetailInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PuchaseDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The extra must hold the EQSP18 whose fields fill the header rows and whose EQSP1801 is sent
     * as the request parameter.
     */
    public static final String FORM_INFO = "FORM_INFO";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EQSP18 info;
    private PurchaseDetailAdapter adapter;
    /**
     * Rows with the same name overwrite earlier entries, so a name maps to the position of its
     * last row.
     */
    private Map<String, Integer> map = new HashMap<>();         //获取相同字段名字的position
    /**
     * Set in init from the record's status; it is passed to the adapter and decides whether the
     * third total is shown.
     */
    private boolean canCut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scroll_recyclerview);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1333));

        info = (EQSP18) getIntent().getSerializableExtra(FORM_INFO);

        getDataOkHttp();
    }

    /**
     * Runs on every successful response, so each success replaces the adapter with a fresh empty
     * one before initData fills it.
     */
    private void init() {
        // statuses in which the cut amount is shown
        Integer[] STATUS_CAN_EDIT = {4, 5, 6, 7};
        // For example, status 5 gives true and status 3 gives false; the comparison goes through
        // Integer equality in the list.
        canCut = Arrays.asList(STATUS_CAN_EDIT).contains(info.getEQSP1803());

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new PurchaseDetailAdapter(new ArrayList<>(), canCut);
        recyclerView.setAdapter(adapter);

        listener();
    }

    /**
     * Appends rows in a fixed order: one type-1 header, five type-4 field rows, a type-3 heading,
     * one type-6 row per EQSP20, a type-7 separator, the type-2 summary, then one type-5 row per
     * EQSP19.
     */
    private void initData(List<EQSP19> list, List<PurchaseDetailInfo.EQSP20> list1) {
        List<PuchaseMultiple> itemLists = new ArrayList<>();
        String name = StringUtils.getString(R.string.str_431);
        String desc = info.getEQSP1802();
        String name1 = StringUtils.getString(R.string.str_914);
        String creator = info.getCreator();
        String simpleChangeDate = DateUtils.getSimpleChangeDate(info.getCreateTime());
        // The str_914 format must take two string arguments, the creator and then the formatted
        // creation time.
        String desc1 = String.format(name1, creator, simpleChangeDate);
        itemLists.add(new PuchaseMultiple(1, name, desc, desc1));


        name = StringUtils.getString(R.string.f_sqbm);
        desc = info.getEQSP1810();
        itemLists.add(new PuchaseMultiple(4, name, desc));

        name = StringUtils.getString(R.string.f_sqr);
        desc = info.getEQSP1804();
        itemLists.add(new PuchaseMultiple(4, name, desc));

        name = StringUtils.getString(R.string.f_sqdhsj);
        desc = DateUtils.getYearTime(info.getEQSP1805());
        itemLists.add(new PuchaseMultiple(4, name, desc));

        name = StringUtils.getString(R.string.f_sqyy);
        desc = info.getEQSP1812();
        itemLists.add(new PuchaseMultiple(4, name, desc));

        name = StringUtils.getString(R.string.f_bz);
        desc = info.getEQSP1819();
        itemLists.add(new PuchaseMultiple(4, name, desc));

        String name2 = StringUtils.getString(R.string.str_587);
        itemLists.add(new PuchaseMultiple(3, name2, ""));


        for (PurchaseDetailInfo.EQSP20 item : list1) {
            String desc2 = MyTextUtils.getValue(item.getEQSP2002()) + " : " + MyTextUtils.getValue(item.getEQSP2003());
            String desc3 = item.getCreator();
            String desc4 = DateUtils.getSimpleChangeDate(item.getCreateTime());
            itemLists.add(new PuchaseMultiple(6,
                    desc2,
                    desc3,
                    desc4));
        }

        itemLists.add(new PuchaseMultiple(7, "line", ""));

        String name3 = StringUtils.getString(R.string.str_149);
        String name4 = StringUtils.getString(R.string.str_1243, list.size() + "");

        String desc5 = "";
        // The summary row is added before the totals exist; because the list keeps this same
        // object, setting extra2 after the loop still shows the final totals.
        PuchaseMultiple multiple = new PuchaseMultiple(2, name3, name4, desc5);
        itemLists.add(multiple);
        double total1 = 0;
        double total2 = 0;
        double total3 = 0;
        // Example: items with (EQSP1902, EQSP1903, EQSP1907) equal to (2, 5, 1) and (3, 4, 4) give
        // total1 = 5, total2 = 9 and total3 = (5 − 1) + (4 − 4) = 4.
        for (EQSP19 item : list) {
            total1 += item.getEQSP1902();
            total2 += item.getEQSP1903();
            total3 += item.getEQSP1903() - item.getEQSP1907();
            itemLists.add(new PuchaseMultiple(5, item));
        }

        // When canCut is false the third figure is always shown as a formatted zero, whatever
        // total3 came to.
        name4 = String.format(StringUtils.getString(R.string.str_1334),
                MathUtils.getStringDouble(total1),
                MathUtils.getStringDouble(total2),
                canCut ? MathUtils.getStringDouble(total3) : MathUtils.getStringDouble(0)
        );
        multiple.setExtra2(name4);

        for (int i = 0; i < itemLists.size(); i++) {
            map.put(itemLists.get(i).getName(), i);
        }
        // The rows are appended to the adapter's existing data rather than replacing it.
        adapter.addData(itemLists);

    }

    private void listener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps that arrive too soon after the previous one, so a double tap starts only
            // one activity.
            if (ClickUtil.isFastClick()) return;
            // Only type-5 rows, which carry an EQSP19, react to taps; every other row type is
            // ignored.
            if (this.adapter.getData().get(position).getItemType() == 5) {
                Intent intent = new Intent(this, SparepartDetailsActivity.class);
                // The item's EQSP1906 value is passed under the key EQSP0101.
                intent.putExtra("EQSP0101", this.adapter.getData().get(position).getEqsp19().getEQSP1906());
                startActivity(intent);
            }
        });
    }


    private void getDataOkHttp() {
        // The loading indicator stays up until one of the two callbacks hides it.
        isShowLoading(true);
        String url = MyApplication.URL + "GetPartPurDetailById";

        // The only request parameter is the record's EQSP1801, sent as a string.
        OkhttpManager.postAsyn(url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // The adapter is null only before any successful response, so init runs here just
                // to give setEmptyView a target.
                if (adapter == null) {
                    init();
                }
                View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_error_view, recyclerView, false);
                // Tapping the error view repeats the whole request, including the loading
                // indicator.
                emptyView.setOnClickListener(v -> getDataOkHttp());
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onResponse(String response) {
                // Any exception while parsing or building rows, such as an unparseable body, ends
                // in the data_exception toast with no rows added.
                try {
                    isShowLoading(false);
                    // The TypeToken keeps the generic type so Gson can fill resData as a
                    // PurchaseDetailInfo.
                    Type type = new TypeToken<Result<PurchaseDetailInfo>>() {
                    }.getType();
                    Result<PurchaseDetailInfo> result = new Gson().fromJson(response, type);

                    if (result.isStatus()) {
                        // Missing lists become empty ones, so the loops in initData run zero times
                        // instead of failing.
                        List<EQSP19> list = result.getResData().getEQSP19List() == null ? new ArrayList<>() : result.getResData().getEQSP19List();
                        List<PurchaseDetailInfo.EQSP20> list1 = result.getResData().getEQSP20List() == null ? new ArrayList<>() : result.getResData().getEQSP20List();

                        // init must come first because initData uses both the adapter and canCut,
                        // which init sets.
                        init();
                        initData(list, list1);
                    } else {
                        // On a false status no adapter is created, so the screen stays empty apart
                        // from the toast.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQSP1801", info.getEQSP1801() + ""));

    }

    //根据名字得到条目位置
    private int getPositionByName(String name) {
        // An unknown name returns 0, which is also the real position of the header row.
        return map.get(name) == null ? 0 : map.get(name);
    }

}
