/*
 * Turns off the shifting behaviour of a BottomNavigationView so the items stop shifting. It writes
 * the private mShiftingMode field through reflection, then resets each item's own mode.
 */
package common.navigation;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavUtils {

    public static void disableShiftMode(BottomNavigationView view) {
        // The first child is expected to be a BottomNavigationMenuView; otherwise the cast throws
        // ClassCastException, which the catch below does not handle.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated

                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field does not exist or cannot be written, the error is only printed and the
            // bar keeps its shifting mode.
            e.printStackTrace();
        }

    }

}
