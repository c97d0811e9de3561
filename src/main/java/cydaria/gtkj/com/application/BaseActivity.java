/*
 * Shared shell for screens: wraps each subclass layout in activity_base, which holds a status-bar
 * placeholder, a top bar with back, title and right-side controls, a content frame and a loading
 * overlay. onCreate turns on edge-to-edge drawing, inflates the shell and binds its views, then
 * sizes the placeholder from status-bar insets and pads the root by the navigation-bar inset. The
 * setContentView overrides add the subclass layout into the content frame, so a subclass must call
 * super.onCreate before setting its content. The class also applies MyLanguageUtils to the base
 * context and on resume, reports page and session events to Umeng, and hides the keyboard when a
 * touch lands outside the focused EditText.
 */
package cydaria.gtkj.com.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.MyLanguageUtils;

public class BaseActivity extends AppCompatActivity {
    public static final int RESULT_REFRESH = 66;
    public static final int REQUEST_CODE = 0x01;
    ImageView back;
    TextView title;
    AppCompatTextView right_text;
    ImageView right_image;
    ImageView right_order;
    TextView right_ll_text;
    ImageView right_ll_image;
    View lineTopbar;
    FrameLayout flTopbar;
    FrameLayout flRoot;
    FrameLayout loading;
    LinearLayout right_ll;
    /**
     * When true, onResume and onPause skip the page start and end calls; it is set through
     * setContentView(int, boolean) or setFragmentActivity.
     */
    private boolean isFragmentActivity = false;
    private boolean isSteepBarType = false;
    private LinearLayout baseRoot;
    private View statusView;  // 用于模拟状态栏背景
    /**
     * Becomes true on the first insets pass; until then, setStatusBarHeight only records the
     * height.
     */
    private boolean insetsApplied = false;
    /**
     * Manual height in pixels waiting to be reapplied by the insets listener; -1 means none.
     */
    private int pendingStatusBarHeight = -1;
    /**
     * Once set, later insets passes no longer overwrite the placeholder with the system status-bar
     * height.
     */
    private boolean manualStatusBarHeightSet = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context MyLanguageUtils returns.
        super.attachBaseContext(MyLanguageUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启用 edge-to-edge 边到边显示（内容可以延伸到系统栏区域）
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        //解决 androidx.lifecycle.BundlableSavedStateRegistry.key java.lang.ClassNotFoundException: Didn't find class "androidx.lifecycle.BundlableSavedStateRegistry
        if (savedInstanceState != null && Build.VERSION.SDK_INT == 29) {
            // The class loader is set on the saved state and on each nested Bundle under the
            // registry key before super.onCreate reads them.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            Bundle bundle2 = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundle2 != null) {
                Set<String> bundleKeys = bundle2.keySet();
                for (String key : bundleKeys) {
                    if (bundle2.get(key) instanceof Bundle) {
                        ((Bundle) bundle2.get(key)).setClassLoader(getClass().getClassLoader());
                    }
                }
            }
        }
        super.onCreate(savedInstanceState);
        // super is called directly because the overridden setContentView adds into flRoot, which
        // is still null at this point and would drop the shell.
        super.setContentView(R.layout.activity_base);
        baseRoot = (LinearLayout) findViewById(R.id.ll_base_root);
        statusView = findViewById(R.id.status_view);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        right_text = (AppCompatTextView) findViewById(R.id.right_text);
        right_image = (ImageView) findViewById(R.id.right_image);
        right_order = (ImageView) findViewById(R.id.right_order);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        right_ll_text = (TextView) findViewById(R.id.right_ll_text);
        right_ll_image = (ImageView) findViewById(R.id.right_ll_image);
        lineTopbar = findViewById(R.id.line_topbar);
        flTopbar = (FrameLayout) findViewById(R.id.fl_topbar);
        // flRoot is the frame that subclass layouts are added into.
        flRoot = (FrameLayout) findViewById(R.id.fl_base_root);
        loading = (FrameLayout) findViewById(R.id.loading);

