/*
 * Binds one StoreBankCardItem, parsed from JSON, through BankCardItemAdapter in a real
 * RecyclerView and checks the shown row and the unbind callback. The list is measured and laid out
 * by hand so the row's view holder exists before it is looked up.
 */
package com.meizu.store.screen.bank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.detail.StoreBankCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;
import kotlin.Unit;

/**
 * A bound bank card row: bank name with the masked number, and the unbind tap.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardItemAdapterTest {

    @Test
    public void aCardShowsItsBankAndTheUnbindTapNamesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<StoreBankCardItem> cards = new ArrayList<>();
        cards.add(new JsonConverter().fromJson(
                "{\"id\":1,\"bankName\":\"Example Bank\",\"maskedAccNo\":\"**** 1234\"}", StoreBankCardItem.class));
        // A one-element array lets the lambda record the item it was called with; the callback
        // returns Unit.INSTANCE because it is a Kotlin function type.
        final StoreBankCardItem[] unbound = {null};
        BankCardItemAdapter adapter = new BankCardItemAdapter(cards, (position, item) -> {
            unbound[0] = item;
            return Unit.INSTANCE;
        });

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        BankCardViewHolder holder = (BankCardViewHolder) list.findViewHolderForAdapterPosition(0);

        assertEquals(1, adapter.getItemCount());
        // The bank name and the masked number are joined by three spaces in the row's
        // card_bank_name text.
        assertEquals("Example Bank   **** 1234",
                ((TextView) holder.itemView.findViewById(R.id.card_bank_name)).getText().toString());
        // Tapping the card-number view calls the unbind callback with the bound item, which is
        // then compared with the listed card.
        holder.getCardNumberView().performClick();
        assertEquals(cards.get(0), unbound[0]);
    }
}
