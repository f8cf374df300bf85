package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.appbar.AppBarLayout;

import com.meizu.upspushsdklib.PushCompany;
import com.meizu.upspushsdklib.PushEvent;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.receiver.dispatch.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storeserver.StoreServer;

/**
 * Runs the app the way a device would, under Robolectric: starts the store-server stand-in,
 * launches the launcher activity (or the activity named first on the command line, with string
 * extras key=value), runs the main looper with its clock moving, prints the texts on screen and
 * writes start.png. Each line then read from the input is what the user does (see {@link #act}),
 * and the screen is shown again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = Start.Engine.class)
public class Start {
    private static final long STEP = 50;

    /**
     * A web view's engine: once an address it loads is there, the page's life (started, progress up
     * to 100, committed, finished) reaches the clients the app set on the view, on the main looper;
     * a "javascript:" address runs in the page shown and loads no page.
     */
    @Implements(WebView.class)
    public static class Engine extends ShadowWebView {
        public Engine() {
            performSuccessfulPageLoadClientCallbacks();
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            if (url != null && url.startsWith("javascript:")) {
                evaluateJavascript(url.substring(11), null);
            } else {
                super.loadUrl(url, additionalHttpHeaders);
            }
        }
    }

    public static void main(String[] commandLine) {
        // The test runs in Robolectric's own class loader, so the arguments go by a property.
        System.setProperty("start.args", String.join("\n", commandLine));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // bindService creates the app's own service and hands on its binder, as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity on the stack, with the intent that started it and the result code asked. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private Context context;
    private Intent asked;
    private Activity askedBy;
    private int toastsShown;

    @Test
    public void run() throws Exception {
        StoreServer.start();
        context = ApplicationProvider.getApplicationContext();
        knowPermissionGroups();
        registerReceivers();
        String joined = System.getProperty("start.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        Intent intent;
        int first = 0;
        if (args.length > 0 && !args[0].contains("=")) {
            intent = new Intent(context, Class.forName(args[0]));
            first = 1;
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        for (int i = first; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        open(intent, -1);
        settle();
        show();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            if (!line.trim().isEmpty() && act(line.trim())) {
                settle();
                show();
            }
        }
    }

    /**
     * Does what one input line says: "back" presses the back key; "allow" or "deny" answers the
     * permission request shown; "type FIELD=TEXT" types TEXT into the edit field whose hint (or id
     * name) is FIELD; "enter FIELD" sends the keyboard's action key (search, done) to that field;
     * "scroll" scrolls the screen's list down; "push URL" taps a push notification carrying URL;
     * "link URL" taps a link to URL in the web page shown; "start" opens the app again once it has
     * closed; any other line taps the view showing that text. Says so and answers false when nothing
     * shows what the line names.
     */
    private boolean act(String command) {
        if (stack.isEmpty() || command.equals("start")) {
            if (!stack.isEmpty() || !command.equals("start")) {
                System.out.println("(\"start\" opens the app again once it has closed)");
                return false;
            }
            open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), -1);
            return true;
        }
        if (command.startsWith("push ")) {
            // The push service hands the tapped notification to the app's receiver.
            UpsPushMessage message = UpsPushMessage.builder().setCompany(PushCompany.MEIZU)
                    .setContent(command.substring(5).trim()).build();
            MessageDispatcher.dispatch(context, message, PushEvent.NOTIFICATION_CLICK);
            return true;
        }
        if (command.startsWith("link ")) {
            WebView page = null;
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0 && page == null; i--) {
                page = webView(roots.get(i));
            }
            if (page == null) {
                System.out.println("(no web page shows)");
                return false;
            }
            // The page's web view client decides, as for a link tapped in the page; else the page loads it.
            String url = command.substring(5).trim();
            if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap(url))) {
                page.loadUrl(url);
            }
            return true;
        }
        if (command.equals("back")) {
            List<View> roots = windows();
            View window = roots.get(roots.size() - 1);
            if (roots.size() == 1) {
                top().onBackPressed();
            } else {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            return true;
        }
        if (command.equals("scroll")) {
            List<View> roots = windows();
            View list = scrollable(roots.get(roots.size() - 1));
            if (list == null) {
                System.out.println("(nothing scrolls)");
                return false;
            }
            // As a finger's drag: the nested-scrolling parents (a collapsing header) take their part first, the list the rest.
            int dy = list.getHeight() * 2 / 3;
            int[] consumed = new int[2];
            if (list.startNestedScroll(View.SCROLL_AXIS_VERTICAL)) {
                list.dispatchNestedPreScroll(0, dy, consumed, null);
            }
            list.scrollBy(0, dy - consumed[1]);
            list.stopNestedScroll();
            return true;
        }
        if (asked != null && (command.equals("allow") || command.equals("deny"))) {
            boolean allow = command.equals("allow");
            String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[permissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) {
                shadowOf((android.app.Application) context).grantPermissions(permissions);
            } else {
                shadowOf((android.app.Application) context).denyPermissions(permissions);
            }
            Intent request = asked;
            asked = null;
            // The prompt's answer reaches the activity as the platform delivers it, which ends its request.
            shadowOf(askedBy).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            return true;
        }
        if (command.startsWith("type ") || command.startsWith("enter ")) {
            boolean typing = command.startsWith("type ");
            String rest = command.substring(command.indexOf(' ') + 1);
            int eq = typing ? rest.indexOf('=') : -1;
            String name = eq < 0 ? rest : rest.substring(0, eq);
            EditText field = null;
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0 && field == null; i--) {
                field = field(roots.get(i), name);
            }
            if (field == null || (typing && eq < 0)) {
                System.out.println("(no edit field \"" + name + "\")");
                return false;
            }
            field.requestFocus();
            if (typing) {
                field.setText(rest.substring(eq + 1));
                field.setSelection(field.length());
            } else {
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            }
            return true;
        }
        View target = find(windows(), command);
        if (target == null) {
            System.out.println("(nothing shows \"" + command + "\")");
            return false;
        }
        // A row of a list (a dialog's items) is tapped through its list, as a touch on it is.
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else if (target.isClickable()) {
            target.performClick();
        } else {
            // A view that takes no clicks (a picture grid) gets a finger's touch at its middle.
            int[] at = new int[2];
            target.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
                target.getRootView().dispatchTouchEvent(touch);
                touch.recycle();
            }
        }
        return true;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    /** Opens the activity an intent names, or the one the manifest resolves it to, on top. */
    private void open(Intent intent, int requestCode) {
        Intent started = new Intent(intent);
        if (started.getComponent() == null) {
            ResolveInfo resolved = context.getPackageManager().resolveActivity(started, 0);
            if (resolved == null) {
                System.out.println("(nothing opens " + intent.toUri(0) + ")");
                return;
            }
            started.setComponent(new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name));
        }
        Class<?> type;
        try {
            type = Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("(nothing opens " + intent.toUri(0) + ")");
            return;
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, started).setup();
        stack.add(new Entry(controller, intent, requestCode));
        if (below != null) {
            below.controller.stop();
        }
    }

    /**
     * Runs the main looper for a while, moving its clock along with the time waited, so that
     * delayed work runs when due; opens the activities the app starts and closes those it finishes.
     */
    private void settle() throws Exception {
        long end = System.nanoTime() + Long.getLong("start.wait", 3000L) * 1_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            follow();
            Thread.sleep(STEP);
        } while (System.nanoTime() < end && !stack.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() throws Exception {
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next; !stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            shadowOf(top()).getNextStartedActivity();
            started.add(next);
        }
        Collections.reverse(started);
        for (IntentForResult next : started) {
            // The system's permission prompt is answered by an input line (see act).
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                asked = next.intent;
                askedBy = top();
            } else if (!answerPicture(next)) {
                open(next.intent, next.requestCode);
            }
        }
        if (!stack.isEmpty() && shadowOf(top()).isTaskMovedToBack()) {
            // The app's task went to the background: the device reclaims it there, closing its screens.
            stack.get(stack.size() - 1).controller.pause().stop();
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).controller.destroy();
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                entry.controller.pause();
            }
            if (i > 0) {
                Entry below = stack.get(i - 1);
                if (wasTop) {
                    below.controller.restart();
                }
                if (entry.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(entry.activity());
                    shadowOf(below.activity()).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
                }
                if (wasTop) {
                    below.controller.resume();
                }
            }
            entry.controller.stop().destroy();
        }
    }

    /**
     * Answers a request for a picture (pick or get content of an image, or image capture into an
     * output URI) with a small image of its own, as the device's gallery or camera app does.
     */
    private boolean answerPicture(IntentForResult next) throws Exception {
        String action = next.intent.getAction();
        Uri output = next.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean capture = MediaStore.ACTION_IMAGE_CAPTURE.equals(action) && output != null;
        if (!capture && !((Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))
                && String.valueOf(next.intent.getType()).startsWith("image/"))) {
            return false;
        }
        Uri picture = capture ? output : Uri.fromFile(File.createTempFile("picture", ".png"));
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        // The camera app writes through the asking app's provider, the gallery holds its own file.
        try (OutputStream out = capture ? context.getContentResolver().openOutputStream(picture) : new FileOutputStream(picture.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(a picture is " + (capture ? "taken" : "picked") + ": " + picture + ")");
        shadowOf(top()).receiveResult(next.intent, Activity.RESULT_OK, capture ? null : new Intent().setData(picture));
        return true;
    }

    /** A tap on a link to the URL in a page, as a web view hands it to its client. */
    private static WebResourceRequest tap(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The activity's window and the dialogs and popup windows shown over it, bottom first. */
    private List<View> windows() {
        Activity activity = top();
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        Set<IBinder> owners = new HashSet<>();
        owners.add(activity.getActivityToken());
        owners.add(decor.getWindowToken());
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view != decor && view.isShown() && view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && owners.contains(((WindowManager.LayoutParams) view.getLayoutParams()).token)) {
                roots.add(view);
                owners.add(view.getWindowToken());
            }
        }
        return roots;
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        List<String> toasts = ShadowToast.shownToastCount() > toastsShown
                ? Collections.singletonList(ShadowToast.getTextOfLatestToast()) : Collections.emptyList();
        toastsShown = ShadowToast.shownToastCount();
        List<View> roots = windows();
        // Drawing first ends scrolls in flight (a pager moves in computeScroll), so the texts printed are those drawn.
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (View root : roots.subList(1, roots.size())) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                    root.getWidth(), root.getHeight(), screen, params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + top().getClass().getName());
        for (View root : roots) {
            printTexts(root);
        }
        for (String toast : toasts) {
            System.out.println("(toast: " + toast + ")");
        }
        if (asked != null) {
            System.out.println("(the app asks for " + String.join(", ", asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny)");
        }
        System.out.println("(start.png written)");
    }

    /** The platform's permission groups, as a device's package manager knows them. */
    private void knowPermissionGroups() {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        String[][] groups = {{"LOCATION", "location"}, {"CAMERA", "camera"}, {"MICROPHONE", "microphone"},
                {"STORAGE", "storage"}, {"CONTACTS", "contacts"}, {"CALENDAR", "calendar"}, {"PHONE", "phone"},
                {"NEARBY_DEVICES", "nearby_devices"}, {"READ_MEDIA_VISUAL", "readMediaVisual"},
                {"READ_MEDIA_AURAL", "readMediaAural"}, {"NOTIFICATIONS", "notifications"}};
        for (String[] group : groups) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + group[0];
            info.packageName = "android";
            info.labelRes = Resources.getSystem().getIdentifier("permgrouplab_" + group[1], "string", "android");
            packageManager.addPermissionGroupInfo(info);
        }
    }

    /** The receivers the manifest declares get the broadcasts their filters take, as on a device. */
    private void registerReceivers() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        for (ActivityInfo receiver : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            BroadcastReceiver instance = (BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor().newInstance();
            for (IntentFilter filter : shadowOf(packageManager).getIntentFiltersForReceiver(new ComponentName(context, receiver.name))) {
                context.registerReceiver(instance, filter, Context.RECEIVER_EXPORTED);
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        // Robolectric's web view draws no page: the address it shows stands for it.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            System.out.println("(web page " + shadowOf((WebView) view).getLastLoadedUrl() + ")");
        }
        String text = view instanceof TextView ? shownText((TextView) view) : "";
        if (text.length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(text);
        } else if (view.getContentDescription() != null && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** The text a view shows: its own, or its hint while it has none. */
    private static String shownText(TextView view) {
        CharSequence text = view.getText();
        if ((text == null || text.length() == 0) && view.getHint() != null) {
            text = view.getHint();
        }
        return String.valueOf(text).trim();
    }

    /** The outermost shown view that can scroll further down, or a list whose drag still collapses a header above it. */
    private static View scrollable(View view) {
        if (!view.isShown()) {
            return null;
        }
        boolean collapses = view instanceof ScrollingView && view.isNestedScrollingEnabled()
                && ((ScrollingView) view).computeVerticalScrollRange() > 0 && collapsingHeader(view);
        if ((view.canScrollVertically(1) || collapses) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a CoordinatorLayout around the view holds an AppBarLayout that has not yet collapsed all the way. */
    private static boolean collapsingHeader(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            for (int i = 0; parent instanceof CoordinatorLayout && i < ((ViewGroup) parent).getChildCount(); i++) {
                View child = ((ViewGroup) parent).getChildAt(i);
                if (child instanceof AppBarLayout && child.getTop() > -((AppBarLayout) child).getTotalScrollRange()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown web view. */
    private static WebView webView(View view) {
        if (!view.isShown() || view instanceof WebView) {
            return view.isShown() ? (WebView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown edit field with the given hint or id name. */
    private static EditText field(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            if ((hint != null && name.equals(hint.toString().trim()))
                    || (view.getId() > 0 && name.equals(view.getResources().getResourceEntryName(view.getId())))) {
                return (EditText) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view whose text (or, with none, its description) is the given one, or a clickable parent of it. */
    private static View find(List<View> roots, String text) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        String shown = view instanceof TextView ? shownText((TextView) view) : "";
        boolean named = shown.length() > 0 ? text.equals(shown) : text.equals(String.valueOf(view.getContentDescription()));
        if (named && view.getGlobalVisibleRect(new Rect())) {
            // A picture named by its description is touched where it shows.
            if (shown.length() == 0 && !view.isClickable() && !(view instanceof CompoundButton)) {
                return view;
            }
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View && !(clickable.getParent() instanceof AdapterView)) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        return null;
    }
}
