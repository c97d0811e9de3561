/*
 * Shows a drawer of trouble-report filter rows and turns what the user enters into request keys.
 * onCreate builds ten Form1Multiple rows in a DrawerFilterAdapter. Tapping certain rows opens a
 * chooser activity, a fixed bottom list or a server-loaded list, and each result is written back
 * into the row found by its title. The buttons clear every row, dismiss the drawer, or hand
 * control to the XPopupOnClickListener, whose owner can then call getFilterMap to copy row
 * contents into a key map. Rows are looked up by title string, so titles must stay distinct and
 * match the resource strings used in the click and map code.
 */
package cydaria.gtkj.com.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.DrawerFilterAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.bean.EQPS05;
import cydaria.gtkj.com.bean.EQPS33;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.TextInfo;
import cydaria.gtkj.com.callback.XPopupOnClickListener;
import cydaria.gtkj.com.eqorm2017.DepartChooseActivity;
import cydaria.gtkj.com.eqorm2017.EQPS33ChooseActivity;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.utils.ActionResult;
import cydaria.gtkj.com.utils.ChangeUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

@SuppressLint("ViewConstructor")
public class FilterTroublePopup extends BaseDrawerPopupView {
    /**
     * Pixel offset applied as the content view's top margin in onCreate, so the drawer starts
     * below that offset.
     */
    private int topMarginHeight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Receives the OK tap; it may be null, and then OK does nothing.
     */
    private XPopupOnClickListener onClickListener;
    private Context mContext;
    private DrawerFilterAdapter adapter;

