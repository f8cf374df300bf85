/*
 * Sends push actions through a doubly linked chain of handlers that sits between a fixed head
 * (ContextHandler) and a fixed tail (TerminalHandler). Each added handler is wrapped in a
 * NamedHandler, recorded in a map by its name, and spliced in just before the tail. Handlers
 * therefore run in the order they were added. Both dispatch methods enter the chain at the head.
 * Handler names must be unique within one pipeline.
 */
package com.meizu.upspushsdklib.handler;

import android.content.Context;

import com.meizu.upspushsdklib.PushCompany;

import java.util.HashMap;
import java.util.Map;

final class DefaultHandlerPipeline implements Pipeline {
    private AbstractHandler head;
    private AbstractHandler tail;

    private Context context;
    private Map<String, AbstractHandler> handlers = new HashMap<>();

    public DefaultHandlerPipeline() {
        // The head is built while context is still null, so the ContextHandler constructor reads
        // null from getContext().
        head = new ContextHandler(this);
        tail = new TerminalHandler(this);
        // Linking head and tail directly gives an empty pipeline a complete chain that dispatch
        // can walk.
        head.next = tail;
        tail.prev = head;
    }

    public DefaultHandlerPipeline(Context context) {
        this();

        // The application context is stored, then copied into the head on the next line, because
        // the head captured null during this().
        this.context = context.getApplicationContext();
        ((ContextHandler) head).context = this.context;
    }

    public void dispatch(String action, String dataString, String extraString) {
        head.dispatch(action, dataString, extraString);
    }

    public void dispatch(String action) {
        head.dispatch(action);
    }

    @Override
    public Pipeline addHandlers(Handler... handlers) {
        // A null array fails at once, and nothing is added.
        if (handlers == null) {
            throw new NullPointerException("handlers not null");
        }

        for (Handler h : handlers) {
            // The first null element ends the loop, so any handlers after it are silently skipped.
            // Handlers before it stay added.
            if (h == null) {
                break;
            }

            // A duplicate name throws partway through, and the handlers already linked by this
            // call stay in the chain.
            addHandler(h.getName(), h);
        }

        return this;
    }

    public Pipeline addHandler(String name, Handler handler) {
        // The check runs before linking, so a duplicate leaves both the chain and the map
        // unchanged. Head and tail are never put in the map, so their names are not checked
        // against.
        checkNotDuplicate(name);
        link(name, new NamedHandler(this, name, handler));
        return this;
    }

    @Override
    public Context getContext() {
        return context;
    }

    // Inserts the handler just before the tail.
    private void link(String name, AbstractHandler h) {
        // Example: from head<->tail, adding A gives head<->A<->tail, and then adding B gives
        // head<->A<->B<->tail.
        AbstractHandler p = tail.prev;
        h.prev = p;
        h.next = tail;
        p.next = h;
        tail.prev = h;
        handlers.put(name, h);
    }

    private void checkNotDuplicate(String name) {
        if (handlers.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate handler name: " + name);
        }
    }

    /**
     * Fixed last link. The three-argument handle throws UnsupportedOperationException, the
     * one-argument handle does nothing, and isHandled reports false.
     */
    static final class TerminalHandler extends AbstractHandler implements Handler {

        public TerminalHandler(DefaultHandlerPipeline pipeline) {
            super(PushCompany.DEFAULT.name(), pipeline);
        }

        @Override
        public void handle(HandlerContext ctx, String action, String dataString, String extraString) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getName() {
            return PushCompany.DEFAULT.name();
        }

        @Override
        public boolean isTerminal() {
            return false;
        }

        @Override
        public void handle(HandlerContext ctx, String action) {
        }

        @Override
        public boolean isHandled(HandlerContext ctx) {
            return false;
        }

        @Override
        public Handler self() {
            return this;
        }
    }

    /**
     * Fixed first link. Both handle methods forward unchanged to ctx.dispatch, and isHandled is
     * always true, so isTerminal is also true.
     */
    static final class ContextHandler extends AbstractHandler implements Handler {
        Context context;

        public ContextHandler(DefaultHandlerPipeline pipeline) {
            super(PushCompany.DEFAULT.name(), pipeline);
            context = pipeline.getContext();
        }

        @Override
        public boolean isTerminal() {
            return this.isHandled(null);
        }

        @Override
        public void handle(HandlerContext ctx, String action, String dataString, String extraString) {
            ctx.dispatch(action, dataString, extraString);
        }

        @Override
        public void handle(HandlerContext ctx, String action) {
            ctx.dispatch(action);
        }

        @Override
        public String getName() {
            return PushCompany.DEFAULT.name();
        }

        @Override
        public boolean isHandled(HandlerContext ctx) {
            return true;
        }

        @Override
        public Handler self() {
            return this;
        }
    }

}
