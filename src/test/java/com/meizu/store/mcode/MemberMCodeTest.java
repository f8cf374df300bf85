/*
 * Opens the M-code task and flow screens against StoreServer and reads back what they show. On the
 * task screen, waitFor steps through three stages in order: the total in the subtitle, then a task
 * fragment with a created view, then its list reaching three items. The second item's task name is
 * then compared. On the flow screen, the list must hold at least two items before the second
 * record's remark is compared. Rows are read as FlowItem data from ViewDataWrapperMultiAdapter,
 * not from laid-out views.
 */
package com.meizu.store.mcode;

import static org.junit.Assert.assertEquals;
import static testsupport.Views.find;
import static testsupport.Waits.waitFor;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.adapter.ViewDataWrapperMultiAdapter;
import com.meizu.store.bean.bbs.MemberIntegralFlow;
import com.meizu.store.bean.bbs.MemberIntegralTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServer;
import v4.FlowItem;

/** The M-code screens reach the stand-in through their own client and show what it serves. */
@RunWith(RobolectricTestRunner.class)
public class MemberMCodeTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theTaskScreenShowsTheServedTasks() throws Exception {
        MemberMCodeTaskActivity activity = Robolectric.buildActivity(MemberMCodeTaskActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.subtitle_text);
        // contentEquals compares the view's CharSequence directly; the wait ends once the total
        // 320 is shown.
        waitFor(() -> "320".contentEquals(total.getText()));
        // A fragment can exist before its view does, so the wait is for a page with a view.
        waitFor(() -> taskPage(activity) != null);
        RecyclerView tasks = find(taskPage(activity).requireView(), RecyclerView.class);
        waitFor(() -> tasks.getAdapter().getItemCount() == 3);
        // The list has no layout manager (its layout names none), so its rows are read from the adapter.
        FlowItem task = ((ViewDataWrapperMultiAdapter) tasks.getAdapter()).getData().get(1);
        assertEquals("浏览商城", ((MemberIntegralTask) task.getData()).getTaskName());
    }

    /**
     * Returns the first MemberMCodeTaskFragment whose view exists, or null while none has one;
     * that null keeps waitFor polling.
     */
    private static Fragment taskPage(MemberMCodeTaskActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MemberMCodeTaskFragment && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void theFlowScreenShowsTheServedFlow() throws Exception {
        MemberMCodeFlowActivity activity = Robolectric.buildActivity(MemberMCodeFlowActivity.class).setup().get();
        RecyclerView flow = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // At least two, because index 1 is read below; the flow may hold more.
        waitFor(() -> flow.getAdapter() != null && flow.getAdapter().getItemCount() >= 2);
        FlowItem record = ((ViewDataWrapperMultiAdapter) flow.getAdapter()).getData().get(1);
        assertEquals("完善资料", ((MemberIntegralFlow) record.getData()).getRemark());
    }
}
