/*
 * Drives the address editor's paste-to-analyse flow against the local StoreServer. analyse pastes
 * text and taps the analyse control. filledIn then confirms the AnalyseResult dialog and reads the
 * form back in a fixed order, so a test can compare whole addresses as joined strings. The picture
 * case skips the camera and crop screens by handing the editor the crop screen's result directly.
 */
package com.meizu.store.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

import storeserver.StoreServer;

/**
 * The address analysis through the edit screen: a pasted text fills the form with its own name,
 * phone, region (down to the street it names) and detail; a text or a picture in which nothing is
 * recognised shows the unrecognised message.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressAnalysisTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    private static AddressEditActivity analyse(String pasted) {
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Idling lets the editor finish its start-up work before the text is pasted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edit_text_second)).setText(pasted);
        editor.findViewById(R.id.extended_text_view_first).performClick();
        return editor;
    }

    private static String[] filledIn(String pasted) throws Exception {
        AddressEditActivity editor = analyse(pasted);
        // The result dialog appears only after the analysis returns, so the test polls for its
        // tag.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("AnalyseResult") != null);
        DialogFragment result = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("AnalyseResult");
        result.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] form = new String[4];
        // The order is name, phone, region and detail, which matches the parts joined in the
        // assertions.
        int[] ids = {R.id.edit_text_third, R.id.edit_text_fourth, R.id.text_view_title, R.id.edit_text_first};
        for (int i = 0; i < ids.length; i++) {
            form[i] = ((TextView) editor.findViewById(ids[i])).getText().toString();
        }
        return form;
    }

    @Test
    public void twoPastedAddressesFillTheFormWithTheirOwnParts() throws Exception {
        // The first text reads name, phone, then address. The form gets 赵六, 13700000004, the
        // region split into four levels down to 粤海街道, and 科技园3栋 as the detail.
        assertEquals(String.join("|", "赵六", "13700000004", "广东省 深圳市 南山区 粤海街道", "科技园3栋"),
                String.join("|", filledIn("赵六 13700000004 广东省深圳市南山区粤海街道科技园3栋")));
        // Here the address comes first and the name and phone follow after a full-width comma, yet
        // each part lands in its own field. For Beijing, 北京市 fills both the province level and the
        // city level.
        assertEquals(String.join("|", "孙七", "15912345678", "北京市 北京市 朝阳区 建外街道", "光华路8号"),
                String.join("|", filledIn("北京市朝阳区建外街道光华路8号 孙七，15912345678")));
    }

    @Test
    public void nothingRecognisedInATextOrAPictureShowsTheMessage() throws Exception {
        analyse("今天天气不错");
        waitFor(() -> "未识别到有效信息".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toasts makes the second wait need a new toast instead of the one the text
        // left.
        ShadowToast.reset();
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        File picture = new File(editor.getCacheDir(), "address.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 8 by 8 picture has nothing in it to recognise.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropped picture comes back as the crop screen hands it back.
        Intent cropped = new Intent().putExtra("crop_image", Uri.fromFile(picture));
        // onActivityResult is protected on Activity, so reflection calls it with request code 1001
        // and a success result.
        ReflectionHelpers.callInstanceMethod(Activity.class, editor, "onActivityResult", ClassParameter.from(int.class, 1001),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, cropped));
        waitFor(() -> "未识别到有效信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