        // 使用 Insets 监听状态栏高度变化，处理所有设备的兼容性
        ViewCompat.setOnApplyWindowInsetsListener(baseRoot, (v, insets) -> {
            Insets systemBars =
                insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            
            insetsApplied = true;
            // Top status-bar inset in pixels; for example, 72 from the system becomes a 72 px
            // placeholder unless a manual height was set.
            int statusBarHeight = systemBars.top;
            // 如果业务手动设置过状态栏高度，以手动设置为准
            if (!manualStatusBarHeightSet) {
                setStatusBarHeightInternal(statusBarHeight);
            } else if (pendingStatusBarHeight != -1) {
                // 若之前已手动设置但被覆盖，再次应用
                setStatusBarHeightInternal(pendingStatusBarHeight);
                pendingStatusBarHeight = -1;
            }
            // 为底部留出导航栏空间（对于不占用空间的设备，bottom 为 0）
            v.setPadding(0, 0, 0, navInsets.bottom);
            // Returning the insets unconsumed lets child views receive them too.
            return insets;
        });

        // 默认使用浅色状态栏图标（适用于深色背景）
        // isLightIcons = false 表示使用浅色图标（深色背景）
        // isLightIcons = true 表示使用深色图标（浅色背景）
        setStatusBarLightMode(false);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 要设置的颜色
     */
    public void setStatusBarColor(int color) {
        // Does nothing before onCreate has bound statusView.
        if (statusView != null) {
            statusView.setBackgroundColor(color);
        }
    }

    /**
     * 设置状态栏高度
     *
     * @param height 要设置的高度，单位（像素）
     */
    public void setStatusBarHeight(int height) {
        // Can be called before or after the first insets pass. Before it, the height is only
        // stored for the listener; after it, the height is applied at once and also kept pending,
        // so the next pass reapplies it.
        manualStatusBarHeightSet = true;
        pendingStatusBarHeight = height;
        if (insetsApplied) {
            setStatusBarHeightInternal(height);
        }
    }

    private void setStatusBarHeightInternal(int height) {
        if (statusView == null) return;
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // Zero or negative heights collapse and hide the placeholder, e.g. setStatusBarHeight(0)
        // removes it.
        if (height <= 0) {
            statusView.setVisibility(View.GONE);
            params.height = 0;
        } else {
            statusView.setVisibility(View.VISIBLE);
            params.height = height;
        }
        statusView.setLayoutParams(params);
    }

