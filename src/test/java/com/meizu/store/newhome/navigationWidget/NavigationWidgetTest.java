/*
 * Builds a NavigationWidget with the visible navigation items, selection at 0 and a listener that
 * records each event as text. It then clicks the third tab's view directly to check when a tap
 * counts as a new selection and when as a reselection.
 */
package com.meizu.store.newhome.navigationWidget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.NavigationItem;

@RunWith(RobolectricTestRunner.class)
public class NavigationWidgetTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void aTapSelectsAnotherTabOrReselectsTheShownOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavigationWidget widget = new NavigationWidget(activity, null);
        widget.setItems(Arrays.asList(NavigationItem.getVisibleItems()), 0, new NavigationWidget.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                events.add("selected " + position);
            }

            @Override
            public void onItemReselected(int position) {
                events.add("reselected " + position);
            }
        });
        ViewGroup tabs = widget.findViewById(R.id.navigation_container);

        // Selection starts at 0, so the first tap on tab 2 is a selection; after
        // setSelectPosition(2) the same tap is a reselection. setSelectPosition(9), past the five
        // tabs, still leaves the next tap reported as reselected 2.
        tabs.getChildAt(2).performClick();
        widget.setSelectPosition(2);
        tabs.getChildAt(2).performClick();
        widget.setSelectPosition(9);
        tabs.getChildAt(2).performClick();

        assertEquals(Arrays.asList("selected 2", "reselected 2", "reselected 2"), events);
        assertEquals(5, tabs.getChildCount());
        assertEquals("发现", ((TextView) tabs.getChildAt(2).findViewById(R.id.nav_title)).getText().toString());
    }
}
