/*
 * Shows the signed-in user's messages in a paged list with unread and read tabs, filtered by
 * message type and time range, and sends a tapped message to the screen that handles it. One
 * shared query map holds the filters and the page number. Tab, type and time handlers edit the map
 * and call refreshOkHttp, which resets the page to 1 before getDataOkHttp posts it to GetMessage;
 * load-more reposts the same map with the page returned by the previous success. The unread badge
 * in tvNumber is set from list totals on the unread tab, from refreshUnReadNumber's separate count
 * query otherwise, and adjusted locally after each ReadMessage call. A tapped message is first
 * reloaded by ID; doingClickMsg then picks a detail request from its category and status text, and
 * each detail callback checks the record's current state before it starts an activity or shows the
 * processed toast.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.MessageAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQOF01;
import cydaria.gtkj.com.bean.EQRP01;
import cydaria.gtkj.com.bean.EQSP14;
import cydaria.gtkj.com.bean.EQUP01;
import cydaria.gtkj.com.bean.EmergencyConfirmInfo;
import cydaria.gtkj.com.bean.MessageInfo;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.database.EQSI04;
import cydaria.gtkj.com.dialog.MessageTimePopup;
import cydaria.gtkj.com.dialog.MessageTypePopup;
import cydaria.gtkj.com.dialog.ReadDialog;
import cydaria.gtkj.com.dialog.TipsDialog;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.utils.MyAnimUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.view.MyLoadMoreView;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息列表界面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which jumpActivity passes the record ID to the screen it opens.
     */
    public static final String EQMS0107 = "EQMS0107";
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_down_time)
    ImageView ivDownTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Query parameters for every list request, shared by first load, load-more, refresh, tab
     * switches and both filter popups. A filter put here stays in force for later pages until it
     * is removed. After init, only one of EQMS0110 (unread tab) and EQMS0111 (read tab) holds the
     * user ID at a time.
     */
    private HashMap<String,String> map = new HashMap<>();
    private MessageAdapter adapter;
    /**
     * Page to request next. refreshOkHttp sets it to 1. After a successful load it takes the value
     * returned by DataLoadUtils.handleSuccessData, and the load-more listener writes that into
     * map. A value of 1 also makes the callbacks show the full-screen loading, clear the list on
     * failure, and skip loadMoreFail.
     */
    private int page = 1;
    /**
     * Both popups are built on first open and reused afterwards. Their listeners therefore write
     * into the same map field on every later choice.
     */
    private MessageTimePopup timePopup;
    private MessageTypePopup typePopup;
    /**
     * Last list response. A null resData is replaced by an empty MessageInfo before it is stored.
     */
    private MessageInfo info;
    /**
     * Display text of the last chosen type. It stays null until the type popup is used, and
     * refreshUnReadNumber derives its type filter from it.
     */
    private String curTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must run before init and listener, because both use the bound views.
        ButterKnife.bind(this);
        init();
        listener();
    }

    /**
     * Sets up the title bar's right action for marking all read, then the list and adapter. It
     * seeds map for the first request: page 1, 10 rows, descending order, SearchRange 1, EQMS0104
     * App, and the unread tab with EQMS0110 set to the user ID. It then loads that page.
     */
    private void init() {
        setBaseTitle(getString(R.string.str_1282));
        TextView tvRight = getBaseRightText();
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_1283));
        tvRight.setMaxWidth(ConvertUtils.dp2px(120));
        // Bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.clear_unread);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawablePadding(ConvertUtils.dp2px(3));
        tvRight.setCompoundDrawables(drawable, null, null, null);
        // right_text is not in the @OnClick list; this listener is what routes it into onClick's
        // right_text case.
        tvRight.setOnClickListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new MessageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Keeps the adapter's unread flag in step with tvUnread being selected below; the tab
        // handlers in onClick switch both together.
        adapter.setUnRead(true);
        map.put("page","" + page);
        map.put("rows","10");
        map.put("order","desc");
        // SearchRange 1 is also what the time popup writes for every choice except the "all"
        // entry, which writes 2.
        map.put("SearchRange","1");
        map.put("EQMS0104","App");
        tvUnread.setSelected(true);
        map.put("EQMS0110","" + MySharedImport.getID());
        getDataOkHttp(map);
    }

    private void listener() {
        // Load-more reposts the shared map with only the page replaced, so the current tab, type
        // and time filters carry over to every later page.
        adapter.setOnLoadMoreListener(() -> {
            map.put("page","" + page);
            getDataOkHttp(map);
        },recyclerView);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Drops rapid repeat taps, so one tap sequence can't send two read requests or two
            // detail lookups for the same row.
            if (ClickUtil.isFastClick()){
                return;
            }
            // The row object is captured here and handed to postReadOkHttp, which looks it up
            // again by indexOf after the response rather than trusting this position.
            MessageInfo.RowsBean rowsBean = adapter.getData().get(position);
            int id = view.getId();
            switch (id){
                case R.id.iv_more:
                    // The dialog is anchored to the tapped icon. Its confirm action marks only
                    // this row read with mode 1, which shows loading and the server's message,
                    // then removes the row and lowers the badge.
                    ReadDialog readDialog = new ReadDialog(this, view,
                            () -> postReadOkHttp(1,rowsBean
                                    ,new OkhttpManager.Param("MessageIDs",rowsBean.getEQMS0101() + "")
                                    ,new OkhttpManager.Param("Userid",MySharedImport.getID() + "")));
                    readDialog.setBackgroundColor(Color.TRANSPARENT)
                            .showPopupWindow(view);
                    break;
                case R.id.tv_content:
                    if (rowsBean.getEQMS0105() == -1){
                        //类型为-1的消息不可处理
                        return;
                    }
                    // The message is fetched again by its ID, so the decision in doingClickMsg
                    // uses the server's current copy and not the list row.
                    getMessageOkHttp(rowsBean.getEQMS0101() + "");
                    // On the unread tab, opening a message also marks it read in the background
                    // with mode 3, which shows no loading or success toast. On the read tab
                    // nothing is posted.
                    if (tvUnread.isSelected()){
                        postReadOkHttp(3,rowsBean
                                ,new OkhttpManager.Param("MessageIDs",rowsBean.getEQMS0101() + "")
                                ,new OkhttpManager.Param("Userid",MySharedImport.getID() + ""));
                    }
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.tv_setting, R.id.ll_choose, R.id.ll_time, R.id.tv_unread, R.id.tv_read})
    public void onClick(View v) {
        // BaseActivity's handler runs first, so its own title-bar views keep working before the
        // cases below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                //一键已读
                if (tvNumber.getVisibility() == View.GONE){
                    ToastUtils.showShort(getString(R.string.str_1284));
                    return;
                }
                // Marking all read asks for confirmation first; nothing is sent if the dialog is
                // cancelled.
                TipsDialog.Builder(this).setTitle(getString(R.string.com_tips))
                        .setMessage(getString(R.string.str_1285))
                        .setOnCancelClickListener(getString(R.string.com_cancel), null)
                        .setOnConfirmClickListener(getString(R.string.com_ok), (dialog, v1) -> {
                            //一键已读的消息类型根据选中的类型
                            postReadOkHttp(2,null
                                    ,new OkhttpManager.Param("AllRead","true")
                                    ,new OkhttpManager.Param("EQMS0105",
                                            ChangeUtils.getMessageType(tvChoose.getText().toString()))
                                    ,new OkhttpManager.Param("Userid",MySharedImport.getID()+""));
                            dialog.dismiss();
                        }).build().showDialog();
                break;
            case R.id.ll_choose:
                showTypePopup(v);
                break;
            case R.id.tv_setting:
                Intent intent = new Intent(this, MessageSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_time:
                showTimePopup(v);
                break;
            case R.id.tv_unread:
                // Switching tabs swaps the user filter in map: EQMS0110 for unread, EQMS0111 for
                // read, with the other key removed. The list then reloads from page 1 and keeps
                // the type and time filters.
                tvUnread.setSelected(true);
                tvRead.setSelected(false);
                //标记选中的是否已读未读类型
                adapter.setUnRead(true);
                map.put("EQMS0110","" + MySharedImport.getID());
                map.remove("EQMS0111");
                refreshOkHttp(map);
                break;
            case R.id.tv_read:
                tvUnread.setSelected(false);
                tvRead.setSelected(true);
                // The read tab uses the same flow with the two user keys reversed.
                adapter.setUnRead(false);
                map.put("EQMS0111","" + MySharedImport.getID());
                map.remove("EQMS0110");
                refreshOkHttp(map);
                break;
            default:
                break;
        }
    }

    //类型筛选的
    private void showTypePopup(View v) {
        // On a choice, the text is shown and stored in curTypeName. EQMS0105 gets the code
        // ChangeUtils derives from that text, or is removed when ChangeUtils returns an empty
        // code, so that request carries no type filter. The list then reloads from page 1.
        if (typePopup == null){
            typePopup = new MessageTypePopup(this, new MessageTypePopup.OnItemClickListener() {
                @Override
                public void onItemClick(String text, int position) {
                    tvChoose.setText(text);
                    curTypeName = text;
                    if (TextUtils.isEmpty(ChangeUtils.getMessageType(text))){
                        map.remove("EQMS0105");
                    } else {
                        map.put("EQMS0105",ChangeUtils.getMessageType(text));
                    }
                    refreshOkHttp(map);
                    // On the read tab, getDataOkHttp never touches the badge, so the unread count
                    // for the new type is fetched separately.
                    if (tvRead.isSelected()){
                        refreshUnReadNumber();
                    }
                }

                @Override
                public void onDismiss() {
                    // Turns the arrow back when the popup closes, whether an item was chosen or
                    // not.
                    MyAnimUtils.doRotate(ivChoose,false);
                }
            });
        }
        // Turns the arrow to its open position before showing. The negative offsets shift the
        // popup left and up from the anchor's bottom edge.
        MyAnimUtils.doRotate(ivChoose,true);
        typePopup.setBackgroundColor(Color.TRANSPARENT)
                .setOffsetX(-ConvertUtils.dp2px(20)).setOffsetY(-ConvertUtils.dp2px(5))
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow(v);
    }

    //时间范围选择的
    private void showTimePopup(View v){
        if (timePopup == null){
            timePopup = new MessageTimePopup(this, new MessageTimePopup.OnItemClickListener() {
                @Override
                public void onItemClick(String text, int position) {
                    tvTime.setText(text);
                    // The chosen text goes through MyTextUtils.getValue before it is compared. For
                    // example, the com_all entry sets SearchRange 2, and every other entry,
                    // including str_280, sets 1.
                    String value = MyTextUtils.getValue(text);
                    if (value.equals(StringUtils.getString(R.string.com_all))){
                        map.put("SearchRange","2");
                    } else if (value.equals(StringUtils.getString(R.string.str_280))){
                        map.put("SearchRange","1");
                    } else {
                        map.put("SearchRange","1");
                    }
                    refreshOkHttp(map);
                    // Same reason as the type popup: on the read tab the unread badge must be
                    // refreshed by its own query.
                    if (tvRead.isSelected()){
                        refreshUnReadNumber();
                    }
                }

                @Override
                public void onDismiss() {
                    MyAnimUtils.doRotate(ivDownTime,false);
                }
            });
        }
        MyAnimUtils.doRotate(ivDownTime,true);
        // The popup is aligned to the anchor's right side and placed 12dp below it.
        timePopup.setBackgroundColor(Color.TRANSPARENT).setOffsetX(0).setOffsetY(ConvertUtils.dp2px(12))
                .setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
                .setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT).showPopupWindow(v);
    }

    //刷新的
    private void refreshOkHttp(Map<String,String> map){
        // Resetting to page 1 both in the field and in map makes the success path replace the list
        // rather than append, and shows the full-screen loading.
        page = 1;
        map.put("page","" + page);
        getDataOkHttp(map);
    }

    //获取数据的
    private void getDataOkHttp(Map<String,String> map) {
        // Only a first-page load shows the full-screen loading; later pages rely on the adapter's
        // load-more footer.
        if (page == 1){
            isShowLoading(true);
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetMessage", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On a first-page failure the list is emptied and, on the unread tab, the badge is
                // hidden because the count is unknown. The error view retries with the same map,
                // whose page is still 1.
                if (page == 1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if(tvUnread.isSelected()){
                        tvNumber.setVisibility(View.GONE);
                    }
                    adapter.setErrorView(recyclerView, v -> {
                        getDataOkHttp(map);
                    });
                } else {
                    // A failed later page keeps the rows already shown, and marks the footer
                    // failed so the user can retry that page.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<MessageInfo>>() {}.getType();
                    Result<MessageInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // An empty MessageInfo stands in for a null resData, so the total and rows
                        // calls below work even then.
                        info = result.getResData() == null ? new MessageInfo() : result.getResData();
                        // handleSuccessData receives the current page, the server total, the
                        // adapter and the new rows. Whatever it returns becomes the page that the
                        // next load-more requests.
                        page = DataLoadUtils.handleSuccessData(page,info.getTotal(),adapter,info.getRows());
                        // Checked after the rows are applied, so the empty view appears only when
                        // the list holds nothing at all, not merely when this page was empty.
                        if (adapter.getData().size() == 0){
                            setEmptyView();
                        }
                        if(tvUnread.isSelected()){
                            // Only the unread tab's total equals the unread count, so only then
                            // does it drive the badge. For example, a total of 0 hides it, 7 shows
                            // "7", and 150 shows "99+".
                            tvNumber.setVisibility(info.getTotal() == 0 ? View.GONE : View.VISIBLE);
                            tvNumber.setText(info.getTotal() > 99 ? "99+" : (info.getTotal() + ""));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                        // A first-page server error leaves the current list in place. A later page
                        // ends the load-more as failed so its footer can retry.
                        if (page != 1) adapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }

            }
        }, map);
    }

    //设置空视图
    private void setEmptyView() {
        // The empty view is rebuilt on each call. Its text depends on the tab: str_1284 for unread
        // and str_1288 for read.
        View view = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.layout_empty_view, recyclerView, false);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.message_empty);
        tvEmpty.setText(getString(tvUnread.isSelected() ?
                R.string.str_1284 : R.string.str_1288));
        tvEmpty.setTextColor(getResources().getColor(R.color.text_back6));
        adapter.setEmptyView(view);
    }

    //更新未读消息的数量
    private void refreshUnReadNumber() {
        // Uses its own local map, so the list's page and tab keys are untouched. It asks for one
        // row because only the total is read. It always counts unread messages (EQMS0110) for the
        // user, with the time range taken from tvTime's text and the type from curTypeName.
        HashMap<String, String> map = new HashMap<>();
        map.put("page","1");
        map.put("rows","1");
        map.put("EQMS0104","App");
        // tvTime's whole text is compared with com_all directly, giving SearchRange 2 for that
        // entry and 1 otherwise.
        String range = StringUtils.getString(R.string.com_all).equals(tvTime.getText().toString())
                ? "2" : "1";
        map.put("SearchRange",range);
        map.put("EQMS0110","" + MySharedImport.getID());
        if (TextUtils.isEmpty(ChangeUtils.getMessageType(curTypeName))){
            map.remove("EQMS0105");
        } else {
            map.put("EQMS0105",ChangeUtils.getMessageType(curTypeName));
        }
        OkhttpManager.postAsyn(MyApplication.URL + "GetMessage", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<Result<MessageInfo>>() {}.getType();
                    Result<MessageInfo> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        MessageInfo info = result.getResData() == null
                                ? new MessageInfo() : result.getResData();
                        // Same capping as the list path: 0 hides the badge, and any count over 99
                        // shows "99+".
                        tvNumber.setVisibility(info.getTotal() == 0 ? View.GONE : View.VISIBLE);
                        tvNumber.setText(info.getTotal() > 99 ? "99+" : (info.getTotal() + ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    /**
     * Posts to ReadMessage with the given form params. type selects the mode: 1 is one row from
     * the more menu, 2 is all read, and 3 is one row read by opening it. item is the row to remove
     * for modes 1 and 3, and null for mode 2. Mode 3 never shows the loading overlay or the
     * success toast.
     */
    private void postReadOkHttp(int type,Object item,OkhttpManager.Param... params){
        if (type != 3){
            isShowLoading(true);
        }

        OkhttpManager.postAsyn(MyApplication.URL + "ReadMessage", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                //type 3 对详情进行已读的时候，不显示加载
                if (type != 3){
                    isShowLoading(false);
                }
                // The failure toast appears for every mode, including the quiet mode 3.
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (type != 3){
                        isShowLoading(false);
                    }
                    Type type1 = new TypeToken<Result<Object>>() {}.getType();
                    Result<Object> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        switch (type){
                            //单个已读 刷新列表同时也要剔除
                            case 1:
                            //对详情进行阅读 刷新列表同时也要剔除
                            case 3:
                                if (type != 3){
                                    ToastUtils.showShort(result.getMsg());
                                }
                                // The row captured at click time is looked up again, so it is
                                // removed only if it is still in the list.
                                int index = adapter.getData().indexOf(item);
                                if (index >= 0){
                                    adapter.getData().remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                                // A badge reading "99+" can't be decremented, so the exact count
                                // is fetched again. Otherwise it drops by one: "5" becomes 4, and
                                // "1" becomes 0 and is hidden.
                                if (tvNumber.getText().toString().contains("+")){
                                    refreshUnReadNumber();
                                } else {
                                    int number = MathUtils.getInt(tvNumber.getText().toString()) - 1;
                                    tvNumber.setText(number > 99 ? "99+" : (number + ""));
                                    tvNumber.setVisibility(number <= 0 ? View.GONE : View.VISIBLE);
                                }
                                break;
                            //全部阅读
                            case 2:
                                // Once all are read, the badge is zeroed and hidden locally, and
                                // the list reloads from page 1 with the current filters. On the
                                // unread tab that reload sets the badge again from the new total.
                                tvNumber.setText("0");
                                tvNumber.setVisibility(View.GONE);
                                refreshOkHttp(map);
                                ToastUtils.showShort(result.getMsg());
                                break;
                        }
                    } else {
                        // A rejected request changes neither the list nor the badge.
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, params);
    }

    /**
     * Asks GetMessage for the single message with this EQMS0101. A total of 0 means the server no
     * longer returns it, and a toast is shown. Otherwise the first row is passed to doingClickMsg.
     */
    private void getMessageOkHttp(String id){
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetMessage", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<MessageInfo>>() {}.getType();
                    Result<MessageInfo> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        if (result.getResData().getTotal() == 0){
                            ToastUtils.showShort(getString(R.string.str_1290));
                        } else {
                            doingClickMsg(result.getResData().getRows().get(0));
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQMS0101",id));
    }

    /**
     * 对消息进行跳转处理
     * @param bean 消息对应类型结构
     */
    private void doingClickMsg(MessageInfo.RowsBean bean){
        // A non-zero EQMS0112 marks the message as already handled, so no detail request is made.
        if (bean.getEQMS0112() != 0){
            showProcessedDialog();
        } else {
            Intent intent = new Intent();
            //所有消息都需要判断
            switch (bean.getEQMS0105()){
                case 0:
                    // Category 0: three finished states open the trouble form read-only, with
                    // other_from set. Review goes through getEQOF01OKHttp, and the other listed
                    // states go through getEQRP01OkHttp, which checks the record's current status
                    // first.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "已响应":
                        case "维修完成":
                        case "超时未响应":
                            intent.setClass(this, TroubleFromInfoActivity.class);
                            intent.putExtra("other_from",true);
                            intent.putExtra("EQOF_ID",bean.getEQMS0107() + "");
                            startActivity(intent);
                            break;
                        case "审核":
                            //跳转到详情
                            getEQOF01OKHttp(bean.getEQMS0107() + "",bean.getEQMS0106());
                            break;
                        case "派工":
                        case "验证":
                        case "待接单":
                        case "变更":
                        case "维修超时":
                            //跳转到详情
                            getEQRP01OkHttp(bean.getEQMS0107() + "",bean.getEQMS0106());
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;

                    }
                    break;
                case 1:
                    // Category 1: dispatch and verification check the maintenance order through
                    // getEQUP01OKHttp. The daily plan reminder opens the plan directly.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "派工":
                        case "验证":
                            //跳转到详情
                            getEQUP01OKHttp(bean.getEQMS0107() + "",bean.getEQMS0106());
                            break;
                        case "今日保养计划":
                            // A plan reminder opens only if it was created today; an older one
                            // shows str_1296 instead.
                            if (TimeUtils.isToday(bean.getCreateTime())){
                                jumpActivity(bean.getEQMS0107() + "",KeepPlanActivity.class);
                            } else {
                                ToastUtils.showShort(getString(R.string.str_1296));
                            }
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;
                    }
                    break;
                case 2:
                    // Category 2: only the to-be-executed status is handled; it loads the
                    // inspection record to check its time window.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "待执行":
                            //跳转到详情
                            getEQSI01OKHttp(bean.getEQMS0107() + "",bean.getEQMS0106());
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;
                    }
                    break;
                case 3:
                    // Category 3: only the review status is handled; it loads the application
                    // order to check whether it can still be reviewed.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "审核":
                            getEQSP14OKHttp(bean.getEQMS0107() + "",bean.getEQMS0106());
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;
                    }

                    break;
                case 4:
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "待执行":
                        case "今日维修计划":
                            // Category 4 uses the same today-only rule as category 1, but opens
                            // the service plan screen for both listed statuses.
                            if (TimeUtils.isToday(bean.getCreateTime())){
                                jumpActivity(bean.getEQMS0107() + "",ServicePlanFragmentActivity.class);
                            } else {
                                ToastUtils.showShort(getString(R.string.str_1296));
                            }
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;
                    }
                    break;
                case 5:
                    // Category 5: both listed statuses load the emergency response record, which
                    // decides which screen opens.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "超时未响应":
                        case "待响应":
                            //跳转到详情
                            getEmergencyOkHttp(bean.getEQMS0107() + "");
                            break;
                        default:
                            ToastUtils.showShort(getString(R.string.str_1294));
                            break;
                    }
                    break;
                case 6:
                    // Category 6 has no screen to open; it only shows a long toast.
                    ToastUtils.showLong(getString(R.string.str_1299));
                    break;
                case 8:
                    // The inner match has no action, so every category 8 message, whatever its
                    // status, ends with the str_1725 toast.
                    switch (MyTextUtils.getValue(bean.getEQMS0106())){
                        case "汇总提醒":
                            break;
                    }
                    ToastUtils.showShort(R.string.str_1725);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Opens FromClass with the ID under the EQMS0107 key, after the ID is passed through
     * MyTextUtils.getValue.
     */
    private void jumpActivity(String id,Class<?> FromClass){
        Intent intent = new Intent();
        intent.setClass(this,FromClass);
        intent.putExtra(EQMS0107,MyTextUtils.getValue(id));
        startActivity(intent);

    }

    /**
     * 1故障维修 审核
     * @param id
     * @param type
     */
    private void getEQOF01OKHttp(String id,String type){
        // Loads the trouble record by EQOF0101. For the review status, an EQOF0106 of 1 or 2 opens
        // the review screen; any other value shows the processed toast.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + "GetTroubleServiceById", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<EQOF01>>() {}.getType();
                    Result<EQOF01> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        // Only the review type string is handled; any other type just hides the
                        // loading.
                        switch (type){
                            case "审核":
                                //需要根据状态是否跳转到审核界面
                                if (result.getResData().getEQOF0106() == 1
                                        || result.getResData().getEQOF0106() == 2){
                                    jumpActivity(id, ReviewTroubleInfoActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("EQOF0101",id));
    }

    /**
     * 2故障维修 派工，验证，待接单，变更，维修超时，
     * @param id
     * @param type
     */
    private void getEQRP01OkHttp(String id,String type){
        // Loads the repair order by EQRP0101 and decides by its EQRP0107 status string and the
        // message's status text. For example, a change message whose order has status "2" opens
        // the service form with the whole record, while status "1" opens the pending order screen.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetDeviceRepirById", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<EQRP01>>() {}.getType();
                    Result<EQRP01> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        Intent intent = new Intent();
                        EQRP01 value = result.getResData();
                        switch (type){
                            case "待接单":
                                // A pending order opens only while its status is "1" and EQRP0108
                                // is empty; otherwise the processed toast is shown.
                                if ("1".equals(value.getEQRP0107())
                                        && TextUtils.isEmpty(value.getEQRP0108())){
                                    jumpActivity(id, PendingOrderInfoActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                            case "变更":
                                if ("1".equals(value.getEQRP0107())){
                                    jumpActivity(id, PendingOrderInfoActivity.class);
                                } else if ("2".equals(value.getEQRP0107())){
                                    intent.setClass(MessageActivity.this, ServiceFromInfoActivity.class);
                                    intent.putExtra("FormInfo",value);
                                    // This branch runs only for status "2", so the negated check
                                    // always puts false here.
                                    intent.putExtra("FromServiceForm",!"2".equals(value.getEQRP0107()));
                                    startActivity(intent);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                            case "维修超时":
                                // A timeout message opens the service form for status "1" or "2",
                                // with the full record as FormInfo.
                                if ("1".equals(value.getEQRP0107())
                                    || "2".equals(value.getEQRP0107())){
                                    intent.setClass(MessageActivity.this, ServiceFromInfoActivity.class);
                                    intent.putExtra("FormInfo",result.getResData());
                                    startActivity(intent);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                            case "派工":
                                // Dispatch opens the pending order screen only while the status is
                                // still "1".
                                if ("1".equals(value.getEQRP0107())){
                                    jumpActivity(id, PendingOrderInfoActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                            case "验证":
                                // Verification opens the check screen for status "3" or "5"; any
                                // other status shows the processed toast.
                                if ("3".equals(value.getEQRP0107())
                                        || "5".equals(value.getEQRP0107())){
                                    jumpActivity(id, CheckTroubleInfoActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },new OkhttpManager.Param("EQRP0101",id));
    }

    /**
     * 3 保养工单，派工，验证
     * @param id
     * @param type
     */
    private void getEQUP01OKHttp(String id,String type){
        // Loads the maintenance order by EQUP0101. Dispatch opens the work order for EQUP0107 "1"
        // or "2", and verification opens the check screen only for "3". Anything else shows the
        // processed toast.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetMaintainOrderById", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<EQUP01>>() {}.getType();
                    Result<EQUP01> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        EQUP01 value = result.getResData();
                        switch (type){
                            case "派工":
                                if ("1".equals(value.getEQUP0107())
                                        || "2".equals(value.getEQUP0107())){
                                    jumpActivity(id, KeepWorkOrderActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                            case "验证":
                                if ("3".equals(value.getEQUP0107())){
                                    jumpActivity(id, KeepCheckTroubleInfoActivity.class);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },new OkhttpManager.Param("EQUP0101",id));
    }


    /**
     * 4 物资申领，审核
     * @param id
     * @param type
     */
    private void getEQSP14OKHttp(String id,String type){
        // Loads the application order with its details by EQSP1401, parsed as
        // AccessDetailActivity.AccessInfo. Only its main record's EQSP1407 decides the outcome.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetApplyOrderAndD", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<AccessDetailActivity.AccessInfo>>() {}.getType();
                    Result<AccessDetailActivity.AccessInfo> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        EQSP14 value = result.getResData().getMain();
                        switch (type){
                            case "审核":
                                //需要根据状态是否跳转到审核界面
                                if (value.getEQSP1407() == 1
                                        || value.getEQSP1407() == 2
                                        || value.getEQSP1407() == 8){
                                    Intent intent = new Intent(MessageActivity.this, AccessDetailActivity.class);
                                    intent.putExtra("FORM_ID", id);
                                    startActivity(intent);
                                } else {
                                    showProcessedDialog();
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },new OkhttpManager.Param("EQSP1401",id));
    }

    /**
     * 5 巡检记录，待执行
     * @param id
     * @param type
     */
    private void getEQSI01OKHttp(String id,String type){
        // Loads the inspection record by RecordId and opens the device list only while the current
        // time lies inside the record's window.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetPollingRecordById", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type1 = new TypeToken<Result<EQSI04>>() {}.getType();
                    Result<EQSI04> result = new Gson().fromJson(response, type1);
                    if (result.isStatus()) {
                        EQSI04 polling = result.getResData();
                        switch (type){
                            case "待执行":
                                // getTimeSpan returns the first time minus the second in minutes.
                                // Both bounds are converted by DateUtils.getSimpleChangeDate. For
                                // example, a window of 08:00 to 10:00 at 09:00 gives 60 and -60,
                                // so the list opens. At 10:30 the second span is 30 and str_1240
                                // is shown.
                                if (TimeUtils.getTimeSpan(TimeUtils.getNowString(),
                                        DateUtils.getSimpleChangeDate(polling.getEQSI0419()),1000 * 60) >= 0
                                        && TimeUtils.getTimeSpan(TimeUtils.getNowString(),
                                        DateUtils.getSimpleChangeDate(polling.getEQSI0420()),1000 * 60) <= 0){
                                    Intent intent = new Intent(MessageActivity.this
                                            ,InspectDeviceListActivity.class);
                                    // The same ID is passed under both keys.
                                    intent.putExtra("EQMS0107", id);
                                    intent.putExtra("EQSI0401", id);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(getString(R.string.str_1240));
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },new OkhttpManager.Param("RecordId",id));
    }

    /**
     * 6 应急抢修，待响应
     * @param id
     */
    private void getEmergencyOkHttp(String id){
        // Loads the emergency response record for this ID. A null data object shows str_1215.
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL+"GetEmergencyResponse", new OkhttpManager.StringCallback() {

            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<EmergencyConfirmInfo>>() {}.getType();
                    Result<EmergencyConfirmInfo> result = new Gson().fromJson(response,type);
                    if (result.isStatus()) {
                        EmergencyConfirmInfo impInfo = result.getResData();
                        if (impInfo == null){
                            ToastUtils.showShort(R.string.str_1215);
                        } else {
                            // A getCan of 0 opens the confirm screen with FORM_ID taken from the
                            // record; any other value opens the in-progress screen. In both cases
                            // the record is posted as a sticky EventBus event before the activity
                            // starts, so the new screen receives it when it subscribes, even
                            // though it registers after the post.
                            if (impInfo.getCan() == 0){
                                Intent intent = new Intent(MessageActivity.this, EmergencyConfirmActivity.class);
                                intent.putExtra("FORM_ID",
                                        impInfo.getData().getEMERGENCY0101());
                                EventBus.getDefault().postSticky(impInfo);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageActivity.this, EmergencyDoingActivity.class);
                                EventBus.getDefault().postSticky(impInfo);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtils.showLong(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        },new OkhttpManager.Param("id",id));
    }

    /**
     * Shows str_1300 as a short toast. It is used wherever the message or the record's current
     * state shows there is nothing left to act on.
     */
    private void showProcessedDialog(){
        ToastUtils.showShort(getString(R.string.str_1300));
    }
}
