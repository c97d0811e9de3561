/*
 * Starts the app as the manifest declares it under Robolectric and checks that the application
 * class runs and registers itself as MyApplication's instance. It also checks that the same fixed
 * resource ids inflate the welcome layout.
 */
package cydaria.gtkj.com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cydaria.gtkj.com.R;

/**
 * The build's base: the manifest's application class starts, and the resources that aapt built
 * keep the original ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartUpTest {

    @Test
    public void manifestApplicationStartsAndResourcesKeepTheirIds() {
        Application app = RuntimeEnvironment.getApplication();
        // Without a @Config application, Robolectric builds the manifest's application class, so
        // this checks that class is MyApplication.
        assertTrue(app instanceof MyApplication);
        assertEquals(app, MyApplication.getInstance());

        // ids pinned from the original R
        assertEquals(2131427513, R.layout.activity_welcome);
        assertEquals(0x7f110449, R.string.str_1307);
        assertEquals(2131232119, R.id.tv_jump);

        // A null from findViewById means the layout no longer holds a view with that id.
        View root = LayoutInflater.from(app).inflate(R.layout.activity_welcome, null);
        TextView jump = root.findViewById(R.id.tv_jump);
        assertNotNull(jump);
        assertEquals("str_1307", app.getString(R.string.str_1307));
    }
}