    /**
     * Filter keys mapped to values, kept between getFilterMap calls unless a non-null map replaces
     * it; keys that getFilterMap never writes stay as they are.
     */
    private Map<String, String> map = new HashMap<>();
    public FilterTroublePopup(@NonNull Context context, int top, XPopupOnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.topMarginHeight = top;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Works on the params already attached to the content view, so they must be
        // MarginLayoutParams or the cast throws.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getPopupContentView().getLayoutParams();
        layoutParams.topMargin = topMarginHeight;
        getPopupContentView().setLayoutParams(layoutParams);
        if (popupInfo.hasShadowBg) {
            shadowBgAnimator.targetView = getPopupContentView();
        }

        // Row order matters: index 9 is the final row touched below. getPositionByName returns the
        // first row whose name matches, so the two rows named "line" are never targeted by name.
        List<Form1Multiple> list = new ArrayList<>();
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bxdh), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_bxr), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_zhsw), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_jjcd), ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.f_sybm), ""));
        list.add(new Form1Multiple(11, "line", ""));
        list.add(new Form1Multiple(5, StringUtils.getString(R.string.str_714), ""));
        list.add(new Form1Multiple(3, StringUtils.getString(R.string.f_gzms), ""));
        list.add(new Form1Multiple(11, "line", ""));
        // The final row starts as "1" when the stored USER_IS_COM flag is true, so getFilterMap
        // then sends Correlation=1 until the row is changed or cleared; otherwise it starts empty
        // and Correlation is left out.
        list.add(new Form1Multiple(10, StringUtils.getString(R.string.str_739), MySPUtils.getBoolean("USER_IS_COM") ? "1" : ""));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new DrawerFilterAdapter(list);
        recyclerView.setAdapter(adapter);
        try {
            // Looks up the rb2 view in row 9, the final row, and invalidates it. If the row has no
            // view yet or the lookup fails, the exception is printed and ignored.
            adapter.getViewByPosition(recyclerView, 9, R.id.rb2).invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dispatches on the tapped row's title; rows whose title matches none of the four cases,
        // including the "line" rows and plain text rows, do nothing on tap.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Form1Multiple multiple = adapter.getData().get(position);
            if (multiple.getName().equals(StringUtils.getString(R.string.f_zhsw))) {
                //EQPS33ChooseActivity
                Intent intent = new Intent(mContext, EQPS33ChooseActivity.class);
                // Requires mContext to be an AppCompatActivity; the row position doubles as the
                // request code.
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // A null result Intent leaves the row unchanged, while a null EQPS33 extra
                        // resets the row to id 0 and empty text.
                        if (data == null) {
                            return;
                        }
                        EQPS33 info = (EQPS33) data.getSerializableExtra("EQPS33Info");
                        // The row is found again by title rather than through the captured
                        // position.
                        int p = getPositionByName(StringUtils.getString(R.string.f_zhsw));
                        adapter.getData().get(p).setId(info == null ? 0 : info.getEQPS3301());
                        adapter.getData().get(p).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS3302()));
                        adapter.getData().get(p).setContent2(info == null ? "" : info.getEQPS3306());
                        // Refreshes only this row so the chosen name appears.
                        adapter.notifyItemChanged(p, "");
                    }
                });
            } else if (multiple.getName().equals(StringUtils.getString(R.string.f_sybm))) {
                //DepartChooseActivity
                Intent intent = new Intent(mContext, DepartChooseActivity.class);
                intent.putExtra("TITLE", mContext.getString(R.string.com_title_bmxz));
                ActionResult.getInstance().startForResult((AppCompatActivity) mContext, intent, position, new ActionResult.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data == null) {
                            return;
                        }
                        // Same flow as the EQPS33 case, except that content2 is also passed
                        // through MyTextUtils.getValue.
                        EQPS05 info = (EQPS05) data.getSerializableExtra("Depart_Info");
                        int p = getPositionByName(StringUtils.getString(R.string.f_sybm));
                        adapter.getData().get(p).setId(info == null ? 0 : info.getEQPS0501());
                        adapter.getData().get(p).setContent(info == null ? "" : MyTextUtils.getValue(info.getEQPS0502()));
                        adapter.getData().get(p).setContent2(info == null ? "" : MyTextUtils.getValue(info.getEQPS0506()));
                        adapter.notifyItemChanged(p, "");
                    }
                });
            } else if (multiple.getName().equals(StringUtils.getString(R.string.f_jjcd))) {
                // Fetches the choices from the server on every tap; nothing is cached.
                getUrgentOkHttp();
            } else if (multiple.getName().equals(StringUtils.getString(R.string.str_714))) {
                // Four fixed choices. The chosen display name is stored as the row content and is
                // turned into a code by ChangeUtils.getFormSrcType only in getFilterMap.
                List<String> list3 = new ArrayList<>();
                list3.add(StringUtils.getString(R.string.f_sbbx));
                list3.add(StringUtils.getString(R.string.main_zhswbx));
                list3.add(StringUtils.getString(R.string.str_645));
                list3.add(StringUtils.getString(R.string.str_646));
                BottomListDialog dialog1 = new BottomListDialog(mContext, new BottomListDialog.OnClickListener() {
                    @Override
                    public void onClick(BasePopupView basePopupView, ComChooseInfo data) {
                        int p = getPositionByName(StringUtils.getString(R.string.str_714));
                        adapter.getData().get(p).setContent(data.getName());
                        adapter.notifyItemChanged(p, "");
                        basePopupView.dismiss();
                    }

                    @Override
                    public void onCancel(BasePopupView basePopupView) {
                        basePopupView.dismiss();
                    }
                });
                dialog1.setStringData(list3);
                // isDestroyOnDismiss(true) lets each tap build a fresh dialog without keeping the
                // old one.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true).asCustom(dialog1).show();
            }
        });
    }

    @OnClick({R.id.btn_clear, R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets every row, including the final one whose default came from USER_IS_COM, so
            // after clearing, Correlation is dropped from the map.
            case R.id.btn_clear:
                //清空筛选条件
                for (Form1Multiple multiple : adapter.getData()) {
                    multiple.setContent("");
                    multiple.setContent2("");
                    multiple.setId(0);
                    //清空xml控件上的值
                    multiple.setSingleChoose(null);
                }
                // A full refresh is needed because every row changed.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // OK neither dismisses nor builds the map; the listener receives this popup and
            // decides what to do.
            case R.id.btn_ok:
                if (onClickListener != null) {
                    onClickListener.onClick(this, view);
                }
                break;
        }
    }

    /**
     * Writes each row into the map, adding non-empty values and removing empty ones, and returns
     * the same map instance. A non-null argument becomes the held map, so the caller's map is
     * changed in place; null reuses the map from earlier calls. Example: a chooser id of 12
     * becomes "12", while id 0 becomes "" and so removes the key.
     */
    public Map<String, String> getFilterMap(Map<String, String> map) {
        if (map != null) {
            this.map = map;
        }
        setMapValue("EQOF0117", getValueByName(StringUtils.getString(R.string.f_bxdh)));
        //报修人
        setMapValue("EQOF0109", getValueByName(StringUtils.getString(R.string.f_bxr)));
        // Chooser rows are sent by their stored id, not their visible text.
        Form1Multiple multiple = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_zhsw)));
        setMapValue("EQOF01_EQPS3301", multiple.getId() == 0 ? "" : (multiple.getId() + ""));
        //紧急程度
        setMapValue("EQOF0135", getValueByName(StringUtils.getString(R.string.f_jjcd)));
        Form1Multiple multiple1 = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.f_sybm)));
        setMapValue("EQOF01_EQPS0501", multiple1.getId() == 0 ? "" : (multiple1.getId() + ""));

        // The visible choice text is converted into the value sent for this key.
        setMapValue("EQOF01DocType", ChangeUtils.getFormSrcType(getValueByName(StringUtils.getString(R.string.str_714))));
        //故障描述
        setMapValue("EQOF0112", getValueByName(StringUtils.getString(R.string.f_gzms)));

        Form1Multiple multiple2 = adapter.getData().get(getPositionByName(StringUtils.getString(R.string.str_739)));
        // A content of "0" is treated like empty, so Correlation is sent only for other non-empty
        // values such as "1".
        setMapValue("Correlation", "0".equals(multiple2.getContent()) ? "" : multiple2.getContent());
        return this.map;
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so either one removes the key; this stops a
     * filter cleared in the drawer from lingering in a reused map.
     */
    private void setMapValue(String key, String valueByName) {
        if (TextUtils.isEmpty(valueByName)) {
            map.remove(key);
        } else {
            map.put(key, valueByName);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_filter;
    }

    /**
     * Posts RequestType=Urgency to MyApplication.URL plus GetDeviceType and shows a loading popup
     * until the reply arrives; on success the returned texts fill a bottom list whose choice
     * becomes the row content. Requires mContext to be an Activity.
     */
    private void getUrgentOkHttp() {
        //获取紧急程度
        String url = "GetDeviceType";
        //loading
        BasePopupView mProgressDialog = DialogShowUtil.showLoadingDialog((Activity) mContext, StringUtils.getString(R.string.com_msg_loading), false);
        OkhttpManager.postAsyn(MyApplication.URL + url, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The loading popup is dismissed on both the failure and the response path before
                // any message is shown.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.showShort(R.string.okhttp_fail);
            }

            @Override
            public void onResponse(String data) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Type type = new TypeToken<Result<TextInfo[]>>() {
                    }.getType();
                    // A body that Gson cannot parse, or one that parses to null, ends in the catch
                    // below and shows data_exception.
                    Result<TextInfo[]> result = new Gson().fromJson(data, type);
                    if (result.isStatus()) {
                        TextInfo[] info = result.getResData();
                        // An empty or missing list shows str_740 and opens no dialog.
                        if (info == null || info.length == 0) {
                            ToastUtils.showShort(StringUtils.getString(R.string.str_740));
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        for (TextInfo textInfo : info) {
                            list.add(textInfo.getText());
                        }
                        BottomListDialog dialog1 = new BottomListDialog(mContext, new BottomListDialog.OnClickListener() {
                            @Override
                            public void onClick(BasePopupView basePopupView, ComChooseInfo data) {
                                int p = getPositionByName(StringUtils.getString(R.string.f_jjcd));
                                adapter.getData().get(p).setContent(data.getName());
                                adapter.notifyItemChanged(p, "");
                                basePopupView.dismiss();
                            }

                            @Override
                            public void onCancel(BasePopupView basePopupView) {
                                basePopupView.dismiss();
                            }
                        });
                        dialog1.setStringData(list);
                        new XPopup.Builder(mContext).isDestroyOnDismiss(true).asCustom(dialog1).show();
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new OkhttpManager.Param("RequestType", "Urgency"));


    }

    /**
     * Returns the index of the first row whose name equals the given title, or 0 when none
     * matches, so a missing title targets the first row.
     */
    private int getPositionByName(String name) {
        int position = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the content of the first matching row, or "" when no row has that name; setMapValue
     * then treats "" as absent.
     */
    private String getValueByName(String name) {
        for (Form1Multiple multiple : adapter.getData()) {
            if (MyTextUtils.getValue(name).equals(multiple.getName())) {
                return multiple.getContent();
            }
        }
        return "";
    }

}
