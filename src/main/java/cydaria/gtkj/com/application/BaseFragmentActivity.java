package cydaria.gtkj.com.application;

import android.os.Bundle;

/**
 * A BaseActivity that hosts fragments: page visits are reported by its fragments, not by the
 * screen itself.
 */
public class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after BaseActivity's onCreate returns, so its fragments report page visits.
        setFragmentActivity(true);
    }
}
