/*
 * Checks how DefaultHandlerPipeline adds and dispatches to handlers. Each test handler logs every
 * handle call to the shared calls list and answers isHandled with a fixed flag. The tests expect
 * only the first accepting handler to receive both dispatch forms. They also expect no call when
 * none accepts, a duplicate name to throw while keeping the first handler, and a null in
 * addHandlers to keep the handler after it out.
 */
package com.meizu.upspushsdklib.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DefaultHandlerPipelineTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Each handler is non-terminal; the four-argument handle logs name:action:data:extra and the
     * two-argument one logs name:action.
     */
    private Handler handler(String name, boolean takes) {
        return new Handler() {
            @Override public String getName() { return name; }
            @Override public boolean isTerminal() { return false; }
            @Override public boolean isHandled(HandlerContext ctx) { return takes; }
            @Override public void handle(HandlerContext ctx, String action, String data, String extra) {
                calls.add(name + ":" + action + ":" + data + ":" + extra);
            }
            @Override public void handle(HandlerContext ctx, String action) { calls.add(name + ":" + action); }
        };
    }

    @Test
    public void dispatchGoesToTheFirstAddedHandlerThatTakesIt() {
        DefaultHandlerPipeline pipeline = new DefaultHandlerPipeline();
        // OPPO also accepts but receives nothing, since dispatch stops at the first taker, MEIZU.
        pipeline.addHandlers(handler("XIAOMI", false), handler("MEIZU", true), handler("OPPO", true));

        pipeline.dispatch("click", "data", "extra");
        pipeline.dispatch("register");

        assertEquals(List.of("MEIZU:click:data:extra", "MEIZU:register"), calls);
    }

    @Test
    public void nothingTakesTheActionWhenNoHandlerDoes() {
        DefaultHandlerPipeline pipeline = new DefaultHandlerPipeline();
        pipeline.addHandlers(handler("XIAOMI", false));

        pipeline.dispatch("click", "data", "extra");

        assertEquals(List.of(), calls);
    }

    @Test
    public void aDuplicateNameIsRejectedAndLeavesTheChainAsItWas() {
        DefaultHandlerPipeline pipeline = new DefaultHandlerPipeline();
        pipeline.addHandler("MEIZU", handler("MEIZU", false));
        try {
            // This second handler would accept, so any entry in calls would show it had joined
            // despite the rejection.
            pipeline.addHandler("MEIZU", handler("second", true));
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // The only handler, the first MEIZU one, declines, so calls stays empty.
        pipeline.dispatch("click");

        assertEquals(List.of(), calls);
    }

    @Test
    public void aNullHandlerEndsTheAdding() {
        DefaultHandlerPipeline pipeline = new DefaultHandlerPipeline();
        // The OPPO handler after the null would accept, so an empty calls list shows it was never
        // added.
        pipeline.addHandlers(handler("XIAOMI", false), null, handler("OPPO", true));

        pipeline.dispatch("click");

        assertEquals(List.of(), calls);
    }
}
