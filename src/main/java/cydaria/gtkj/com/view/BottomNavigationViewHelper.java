package cydaria.gtkj.com.view;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * 底部导航: every item shows its title, and items do not shift when one is selected.
 */
public class BottomNavigationViewHelper {

    /**
     * Labels always show and items stay in place, whatever the item count. In the default mode,
     * with more than three items, only the selected item shows its label.
     */
    public static void disableShiftModeAndroidX(BottomNavigationView navigationView) {
        navigationView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        navigationView.setItemHorizontalTranslationEnabled(false);
    }
}
