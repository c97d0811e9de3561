/*
 * Lets the user pick maintenance-standard items for a device and returns them as a list. The
 * server sends the items as one flat list, and setData folds them into header rows, each followed
 * by its items, grouped by standard name and device category. chooseMap, keyed by EQUP0501, is the
 * single record of what is chosen. The caller's items seed it, setChoose keeps it in step with
 * each item's check flag, and submit returns its values, so items hidden by the current filter
 * stay chosen and are returned.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddKeepStandardAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.EQUP05;
import cydaria.gtkj.com.bean.KeepStandardHeader;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.dialog.FilterKeepStandardPopup;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 选择保养标准：按标准名称和设备类别分组列出保养项目，可按组或逐项勾选，确认后以结果码 44
 * 返回所选项目（DataList）。已选项目在换筛选条件后仍然保留。
 */
public class AddKeepStandardActivity extends BaseActivity {
    /**
     * Result code set on submit. The caller must check for 44, because RESULT_OK is never set
     * here.
     */
    public static final int ResultCode = 44;

    RecyclerView recyclerView;
    private AddKeepStandardAdapter adapter;
    private FilterKeepStandardPopup filterDialog;
    /**
     * Filter parameters for GetMaintainStandards. The whole map is replaced by the filter popup's
     * result.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Chosen items by EQUP0501, in the order they were chosen.
     */
    private final Map<Integer, EQUP05> chooseMap = new LinkedHashMap<>();
    private String deviceType;
    private int deviceTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keep_standard);
        setBaseTitle(getString(R.string.str_1675));
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ll_filter).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            showFilterDialog();
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) return;
            Intent intent = new Intent();
            // Returns every chosen item, including any not in the current list, in the order it
            // was first chosen.
            intent.putExtra("DataList", new ArrayList<>(chooseMap.values()));
            setResult(ResultCode, intent);
            finish();
        });

        Intent intent = getIntent();
        deviceType = MyTextUtils.getValue(intent.getStringExtra("DeviceType"));
        deviceTypeId = intent.getIntExtra("DeviceTypeId", 0);
        // Items passed in from an earlier pick start out chosen. If two share an EQUP0501, only
        // the later one is kept.
        List<EQUP05> oldList = (List<EQUP05>) intent.getSerializableExtra("DataList");
        if (oldList != null) {
            for (EQUP05 equp05 : oldList) {
                equp05.setCheck(true);
                chooseMap.put(equp05.getEQUP0501(), equp05);
            }
        }
        // The device's category is the starting filter, as the filter panel shows it preset.
        if (deviceTypeId != 0) {
            map.put("deviceTypeId", deviceTypeId + "");
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddKeepStandardAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        listener();
        // The first load uses only the device-category filter, if there is one.
        getStandardOkHttp();
    }

    private void listener() {
        // A header's box checks or clears its whole group.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() != R.id.ll_check) return;
            // The cast relies on ll_check being present only in header rows.
            Header header = (Header) this.adapter.getData().get(position);
            // The new state is the opposite of the header's, not of each item. For example, a
            // group with two of three items chosen has an unchecked header, so one tap chooses all
            // three.
            boolean check = !header.isCheck();
            for (EQUP05 item : header.items) {
                setChoose(item, check);
            }
            header.setCheck(check);
            this.adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = this.adapter.getData().get(position);
            // Taps on header rows do nothing here; only a header's check box acts, in the listener
            // above.
            if (!(entity instanceof EQUP05)) return;
            EQUP05 item = (EQUP05) entity;
            setChoose(item, !item.isCheck());
            Header header = findHeader(position);
            if (header != null) {
                // The header follows its items and is checked only while every item in its group
                // is.
                header.setCheck(isAllCheck(header.items));
            }
            this.adapter.notifyDataSetChanged();
        });
    }

    private void setChoose(EQUP05 item, boolean check) {
        // The flag and the map change together. Putting an EQUP0501 that is already chosen
        // replaces the entry without changing its position in the map.
        item.setCheck(check);
        if (check) {
            chooseMap.put(item.getEQUP0501(), item);
        } else {
            chooseMap.remove(item.getEQUP0501());
        }
    }

    private Header findHeader(int position) {
        // Walks back from the tapped row to the nearest header. setData always places a header
        // before its items, so the first header found is the item's own group.
        for (int i = position; i >= 0; i--) {
            if (adapter.getData().get(i) instanceof Header) {
                return (Header) adapter.getData().get(i);
            }
        }
        return null;
    }

    private boolean isAllCheck(List<EQUP05> items) {
        for (EQUP05 item : items) {
            if (!item.isCheck()) return false;
        }
        // An empty group counts as not all checked. For example, flags true, true give true, and
        // true, true, false give false.
        return !items.isEmpty();
    }

    private void showFilterDialog() {
        // The popup is built once and reused, so its vertical offset stays at the list's screen
        // position measured on the first open.
        if (filterDialog == null) {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            filterDialog = new FilterKeepStandardPopup(this, location[1], (view, v) -> {
                // The popup's result replaces map and the list reloads. chooseMap is not touched,
                // so earlier choices survive the new filter.
                map = filterDialog.getFilterMap(map);
                getStandardOkHttp();
                view.dismiss();
            });
            // When there is no device type id, the popup receives "0".
            filterDialog.setDeviceType(deviceType, deviceTypeId + "");
        }
        new XPopup.Builder(this)
                .autoFocusEditText(false)
                .popupWidth((int) (ScreenUtils.getScreenWidth() * 0.84))
                .popupPosition(PopupPosition.Right)
                .asCustom(filterDialog)
                .show();
    }

    /**
     * 获取保养标准，按标准名称（EQUP0504）与设备类别分组
     */
    private void getStandardOkHttp() {
        isShowLoading(true);
        OkhttpManager.postAsyn(MyApplication.URL + PathUtils.GetMaintainStandards, new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                isShowLoading(false);
                // On failure only the empty view is swapped for the error layout; rows already
                // shown are not cleared.
                adapter.setEmptyView(R.layout.layout_error_view, recyclerView);
            }

            @Override
            public void onResponse(String response) {
                try {
                    isShowLoading(false);
                    Type type = new TypeToken<Result<List<EQUP05>>>() {
                    }.getType();
                    Result<List<EQUP05>> result = new Gson().fromJson(response, type);
                    if (result.isStatus()) {
                        // A null data field is handled as an empty list, which leads to the empty
                        // view in setData.
                        setData(result.getResData() == null ? new ArrayList<>() : result.getResData());
                    } else {
                        ToastUtils.showShort(result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.data_exception);
                }
            }
        }, new HashMap<>(map));
    }

    private void setData(List<EQUP05> list) {
        // Groups keep the order in which the server lists them.
        Map<String, Header> groups = new LinkedHashMap<>();
        for (EQUP05 item : list) {
            // Looks up the server's item in the current choice by EQUP0501.
            EQUP05 chosen = chooseMap.get(item.getEQUP0501());
            if (chosen != null) {
                // The chosen copy is shown, so the returned list holds the same objects.
                item = chosen;
            }
            // Every item leaves this step checked exactly when it is in chooseMap.
            item.setCheck(chosen != null);
            // The group key joins standard name and device category with a newline. For example,
            // name "A" under categories "B" and "C" gives two groups, "A\nB" and "A\nC".
            String key = MyTextUtils.getValue(item.getEQUP0504()) + "\n" + MyTextUtils.getValue(item.getEQUP05_EQPS0702());
            Header header = groups.get(key);
            if (header == null) {
                header = new Header();
                header.setStandardName(item.getEQUP0504());
                header.setDeviceType(item.getEQUP05_EQPS0702());
                groups.put(key, header);
            }
            header.items.add(item);
        }
        List<MultiItemEntity> data = new ArrayList<>();
        // Flattens into a header, then its items, then the next header, and so on. findHeader
        // depends on this order.
        for (Header header : groups.values()) {
            // Headers are recomputed from their items, so a group whose items were all chosen
            // earlier shows as checked.
            header.setCheck(isAllCheck(header.items));
            data.add(header);
            data.addAll(header.items);
        }
        adapter.setNewData(data);
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        }
    }

    /**
     * A group header row: the standard and device category with the items under it.
     */
    private static class Header extends KeepStandardHeader implements MultiItemEntity {
        /**
         * Holds the same item objects that follow the header in the adapter list, so a header
         * toggle changes the rows on screen.
         */
        private final List<EQUP05> items = new ArrayList<>();

        @Override
        public int getItemType() {
            // Marks the row as a header for the adapter's multi-type layout.
            return AddKeepStandardAdapter.TYPE_LEVEL_0;
        }
    }
}