    /**
     * 设置状态栏字体图标的深浅
     *
     * @param isLightIcons 若为 true,字体显示为深色；否则显示为浅色
     */
    public void setStatusBarLightMode(boolean isLightIcons) {
        // 使用 WindowInsetsControllerCompat 进行状态栏图标切换
        androidx.core.view.WindowInsetsControllerCompat insetsController =
            WindowCompat.getInsetsController(
                getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(isLightIcons);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the layout root's own layout params, so
        // setContentView(View) gives it MATCH_PARENT in both directions.
        setContentView(View.inflate(this, layoutResID, null));
    }

    public void setContentView(int layoutResID, boolean isFragmentActivity) {
        setContentView(View.inflate(this, layoutResID, null));
        // The flag only affects the analytics calls in onResume and onPause.
        this.isFragmentActivity = isFragmentActivity;
    }

    @Override
    public void setContentView(View view) {
        // Views passed before onCreate has bound flRoot are dropped without error.
        if (flRoot == null) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the screen below any children flRoot already has, so they draw on top of
        // it.
        flRoot.addView(view, 0, params);
    }

    /**
     * Switches to a light shell: white placeholder and bar, dark status icons, a visible divider,
     * a black back icon and the home title color.
     */
    public void setWhiteTopbar() {
        setStatusBarColor(Color.WHITE);
        setStatusBarLightMode(true);
        flTopbar.setBackgroundColor(Color.WHITE);
        lineTopbar.setVisibility(View.VISIBLE);
        back.setImageResource(R.mipmap.return_icon_black);
        title.setTextColor(getResources().getColor(R.color.text_home_title));
    }

    /**
     * This setter and the visibility toggles below do nothing when their view is not bound yet.
     */
    public void setBaseTitle(CharSequence charSequence) {
        if (title != null) {
            title.setText(charSequence);
        }
    }

    public void setBaseRightText(CharSequence charSequence) {
        if (right_text != null) {
            right_text.setText(charSequence);
        }
    }

    public void setBaseRightImage(int ResourcesId) {
        if (right_image != null) {
            right_image.setImageResource(ResourcesId);
        }
    }

    public void setBaseTopbarVisibity(boolean isVisibity) {
        if (flTopbar != null) {
            if (isVisibity) {
                flTopbar.setVisibility(View.VISIBLE);
            } else {
                flTopbar.setVisibility(View.GONE);
            }
        }
    }

    public void setBaseRightOrderVisibity(boolean isVisibity) {
        if (right_order != null) {
            if (isVisibity) {
                right_order.setVisibility(View.VISIBLE);
            } else {
                right_order.setVisibility(View.GONE);
            }
        }
    }

    public void setBaseRightImageVisibity(boolean isVisibity) {
        if (right_image != null) {
            if (isVisibity) {
                right_image.setVisibility(View.VISIBLE);
            } else {
                right_image.setVisibility(View.GONE);
            }
        }
    }

    public void setBaseRightTextVisibity(boolean isVisibity) {
        if (right_text != null) {
            if (isVisibity) {
                right_text.setVisibility(View.VISIBLE);
            } else {
                right_text.setVisibility(View.GONE);
            }
        }
    }

    public void setBaseRightLLVisibity(boolean isVisibity) {
        if (right_ll != null) {
            if (isVisibity) {
                right_ll.setVisibility(View.VISIBLE);
            } else {
                right_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the loading overlay frame.
     */
    public void isShowLoading(boolean isVisibity) {
        if (loading != null) {
            if (isVisibity) {
                loading.setVisibility(View.VISIBLE);
            } else {
                loading.setVisibility(View.GONE);
            }
        }
    }

    public ImageView getBaseBack() {
        return back;
    }

    public TextView getBaseTitle() {
        return title;
    }

    public ImageView getBaseRightOrder() {
        return right_order;
    }

    public ImageView getBaseRightImage() {
        return right_image;
    }

    public TextView getBaseRightText() {
        return right_text;
    }

    public LinearLayout getRight_ll() {
        return right_ll;
    }

    public LinearLayout getBaseRoot() {
        return baseRoot;
    }

    public View getLineTopbar() {
        return lineTopbar;
    }

    /**
     * Taps inside the fast-click window are ignored; the back view finishes the activity, and
     * other ids do nothing here.
     */
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The language check runs on every resume, before super.onResume.
        MyLanguageUtils.ensureApplicationLanguage(this);
        super.onResume();
        // Page timing is skipped for activities flagged with isFragmentActivity; the session call
        // below runs either way.
        if (!isFragmentActivity) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so each page start is matched by a page end under the same class name.
        if (!isFragmentActivity) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setFragmentActivity(boolean fragmentActivity) {
        isFragmentActivity = fragmentActivity;
    }

    public void setSteepBarType(boolean steepBarType) {
        isSteepBarType = steepBarType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The language is checked again when a result comes back from another activity.
        MyLanguageUtils.ensureApplicationLanguage(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still passed on to super whether or not
        // the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // True only when an EditText has focus and the touch lies outside its window bounds; edges
        // count as outside. Example: a field at left 40, top 200, sized 600x120 gives right 640
        // and bottom 320, so a touch at (100, 350) hides the keyboard and one at (100, 250) does
        // not.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));


        }
        // With no focus or a non-EditText focus, the keyboard is never hidden here.
        return false;
    }
}
