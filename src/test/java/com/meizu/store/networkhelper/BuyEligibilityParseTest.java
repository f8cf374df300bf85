/*
 * Checks that the two purchase-eligibility helpers each turn a response body into a yes-or-no
 * answer, each reading its own success marker before trusting the data flag.
 */
package com.meizu.store.networkhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyEligibilityParseTest {

    @Test
    public void eduBuyReadsDataOnlyWhenSuccessful() {
        EduBuyNetHelper helper = new EduBuyNetHelper();
        // A body wrapped in parentheses is still accepted. The answer is true only when success
        // and data are both true; a false success, a missing data field or a body that is not JSON
        // each give false.
        assertTrue(helper.parseBody("({\"success\":true,\"data\":true})"));
        assertFalse(helper.parseBody("{\"success\":false,\"data\":true}"));
        assertFalse(helper.parseBody("{\"success\":true}"));
        assertFalse(helper.parseBody("not json"));
    }

    @Test
    public void groupBuyRefusesOn401() {
        GroupBuyNetHelper helper = new GroupBuyNetHelper();
        // Code 200 with data true gives true. Code 401, or no code at all, gives false even though
        // data is true.
        assertTrue(helper.parseBody("({\"code\":200,\"data\":true})"));
        assertFalse(helper.parseBody("{\"code\":401,\"data\":true}"));
        assertFalse(helper.parseBody("{\"data\":true}"));
    }
}
