/*
 * Shows the details of one record fetched by id from the spare-part service as a single sectioned
 * list, and opens linked screens from its rows. onCreate reads an AccessBean from the intent,
 * creates the adapter, wires the click handlers and then requests the record's info and log. Part
 * rows are requested only after that first request succeeds, and they are inserted into the same
 * adapter list. Header fields, the collapsible range under the "more" row, log entries and part
 * rows all share that one list, and rows are located by matching their label text. Tapping the
 * related order number fetches either a repair order or a maintenance order, then opens that
 * order's own screen.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.AccessDetailYckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessBean;
import cydaria.gtkj.com.YckDocking.bean.AccessDetailBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.OutInDetailMultiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.eqorm2017.KeepWorkOrderActivity;
import cydaria.gtkj.com.eqorm2017.ServiceFromInfoActivity;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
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

public class AccessDetailYckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the AccessBean whose id is sent in the detail and part requests.
     */
    public static final String FORM_INFO = "FORM_INFO";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Starts as the bean passed in the intent, then is replaced by the server's order info once
     * the detail loads. The part request and the child-click handler read this replaced value.
     */
    private AccessBean info;
    private AccessDetailYckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_customize);
        ButterKnife.bind(this);
        // Order matters here: init creates the adapter that listener attaches to. It also reads
        // info, whose id getDataOkHttp puts in its request body.
        init();
        listener();
        getDataOkHttp();
    }

    private void init() {
        setBaseTitle(getString(R.string.str_1242));
        llBottom.setVisibility(View.GONE);

        // The caller must supply this extra, because getDataOkHttp calls info.getId() right after
        // init.
        info = (AccessBean) getIntent().getSerializableExtra(FORM_INFO);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AccessDetailYckAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the whole list from scratch. It adds a type 1 header, type 3 label/value rows, a
     * type 5 "more" row and, when there are log entries, a type 6 heading followed by one type 14
     * row per entry. Part rows are added later by getPartDataOkHttp.
     */
    private void initData(AccessBean info, List<AccessDetailBean.LogBean> logList) {
        List<OutInDetailMultiple> mData = new ArrayList<>();
        String string;
        OutInDetailMultiple mIn;
        string = StringUtils.getString(R.string.str_431);
        mIn = new OutInDetailMultiple(1, string, info.getOrderIndex(), String.format(StringUtils.getString(R.string.str_914),
                info.getCreater(), DateUtils.getSimpleChangeDate(info.getCreatetime())));
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_ck);
        mIn = new OutInDetailMultiple(3, string, info.getCkName());
        mData.add(mIn);

        // Relation types 1 and 2 get fixed labels. Any other value still adds the row, with an
        // empty value, so the row count above the "more" row changes only with the return flag.
        switch (info.getRelatedOrderType()) {
            case 1:
                string = StringUtils.getString(R.string.f_lylx);
                mIn = new OutInDetailMultiple(3, string, StringUtils.getString(R.string.str_550));
                mData.add(mIn);
                break;
            case 2:
                string = StringUtils.getString(R.string.f_lylx);
                mIn = new OutInDetailMultiple(3, string, StringUtils.getString(R.string.str_551));
                mData.add(mIn);
                break;
            default:
                string = StringUtils.getString(R.string.f_lylx);
                mIn = new OutInDetailMultiple(3, string, "");
                mData.add(mIn);
                break;
        }

        string = StringUtils.getString(R.string.f_lybm);
        mIn = new OutInDetailMultiple(3, string, info.getDepName());
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_sqr);
        mIn = new OutInDetailMultiple(3, string, info.getSqr());
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_lxdh);
        mIn = new OutInDetailMultiple(3, string, info.getTel());
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_gldh);
        mIn = new OutInDetailMultiple(3, string, info.getRelatedOrderNo());
        // Stores the related order id as text for the child-click handler, which passes it on to
        // the repair or maintenance fetch. A null id is stored as "".
        mIn.setExtra1(info.getRelatedOrderId() == null ? "" : "" + info.getRelatedOrderId());
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_sfhh);
        mIn = new OutInDetailMultiple(3, string, StringUtils.getString("1".equals(info.getIsreturn()) ? R.string.com_yes : R.string.com_no));
        mData.add(mIn);
        // The return-time row is added only when isreturn is "1", so every later row shifts down
        // by one.
        if ("1".equals(info.getIsreturn())) {
            string = StringUtils.getString(R.string.f_hhsj);
            mIn = new OutInDetailMultiple(3, string, DateUtils.getYearTime(info.getReturntime()));
            mData.add(mIn);
        }
        string = StringUtils.getString(R.string.str_1688);
        mIn = new OutInDetailMultiple(3, string, DateUtils.getYearTime(info.getReqDate()));
        mData.add(mIn);

        string = StringUtils.getString(R.string.f_bz);
        mIn = new OutInDetailMultiple(3, string, info.getBz());
        mData.add(mIn);

        string = StringUtils.getString(R.string.com_more);
        mIn = new OutInDetailMultiple(5, string, "");
        mData.add(mIn);

        // With an empty log there is no heading either, so the list ends at the "more" row until
        // parts are inserted.
        if (!logList.isEmpty()) {
            string = StringUtils.getString(R.string.f_cljd);
            mIn = new OutInDetailMultiple(6, string, "");
            mData.add(mIn);

            for (AccessDetailBean.LogBean e : logList) {
                mIn = new OutInDetailMultiple(14, e.getCreateUser(), e.getLogDesc());
                mIn.setExtra1(DateUtils.getSimpleChangeDate(e.getLogTime()));
                mData.add(mIn);
            }
        }

        adapter.setNewData(mData);
        //把更多下的已填写和备注隐藏
        int start = getPositionByName(StringUtils.getString(R.string.f_sqr));
        int end = getPositionByName(StringUtils.getString(R.string.f_bz));
        // false starts the range collapsed. The adapter reads this MoreInfo to decide which rows
        // to hide.
        Form1Multiple.MoreInfo mMoreStart = new Form1Multiple.MoreInfo(start, end, false);
        adapter.setMoreInfo(mMoreStart);
        adapter.notifyDataSetChanged();
    }

    private void listener() {
        // Fast repeat taps are dropped before the row type is checked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }

            int itemType = this.adapter.getData().get(position).getItemType();
            if (itemType == 4) {
                // Type 4 rows are the part rows built by getPartDataOkHttp; each carries the part
                // whose hpid is passed on.
                Intent intent = new Intent(this, SparepartDetailsYckActivity.class);
                intent.putExtra("EQSP0101",
                        this.adapter.getData().get(position).getYckPartInfo().getHpid());
                startActivity(intent);
            } else if (itemType == 5) {
                this.adapter.getMoreInfo().setExpand(!this.adapter.getMoreInfo().isExpand());
                // Redraws from start through one row past end. With start 4 and end 10 the count
                // is 10 − 4 + 2 = 8, covering rows 4 to 11, so the "more" row itself is refreshed
                // as well.
                this.adapter.notifyItemRangeChanged(this.adapter.getMoreInfo().getStartPosition(),
                        this.adapter.getMoreInfo().getEndPosition() - this.adapter.getMoreInfo().getStartPosition() + 2);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            OutInDetailMultiple item = this.adapter.getData().get(position);
            if (view.getId() == R.id.content) { // 工单详情
                // Only the related-order-number row reacts, and only when it shows a number. The
                // id used is the one stored in extra1 by initData.
                if (StringUtils.getString(R.string.f_gldh).equals(item.getName()) && !TextUtils.isEmpty(item.getContent())) {
                    if (info.getRelatedOrderType() == 1) {// 关联维修工单
                        getRepairDataOkHttp(item.getExtra1());
                    } else {
                        getKeepDataOkHttp(item.getExtra1());// 关联保养工单
                    }
                }
            }
            // Runs after every child click, whichever view was tapped, and passes an empty
            // payload.
            this.adapter.notifyItemChanged(position, "");
        });
    }

    private void getDataOkHttp() {
        isShowLoading(true);
        // The body is built by concatenation; for example, id 42 gives {"id":42}.
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartReceiveInfoById"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On network failure the adapter shows a fail view, whose tap repeats this same
                // request.
                DataLoadUtils.setFailView(adapter, recyclerView, v -> getDataOkHttp());
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<AccessDetailBean>>() {
                    }.getType();
                    ResultYck<AccessDetailBean> resultYck = new Gson().fromJson(response, type);
                    if (resultYck.isStatus()) {
                        AccessDetailBean data = resultYck.getData();
                        // A missing order info or log is replaced with an empty bean or list, so
                        // initData still builds every fixed row.
                        info = data.getOrderInfo() == null ? new AccessBean() : data.getOrderInfo();
                        List<AccessDetailBean.LogBean> logBeans = data.getOrderLog() == null ? new ArrayList<>() : data.getOrderLog();
                        initData(info, logBeans);
                        // Chained only after initData has filled the list, because the part rows
                        // are placed after the "more" row, which must already exist.
                        getPartDataOkHttp();
                    } else {
                        ToastUtils.showShort(resultYck.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }

            }
        }, "{\"id\":" + info.getId() + "}");
    }

    private void getPartDataOkHttp() {
        isShowLoading(true);
        OkhttpManager.postJsonAsyn(PathUtils.getSparePartUrl("GetPartReceiveDetail"), new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<ResultYck<List<AccessDetailBean.PartBean>>>() {
                    }.getType();
                    ResultYck<List<AccessDetailBean.PartBean>> resultYck = new Gson().fromJson(response, type);
                    if (resultYck.isStatus()) {
                        List<AccessDetailBean.PartBean> partBeans = resultYck.getData();
                        // A null or empty part list adds nothing, not even the section header.
                        if (partBeans == null || partBeans.isEmpty()) {
                            return;
                        }
                        List<OutInDetailMultiple> partDatas = new ArrayList<>();
                        String string = StringUtils.getString(R.string.str_149);
                        String num = partBeans.size() + "";
                        OutInDetailMultiple multiple = new OutInDetailMultiple(
                                2, string,
                                StringUtils.getString(R.string.str_1243, num), "");
                        partDatas.add(multiple);
                        // Running totals of the two quantity fields, shown together in the section
                        // header. For example, parts with quantities 2 and 3.5 give mQuantity 5.5.
                        double mQuantity = 0;
                        double mAquantity = 0;
                        for (AccessDetailBean.PartBean bean : partBeans) {
                            mQuantity += bean.getQuantity();
                            mAquantity += bean.getAquantity();
                            partDatas.add(new OutInDetailMultiple(4, bean));
                        }
                        // The header was added to partDatas before the loop; the totals are set on
                        // that same object afterwards.
                        multiple.setExtra2(StringUtils.getString(R.string.str_314) + MathUtils.getStringDouble(mQuantity) +
                                "  " + StringUtils.getString(R.string.str_1692) + MathUtils.getStringDouble(mAquantity));
                        // Inserted just below the "more" row, ahead of any log rows, for example
                        // at 12 when "more" is at 11. Rows above it keep their positions, so the
                        // start and end held in MoreInfo stay valid.
                        adapter.addData(getPositionByName(StringUtils.getString(R.string.com_more)) + 1, partDatas);
                    } else {
                        ToastUtils.showShort(resultYck.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(R.string.data_exception);
                }
            }
        }, "{\"id\":" + info.getId() + "}");
    }

    private void getRepairDataOkHttp(String eQRP0101) {
        isShowLoading(true);
        // Unlike the two spare-part requests, this one posts a form parameter and reads the Result
        // wrapper, whose error text comes from getErrorMsg.
        OkhttpManager.postAsyn(MyApplication.URL + "GetDeviceRepirById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQRP01>>() {
                    }.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQRP01 formInfo = result.getResData();
                        Intent intent = new Intent(AccessDetailYckActivity.this, ServiceFromInfoActivity.class);
                        // Tells ServiceFromInfoActivity that it was opened from a service order
                        // list.
                        intent.putExtra("FromServiceForm", true);//是否是服务工单列表进来的
                        intent.putExtra("FormInfo", formInfo);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQRP0101", eQRP0101));
    }

    // 进入保养申请单详情
    private void getKeepDataOkHttp(String id) {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMaintainOrderById", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EQUP01>>() {
                    }.getType();
                    Result<EQUP01> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        EQUP01 formInfo = result.getResData();
                        Intent intent = new Intent(AccessDetailYckActivity.this, KeepWorkOrderActivity.class);
                        intent.putExtra("FromInfo", formInfo);
                        // Opens the maintenance order in view-only mode.
                        intent.putExtra("ONLY_LOOK", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, new OkhttpManager.Param("EQUP0101", id));
    }


    /**
     * 按照名称获取所在的位置
     * <p>
     * 只能获取一个  多了需要另外处理 //TODO
     */
    private int getPositionByName(final String name) {
        // Returns the first row whose name matches. When nothing matches it returns 0, which
        // cannot be told apart from a match on the header row.
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }


}
