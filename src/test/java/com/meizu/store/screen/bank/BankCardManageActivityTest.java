/*
 * Opens BankCardManageActivity against StoreServer, which serves two bound cards, and unbinds
 * cards through the confirm dialog that a tap on a row's card_number view opens. Both tests wait
 * for the list's item count to change after the positive button is pressed, because the row is
 * removed only after asynchronous work.
 */
package com.meizu.store.screen.bank;


import static testsupport.Waits.waitFor;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import storeserver.StoreServer;
import testsupport.Views;

/**
 * The bound bank cards the stand-in serves are listed, and a confirmed unbind takes the card off
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardManageActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theCardsAreListedAndAConfirmedUnbindRemovesOne() throws Exception {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.card_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        Views.row(list, 0).findViewById(R.id.card_number).performClick();
        // ShadowDialog.getLatestDialog returns the dialog shown most recently, so it must be read
        // right after the tap that opened it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCardTappedBeforeAnEarlierCardIsRemovedUnbindsItself() throws Exception {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.card_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        Views.row(list, 0).findViewById(R.id.card_number).performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both dialogs are opened before either is confirmed, so the second dialog is created
        // while its card is still at position 1. Confirming it after the first removal must still
        // unbind that card rather than whatever now sits at its old position.
        Views.row(list, 1).findViewById(R.id.card_number).performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
