/*
 * Builds an inspection-content form as one flat list of typed rows in a RecyclerView, and edits
 * that list in place as the user adds, removes or reshapes inspection items. Rows 0 and 1 hold the
 * project name and the chosen device. Each inspection item is a run of rows that starts at a type
 * 3 counter row and ends before the next type 3 row or the type 11 footer, and every scan here
 * stops at that boundary. A type 4 row keeps its current result mode in content and each mode's
 * values as text in content1 to content4.
 */
package cydaria.gtkj.com.eqorm2020;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.adapter.AddInspectDetailAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.AddInsDetailMultiple;
import cydaria.gtkj.com.bean.EQPS07;
import cydaria.gtkj.com.eqorm2017.DeviceChooseActivity;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加巡检内容
 */
public class AddInspectDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the row list that every handler below edits directly, so each edit must be paired with
     * a matching notify call.
     */
    private AddInspectDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspect_detail);
        ButterKnife.bind(this);

        init();
        listener();
    }


    private void init() {
        setBaseTitle("添加巡检内容");
        // Type codes as this class uses them: 1 is a text row checked on submit, 2 the device row,
        // 3 an item counter, 4 the result-mode row, 5 and 6 the first and further normal values, 7
        // and 8 the first and further abnormal values, 9 and 10 the rows for modes 2 and 3, and 11
        // the footer with the add button.
        List<AddInsDetailMultiple> data = new ArrayList<>();
        data.add(new AddInsDetailMultiple(1, "项目名称", "", true));
        data.add(new AddInsDetailMultiple(2, StringUtils.getString(R.string.f_sblb), ""));
        data.add(new AddInsDetailMultiple(3, "1/1", ""));

        data.add(new AddInsDetailMultiple(1, "巡检项", "", true));
        data.add(new AddInsDetailMultiple(4, "结果选项", "RecordWay0"));
        data.add(new AddInsDetailMultiple(5, "正常值", ""));
        data.add(new AddInsDetailMultiple(7, "异常值", ""));

        data.add(new AddInsDetailMultiple(11, "添加巡检项", ""));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new AddInspectDetailAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void listener() {
        // Only the device row at position 1 reacts to a plain click, and onActivityResult matches
        // request code 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 1:
                    startActivityForResult(new Intent(this, DeviceChooseActivity.class), 1);
                    break;

            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddInsDetailMultiple bean = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.rb1:
                    // rb1 to rb4 select RecordWay0 to RecordWay3, and position is the type 4 row,
                    // which changeRecordWay treats as the start of the rows it replaces.
                    changeRecordWay("RecordWay0", position);
                    break;
                case R.id.rb2:
                    changeRecordWay("RecordWay1", position);
                    break;
                case R.id.rb3:
                    changeRecordWay("RecordWay2", position);
                    break;
                case R.id.rb4:
                    changeRecordWay("RecordWay3", position);
                    break;
                case R.id.ll_add:
                    addInsItem(position);
                    break;
                case R.id.iv_del:
                    deleteInsItem(position);
                    break;
                case R.id.iv_img:
                    // On a first value row (5 or 7) the icon appends another value of the same
                    // kind. On an extra row (6 or 8) it removes only that row.
                    switch (bean.getItemType()) {
                        case 5:
                            addItemNormalOrUnNormal(6, "正常值", position);
                            break;
                        case 7:
                            addItemNormalOrUnNormal(8, "异常值", position);
                            break;
                        case 6:
                        case 8:
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * 切换记录方式
     */
    private void changeRecordWay(String recordWay, int startPos) {
        // Saves the rows under startPos into the old mode's slot before removing anything, so
        // switching back later restores what was typed. If the mode changed, it then swaps those
        // rows for ones rebuilt from the new mode's slot.
        AddInsDetailMultiple bean = adapter.getData().get(startPos);
        String oldWay = MyTextUtils.getValue(bean.getContent());
        switch (oldWay) {
            case "RecordWay0":
                bean.setContent1(getRecordWay01Content(startPos));
                break;
            case "RecordWay1":
                bean.setContent2(getRecordWay01Content(startPos));
                break;
            case "RecordWay2":
                bean.setContent3(getRecordWay2Content(startPos));
                break;
            case "RecordWay3":
                bean.setContent4(getRecordWay3Content(startPos));
                break;
        }

        // The save above still runs when returning here, which is how checkMustItem copies typed
        // values into the content fields without changing any rows.
        if (recordWay.equals(bean.getContent())) return;
        // endPos stays fixed. Each removal shifts the next row into it, so the loop deletes the
        // whole run until a type 3 or 11 row, or the end of the list, reaches endPos.
        int endPos = startPos + 1;

        while (endPos < adapter.getData().size()) {
            AddInsDetailMultiple temp = adapter.getData().get(endPos);
            if (temp.getItemType() == 11 || temp.getItemType() == 3) {
                break;
            }

            adapter.getData().remove(endPos);
        }

        switch (recordWay) {
            case "RecordWay0":
                addItemRecordWay01(bean.getContent1(), endPos);
                break;
            case "RecordWay1":
                addItemRecordWay01(bean.getContent2(), endPos);
                break;
            case "RecordWay2":
                addItemRecordWay2(bean.getContent3(), endPos);
                break;
            case "RecordWay3":
                addItemRecordWay3(bean.getContent4(), endPos);
                break;
        }
        bean.setContent(recordWay);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取 RecordWay0/RecordWay1 结果选项数据（正常值：异常值，多个值以“/”分隔）
     */
    private String getRecordWay01Content(int startPos) {
        // Joins normal values with "/", then adds a full-width colon, then joins abnormal values
        // with "/". Rows 5 a, 6 b, 7 c, 8 d give a/b：c/d. This relies on all 5/6 rows coming
        // before the 7/8 rows.
        StringBuilder sb = new StringBuilder();
        for (int i = startPos + 1; i < adapter.getData().size(); i++) {
            AddInsDetailMultiple temp = adapter.getData().get(i);
            int type = temp.getItemType();
            if (type == 11 || type == 3) {
                break;
            }
            switch (type) {
                case 5:
                    sb.append(temp.getContent());
                    break;
                case 7:
                    sb.append("：");
                    sb.append(temp.getContent());
                    break;
                case 6:
                    sb.append("/");
                    sb.append(temp.getContent());
                    break;
                case 8:
                    sb.append("/");
                    sb.append(temp.getContent());
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 获取 RecordWay2 结果选项数据
     */
    private String getRecordWay2Content(int startPos) {
        // Reads the row right after the type 4 row as the single type 9 row of RecordWay2. Fields
        // x and y become x/y.
        AddInsDetailMultiple bean = adapter.getData().get(startPos + 1);
        return MyTextUtils.getValue(bean.getContent1()) + "/" + MyTextUtils.getValue(bean.getContent2());
    }

    /**
     * 获取 RecordWay3 结果选项数据
     */
    private String getRecordWay3Content(int startPos) {
        AddInsDetailMultiple bean = adapter.getData().get(startPos + 1);
        return bean.getContent();
    }

    /**
     * RecordWay0/RecordWay1 结果选项
     */
    private void addItemRecordWay01(String str, int pos) {
        // A limit of -1 keeps empty trailing parts, so a lone colon still splits into two empty
        // halves and yields one empty type 5 row and one empty type 7 row.
        String[] maxArr = MyTextUtils.getValue(str).split("：", -1);

        if (TextUtils.isEmpty(str) || maxArr == null || maxArr.length == 0) {
            // Both rows go in at the same index, so the type 7 row added first ends up after the
            // type 5 row.
            adapter.getData().add(pos, new AddInsDetailMultiple(7, "异常值", ""));
            adapter.getData().add(pos, new AddInsDetailMultiple(5, "正常值", ""));
        } else if (maxArr.length == 1) {
            if (MyTextUtils.getValue(str).startsWith("：")) {
                adapter.getData().add(pos, new AddInsDetailMultiple(5, "正常值", ""));
                String[] a0 = maxArr[0].split("/", -1);
                for (int i = 0; i < a0.length; i++) {
                    adapter.getData().add(pos + i + 1, new AddInsDetailMultiple(i == 0 ? 7 : 8, "异常值", a0[i]));
                }

            } else if (MyTextUtils.getValue(str).endsWith("：")) {
                String[] a0 = maxArr[0].split("/", -1);
                for (int i = 0; i < a0.length; i++) {
                    adapter.getData().add(pos + i, new AddInsDetailMultiple(i == 0 ? 5 : 6, "正常值", a0[i]));
                }
                adapter.getData().add(pos + a0.length, new AddInsDetailMultiple(7, "异常值", ""));

            }
        } else {
            // Each half is split on "/". a/b：c gives a type 5 row a, a type 6 row b, and then a
            // type 7 row c after all normal rows.
            String[] a0 = maxArr[0].split("/", -1);
            String[] a1 = maxArr[1].split("/", -1);
            for (int i = 0; i < a0.length; i++) {
                adapter.getData().add(pos + i, new AddInsDetailMultiple(i == 0 ? 5 : 6, "正常值", a0[i]));
            }
            for (int i = 0; i < a1.length; i++) {
                adapter.getData().add(a0.length + pos + i, new AddInsDetailMultiple(i == 0 ? 7 : 8, "异常值", a1[i]));
            }
        }
    }

    /**
     * RecordWay2 结果选项
     */
    private void addItemRecordWay2(String str, int pos) {
        String[] a0 = MyTextUtils.getValue(str).split("/", -1);
        AddInsDetailMultiple temp = new AddInsDetailMultiple(9, "", "");

        if (a0 == null || a0.length == 0) {
            adapter.getData().add(pos, temp);

        } else if (a0.length == 1) {
            temp.setContent1(MyTextUtils.getValue(str).endsWith("/") ? a0[0] : "");
            temp.setContent2(MyTextUtils.getValue(str).startsWith("/") ? a0[0] : "");
            adapter.getData().add(pos, temp);

        } else {
            // Saved text like x/y puts x in content1 and y in content2 of one type 9 row.
            temp.setContent1(a0[0]);
            temp.setContent2(a0[1]);
            adapter.getData().add(pos, temp);
        }
    }

    /**
     * RecordWay3 结果选项
     */
    private void addItemRecordWay3(String str, int pos) {
        adapter.getData().add(pos, new AddInsDetailMultiple(10, "", str));
    }

    /**
     * 添加正常值/异常值
     */
    private void addItemNormalOrUnNormal(int type, String title, int pos) {
        // Counts rows of the given type after pos up to the group boundary, then inserts right
        // after them. With rows 5, 6, 6, 7 and pos on the 5 row, length is 2, so the new type 6
        // row goes to pos + 3, just before the 7 row.
        int i = pos + 1;

        int length = 0;
        while (i < adapter.getData().size()) {
            AddInsDetailMultiple temp = adapter.getData().get(i);
            if (temp.getItemType() == type) {
                length += 1;
            } else {
                if (temp.getItemType() == 11 || temp.getItemType() == 3) {
                    break;
                }
            }
            i++;
        }

        adapter.getData().add(length + pos + 1, new AddInsDetailMultiple(type, title, ""));
        adapter.notifyItemInserted(length + pos + 1);
    }

    /**
     * 删除 巡检项
     */
    private void deleteInsItem(int startPos) {
        // Removes the clicked row and then each following row until a type 3 or 11 row slides into
        // startPos. Clicking a group's counter row therefore removes the whole group.
        adapter.getData().remove(startPos);
        adapter.notifyItemRemoved(startPos);

        int index = startPos;
        while (index < adapter.getData().size()) {
            AddInsDetailMultiple temp = adapter.getData().get(startPos);
            if (temp.getItemType() == 11 || temp.getItemType() == 3) {
                break;
            }
            adapter.getData().remove(startPos);
            adapter.notifyItemRemoved(startPos);
        }

        // Later rows have shifted, so they are rebound before the counters are renumbered.
        adapter.notifyItemRangeChanged(startPos, adapter.getData().size() - startPos);
        refreshTitle();
    }

    /**
     * 添加 巡检项
     */
    private void addInsItem(int pos) {
        // Inserts a group in RecordWay0 layout just above the footer at pos, in the same row order
        // as the group built in init.
        adapter.getData().add(pos, new AddInsDetailMultiple(3, "1/1", ""));
        adapter.notifyItemInserted(pos);
        adapter.getData().add(pos + 1, new AddInsDetailMultiple(1, "巡检项", "", true));
        adapter.notifyItemInserted(pos + 1);
        adapter.getData().add(pos + 2, new AddInsDetailMultiple(4, "结果选项", "RecordWay0"));
        adapter.notifyItemInserted(pos + 2);
        adapter.getData().add(pos + 3, new AddInsDetailMultiple(5, "正常值", ""));
        adapter.notifyItemInserted(pos + 3);
        adapter.getData().add(pos + 4, new AddInsDetailMultiple(7, "异常值", ""));
        adapter.notifyItemInserted(pos + 4);

        adapter.notifyItemRangeChanged(pos, adapter.getData().size() - pos);
        refreshTitle();
    }

    /**
     * 刷新项的编号
     */
    private void refreshTitle() {
        // The first pass labels each type 3 row with its index and a slash while counting them,
        // and the second pass appends the total. With two groups the labels become 1/2 and 2/2.
        int i = 1;
        int j = 0;
        while (j < adapter.getData().size()) {
            AddInsDetailMultiple temp = adapter.getData().get(j);
            if (temp.getItemType() == 3) {
                temp.setName(i + "/");
                i++;
            }
            j++;
        }

        int c = i - 1;
        for (int h = 0; h < adapter.getData().size(); h++) {
            AddInsDetailMultiple temp = adapter.getData().get(h);
            if (temp.getItemType() == 3) {
                temp.setName(temp.getName() + c);
                adapter.notifyItemChanged(h, "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        // The device chooser's result code comes back with the chosen device. Row 1 takes its
        // name and id, and a null device clears both.
        if (requestCode == 1 && resultCode == DeviceChooseActivity.ResultCode) {
            EQPS07 device = (EQPS07) data.getSerializableExtra("Device_Info");
            adapter.getData().get(1).setContent(device == null ? "" : MyTextUtils.getValue(device.getEQPS0702()));
            adapter.getData().get(1).setId(device == null ? 0 : device.getEQPS0701());
            adapter.notifyItemChanged(1, "");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Runs the required-field check. On success, this also copies each group's visible values
        // into its type 4 row.
        checkMustItem();
    }

    /**
     * 验证必填项
     */
    private boolean checkMustItem() {

        if (TextUtils.isEmpty(adapter.getData().get(0).getContent())) {
            ToastUtils.showShort("请填写项目名称");
            return false;
        }

        // Only three rows remain once every group has been deleted: the project name, the device
        // and the footer.
        if (adapter.getData().size() == 3) {
            ToastUtils.showShort("请先添加巡检项");
            return false;
        }

        // Starts after the device row. The first empty type 1 row stops the scan and is scrolled
        // into view, so type 4 rows after it are not saved.
        for (int i = 2; i < adapter.getData().size(); i++) {
            AddInsDetailMultiple temp = adapter.getData().get(i);
            if (temp.getItemType() == 1 && TextUtils.isEmpty(temp.getContent())) {
                ToastUtils.showShort("请填写巡检项");
                recyclerView.smoothScrollToPosition(i);
                return false;
            }
            if (temp.getItemType() == 4) {
                // Passing the row's own mode only saves its current rows into that mode's slot.
                changeRecordWay(temp.getContent(), i);
            }
        }

        return true;
    }
}
