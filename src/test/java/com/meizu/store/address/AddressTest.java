/*
 * Exercises the address list and edit screens against the local StoreServer. The list shows two
 * addresses and opens one in the editor, and deleting asks first through an OptionDialog. A new
 * address is checked for its name and phone. The picture option sends a picked or captured picture
 * on to the crop screen, and the region picker fills the region in four levels. pictureOption
 * answers the activity that a sheet option starts, so the editor moves on to the crop screen.
 */
package com.meizu.store.address;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServer;
import testsupport.FileProviders;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theListShowsTheAddressesAndEditOpensOneFilledIn() throws Exception {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_addresses);
        // Addresses arrive from the server after start, so the test polls the count.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("张三", ((TextView) Views.row(rows, 0).findViewById(R.id.tvAddressName)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.textViewEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), edit.getComponent().getClassName());
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.edit_text_third);
        // The editor fills its fields after loading, so the test waits for the name before reading
        // the phone.
        waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals("13800000001", ((EditText) editor.findViewById(R.id.edit_text_fourth)).getText().toString());
    }

    @Test
    public void deletingAnAddressAsksAndOnlyTheConfirmDeletes() throws Exception {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_addresses);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.getChildAt(0).findViewById(R.id.textViewEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        waitFor(() -> "张三".equals(((EditText) editor.findViewById(R.id.edit_text_third)).getText().toString()));
        // The two passes pair each button with its label. The first taps 取消 on firstOption, which
        // must leave the editor open. The second taps 确定 on secondOption, which deletes.
        int[] buttons = {R.id.firstOption, R.id.secondOption};
        String[] answers = {"取消", "确定"};
        for (int i = 0; i < buttons.length; i++) {
            // On the second pass, this proves that the cancel in the first pass did not close the
            // editor.
            assertFalse(editor.isFinishing());
            editor.findViewById(R.id.extended_text_view_third).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is looked up again on each pass, after the delete tap shows it.
            View dialog = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("OptionDialog")).requireView();
            assertEquals("确定删除该收货地址吗？", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
            TextView button = dialog.findViewById(buttons[i]);
            assertEquals(answers[i], button.getText().toString());
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(editor::isFinishing);
        // The editor's RESULT_OK is handed to the list, after which the list's count drops to one.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNewAddressNeedsANameAndAnElevenDigitPhone() throws Exception {
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Idling lets the editor finish setting up before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View nameHint = editor.findViewById(R.id.text_view_fourth);
        View phoneHint = editor.findViewById(R.id.text_view_sixth);

        // Tapping save with an empty name shows the name hint.
        editor.findViewById(R.id.text_view_eighth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, nameHint.getVisibility());

        EditText phone = editor.findViewById(R.id.edit_text_fourth);
        // Seven digits are too few, so the phone hint shows. Eleven digits hide it, and no idle is
        // needed between setting the text and checking.
        phone.setText("1380000");
        assertEquals(View.VISIBLE, phoneHint.getVisibility());
        phone.setText("13800000003");
        assertEquals(View.GONE, phoneHint.getVisibility());
    }

    /** Taps 图片识别 and the sheet's option with the given word, and answers the intent it starts. */
    private static Intent pictureOption(AddressEditActivity editor, String word, Intent answer) {
        editor.findViewById(R.id.extended_text_view_fifth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ImageOption");
        ((View) Views.findText(sheet.requireView(), word)).performClick();
        // The option starts an activity for a result, and receiving the answer as RESULT_OK makes
        // the editor act on it.
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is returned so that the caller can check its action or extras.
        return asked;
    }

    @Test
    public void aPickedPictureGoesToTheCropScreen() throws Exception {
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        Uri picture = Uri.parse("file:///sdcard/DCIM/address.png");
        // The album option starts ACTION_PICK, and answering with a picture's URI leads on to the
        // crop screen.
        assertEquals(Intent.ACTION_PICK, pictureOption(editor, "从相册选择", new Intent().setData(picture)).getAction());
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the picked URI unchanged as image_uri.
        assertEquals(picture, crop.getParcelableExtra("image_uri"));
    }

    @Test
    public void theCameraSavesIntoTheAppsOwnFileProvider() throws Exception {
        FileProviders.reset();
        // With the camera permission granted, the camera option starts a capture at once instead
        // of asking.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // The capture writes to its EXTRA_OUTPUT URI, so it is answered with no intent at all.
        Intent capture = pictureOption(editor, "拍照", null);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI carries the app's own FileProvider authority, and the crop screen
        // receives that same URI as image_uri.
        assertEquals("com.meizu.store.fileprovider", output.getAuthority());
        assertEquals(output, shadowOf(editor).getNextStartedActivityForResult().intent.getParcelableExtra("image_uri"));
    }

    @Test
    public void theRegionPickerOpensAsASheetAndFillsTheChosenRegion() throws Exception {
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the region title opens the RegionSelect sheet.
        editor.findViewById(R.id.text_view_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddressRegionSelectDialog sheet = (AddressRegionSelectDialog) editor.getSupportFragmentManager().findFragmentByTag("RegionSelect");
        RecyclerView regions = sheet.requireView().findViewById(R.id.rv_region);
        // Each pass picks one level, from province down to street, and waits until the list holds
        // the next level's name.
        for (String name : new String[] {"广东省", "深圳市", "南山区", "粤海街道"}) {
            waitFor(() -> Views.row(regions, 0) != null && Views.findText(regions, name) != null);
            ((View) Views.findText(regions, name).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The chosen names show joined by spaces, province first.
        waitFor(() -> "广东省 深圳市 南山区 粤海街道".equals(((TextView) editor.findViewById(R.id.text_view_title)).getText().toString()));
    }
}
