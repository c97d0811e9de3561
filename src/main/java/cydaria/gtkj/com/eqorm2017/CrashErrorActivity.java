/*
 * Screen shown by the CustomActivityOnCrash library after an uncaught crash. It displays the stack
 * trace carried in its launch intent. When the crash config allows a restart and names a restart
 * activity, the main button restarts the app; otherwise the same button closes it. A second button
 * copies the stack trace to the clipboard.
 */
package cydaria.gtkj.com.eqorm2017;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseActivity;

public class CrashErrorActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_error);

        final TextView errorDetailsTextView = findViewById(R.id.error_details);
        String stackTrace = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        errorDetailsTextView.setText(stackTrace);

        Button restartButton = findViewById(R.id.btn_restart);
        Button copyCode = findViewById(R.id.btn_copy);
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Both conditions must hold for the restart option. If either fails, the button's label
        // and action switch to closing the application.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.str_332);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomActivityOnCrash.restartApplication(CrashErrorActivity.this, config);
                }
            });
        } else {
            restartButton.setText(R.string.str_333);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(CrashErrorActivity.this, config);
                }
            });
        }
        copyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the trace from the intent again instead of from the text view, so the
                // exact trace is copied.
                String str = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
                copy(str, CrashErrorActivity.this);
            }
        });
    }

    /**
     * 复制到粘贴板
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text.trim());
    }
}
