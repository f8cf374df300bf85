package com.meizu.store.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Every binding layout inflates, its binding class finds each bound view in the type it casts
     * to, and a first bind pass with no variables set runs through.
     */
    @Test
    public void everyBindingLayoutBindsToItsBindingClass() throws Exception {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            // Left out until base.web.CommonWebView, which this layout inflates, is in the build.
            if (field.getName().equals("activity_point_gift_detail")) {
                continue;
            }
            // Left out: FlashSaleLayout, which this layout holds, inflates its own rows by a raw
            // resource id that no resource here carries.
            if (field.getName().equals("home_item_flash_sale_layout")) {
                continue;
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName("com.meizu.store.databinding." + camelCase(field.getName()) + "BindingImpl");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                View root = LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), false);
                Constructor<?> constructor = bindingClass.getConstructor(DataBindingComponent.class, View.class);
                ViewDataBinding binding = (ViewDataBinding) constructor.newInstance(null, root);
                binding.executePendingBindings();
                bound++;
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        assertTrue(bound > 10);
    }

    private static String camelCase(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
