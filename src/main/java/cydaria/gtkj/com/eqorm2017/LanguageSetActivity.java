/*
 * Shows a single-choice list of app languages and applies the chosen one when the confirm button
 * is pressed. onCreate builds one ComChooseInfo per language, each holding a display label, a key
 * and a chosen flag that starts true when the key equals MyLanguageUtils.getLanguage(). The item
 * click listener keeps one item flagged, and onBindClick reads that flag. It then switches the
 * language, reinitialises home settings, refreshes the header and closes.
 */
package cydaria.gtkj.com.eqorm2017;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.ComChooseInfo;
import cydaria.gtkj.com.utils.HomeSetUtils;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyLanguageUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 选择语言界面
 */
public class LanguageSetActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * The adapter type is nested in ComChooseMulti2Activity; its getData() list holds the chosen
     * flags that the item listener writes and onBindClick reads.
     */
    private ComChooseMulti2Activity.ComChooseMultiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview_btn);
        ButterKnife.bind(this);
        setBaseTitle(getString(R.string.str_1623));
        // With cancel hidden, confirm is the only button shown under the list.
        btnCancel.setVisibility(View.GONE);

        List<ComChooseInfo> stringList = new ArrayList<>();
        // Each key is compared with the stored language. If the stored value is "ENGLISH", only
        // the English row starts chosen. If it matches no key, no row starts chosen and confirming
        // does nothing until a row is tapped.
        stringList.add(new ComChooseInfo(getString(R.string.str_1624), "FOLLOW_SYSTEM", "FOLLOW_SYSTEM".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("简体中文", "CHINESE", "CHINESE".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("繁体中文", "CHINESE_TW", "CHINESE_TW".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("English", "ENGLISH", "ENGLISH".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("Tiếng Việt", "VIETNAMESE", "VIETNAMESE".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("한국어", "KOREAN", "KOREAN".equals(MyLanguageUtils.getLanguage())));
        stringList.add(new ComChooseInfo("日本語", "JAPANESE", "JAPANESE".equals(MyLanguageUtils.getLanguage())));

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        adapter = new ComChooseMulti2Activity.ComChooseMultiAdapter(stringList);
        recyclerView.setAdapter(adapter);
        // Every flag is cleared before the tapped one is set, so at most one row is chosen.
        // Tapping the chosen row again leaves it chosen. notifyDataSetChanged redraws all rows
        // because the old selection may be anywhere.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 清除原来的
            for (ComChooseInfo info : adapter.getData()) {
                info.setChoose(false);
            }
            adapter.getData().get(position).setChoose(true);
            adapter.notifyDataSetChanged();
        });


    }

    @OnClick(R.id.btn_ok)
    public void onBindClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Only the first chosen item is applied, and the loop breaks after finish(). If none
            // is chosen, the screen stays open.
            for (ComChooseInfo bean : adapter.getData()) {
                if (bean.isChoose()) {
                    String extra = bean.getExtra();

                    // The item's key, for example "CHINESE_TW", is what is passed. The two calls
                    // after it run only once the language has been switched.
                    MyLanguageUtils.changeApplicationLanguage(getApplicationContext(), extra);
                    HomeSetUtils.initSetBean(getApplicationContext());
                    LoginUtils.refreshHeader();//刷新只后的语言

                    finish();
                    break;
                }
            }
        }
    }
}
