package ru.bribelia.restaurants;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app in Robolectric: launches the activities the app starts, hands
 * results back to the activity that asked, lets the main looper and background work settle, and
 * reads and works the current screen.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    /** What the device showed outside the screen: notifications posted and toasts. */
    private final List<String> shown = new ArrayList<>();
    private final java.util.Set<Notification> notified = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private int toasts;
    /** Results waiting for the activity they go to, handed over when it resumes. */
    private final Map<Activity, List<Runnable>> results = new java.util.HashMap<>();

    private Intent lastOutside;
    private int playServices = ConnectionResult.SUCCESS;

    /** The app's Rx tasks running now (a request, a database call): settle waits for them. */
    private static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** A device without Google Play services (no map). */
    public AppDriver withoutPlayServices() {
        playServices = ConnectionResult.SERVICE_MISSING;
        return this;
    }

    /** A device where location is allowed and known, with Play services: starts the launcher the manifest declares. */
    public AppDriver launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        location(55.76, 37.618);
        ShadowGoogleApiAvailability.status = playServices;
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, -1);
        return this;
    }

    /** Starts the app's activity the intent names or resolves to, as a link or another app would. */
    public AppDriver launch(Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        }
        start(intent, -1);
        settle();
        return this;
    }

    /** A location fix, delivered to the app's location listener as the fused provider does. */
    public void location(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ((LocationListener) ((RestaurantApp) RuntimeEnvironment.getApplication()).sessionTracker).onLocationChanged(location);
    }

    /** A shake: a strong jolt on the accelerometer, delivered to the listeners registered for it. */
    public void shake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 25, SensorManager.GRAVITY_EARTH}).build(), accelerometer);
        settle();
    }

    /** A push message: its extras delivered to the app's GCM listener service as GCM does. */
    public void push(java.util.Map<String, String> extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (java.util.Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            if (info.serviceInfo.name.startsWith(app.getPackageName())) {
                try {
                    Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class), intent)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The current activity made anew from its saved state, as a rotation does. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** Runs the main looper as time passes until nothing is due or running for half a second (10 s at most). */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (current() != null) {
                // a frame, as the display draws it: scrolls and drawer slides advance in draw()
                draw(current().getWindow().getDecorView());
            }
            boolean moved = follow();
            if (moved || !shadowOf(Looper.getMainLooper()).isIdle() || running.get() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 500) {
                return;
            }
            sleep(25);
        }
    }

    /** Launches what the app started and finishes what it closed; true when the screen changed. */
    private boolean follow() {
        boolean moved = false;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(intent, started.requestCode);
                moved = true;
            } else {
                lastOutside = intent;
                outside.add(describe(intent));
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            if (notified.add(posted.getNotification())) {
                Bundle extras = posted.getNotification().extras;
                shown.add("notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts(); toasts < all.size(); toasts++) {
            shown.add("toast: " + ReflectionHelpers.getField(Shadow.extract(all.get(toasts)), "text"));
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
                moved = true;
            }
        }
        return moved;
    }

    /** The intent and its extras, and the one a chooser offers. */
    private static String describe(Intent intent) {
        String text = intent.toString() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getExtras() != null ? " " + intent.getExtras() : "");
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return chosen == null ? text : text + " -> " + describe(chosen);
    }

    private void start(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // as on a device, the new activity comes up a moment later: what the app just handed to its threads runs meanwhile
            sleep(50);
            for (long end = System.currentTimeMillis() + 2000; running.get() > 0 && System.currentTimeMillis() < end; ) {
                sleep(10);
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    close(stack.size() - 1);
                }
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        results.remove(activity);
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (requestCode >= 0 && index > 0) {
            // as Android does: the result goes to the activity below, when that one resumes
            Activity below = stack.get(index - 1).get();
            ShadowActivity shadow = shadowOf(activity);
            int resultCode = shadow.getResultCode();
            Intent data = shadow.getResultIntent();
            results.computeIfAbsent(below, a -> new ArrayList<>()).add(() -> shadowOf(below).receiveResult(
                    new Intent().setComponent(activity.getComponentName()), resultCode, data));
        }
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
            for (Runnable result : results.getOrDefault(previous.get(), Collections.emptyList())) {
                result.run();
            }
            results.remove(previous.get());
            previous.restart().resume();
        }
    }

    /** The last intent the app started for another app. */
    public Intent lastOutsideIntent() {
        return lastOutside;
    }

    public List<String> takeOutsideIntents() {
        List<String> taken = new ArrayList<>(outside);
        outside.clear();
        return taken;
    }

    /** The notifications posted and toasts shown since the last call. */
    public List<String> takeShown() {
        List<String> taken = new ArrayList<>(shown);
        shown.clear();
        return taken;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the posted notification of that title or text, as on the device: sends its content intent, cancels it when it auto-cancels. */
    public void notification(String titleOrText) {
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (titleOrText.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || titleOrText.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notifications().cancel(posted.getTag(), posted.getId());
                }
                try {
                    notification.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no notification " + titleOrText);
    }

    /** The root views on screen: the activity's window and a dialog shown over it. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        // popup windows (popup menus) shown over it
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(current().getWindowManager())).getViews()) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                roots.add(view);
            }
        }
        return roots;
    }

    /** The current activity and the visible views that have an id or a text. */
    public String screen() {
        StringBuilder out = new StringBuilder("screen: " + current().getClass().getSimpleName() + "\n");
        for (View root : roots()) {
            describe(root, out, 1);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, int depth) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", " ")).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, shown ? depth + 1 : depth);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first shown view whose id name, text or content description is the given one. */
    public View find(String nameOrText) {
        for (View root : roots()) {
            View found = find(root, nameOrText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + nameOrText + " on " + current().getClass().getSimpleName());
    }

    private static View find(View view, String nameOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (nameOrText.equals(idName(view)) || nameOrText.contentEquals(String.valueOf(view.getContentDescription()))
                || (view instanceof TextView && nameOrText.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), nameOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its ancestors that takes a tap. */
    public void tap(String nameOrText) {
        View view = find(nameOrText);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // a list row: the list handles the tap as an item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public void type(String name, String text) {
        ((TextView) find(name)).setText(text);
        settle();
    }

    /** The keyboard's action key (search, done, ...) on the text field. */
    public void enter(String name) {
        TextView field = (TextView) find(name);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Scrolls the list (a RecyclerView) so that its item at the position (or its last) shows, as a swipe would. */
    public void scroll(String name, int position) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find(name);
        list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
        settle();
    }

    /** The latest dialog the current activity shows over itself, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && context == current()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Swipes the pager (a ViewPager) to the page. */
    public void swipe(String name, int page) {
        ((android.support.v4.view.ViewPager) find(name)).setCurrentItem(page);
        settle();
    }

    /** Taps the tab at the position of the tab row (a TabLayout), for tabs shown as icons only. */
    public void tab(String name, int position) {
        ((android.support.design.widget.TabLayout) find(name)).getTabAt(position).select();
        settle();
    }

    /** The back key, as the device delivers it: to the top window (a dialog or popup first), its views, then the activity. */
    public void back() {
        List<View> roots = roots();
        View window = roots.get(roots.size() - 1);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Selects an options-menu item by its id name or title. */
    public void menu(String nameOrTitle) {
        Menu menu = shadowOf(current()).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String name = item.getItemId() > 0 ? current().getResources().getResourceEntryName(item.getItemId()) : null;
            if (nameOrTitle.equals(name) || nameOrTitle.contentEquals(String.valueOf(item.getTitle()))) {
                // as the window does: the activity first, then its fragments
                current().onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + nameOrTitle);
    }

    /**
     * Signs in as the user of the e-mail through the app's login screen (opened from the side menu
     * unless it is on screen): fills the sign-in page's form as the user would, and hands the page's
     * redirect to the screen's WebView client as the WebView does.
     */
    public void signIn(String email) {
        if (!(current() instanceof ru.bribelia.restaurants.screen.login.LoginActivity)) {
            tap("Открыть меню");
            tap("Войти");
        }
        android.webkit.WebView web = (android.webkit.WebView) find("webView");
        String redirect;
        try {
            java.net.URL page = new java.net.URL(shadowOf(web).getLastLoadedUrl());
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) page.openConnection();
            post.setInstanceFollowRedirects(false);
            post.setDoOutput(true);
            post.getOutputStream().write(("email=" + java.net.URLEncoder.encode(email, "UTF-8")).getBytes("UTF-8"));
            redirect = new java.net.URL(page, String.valueOf(post.getHeaderField("Location"))).toString();
            post.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        settle();
    }

    /** Hands the URL to the current screen's WebView client, as the page would; loads it where the client lets it. */
    public void open(final String url) {
        WebView view = webView(current().getWindow().getDecorView());
        if (view == null) {
            throw new IllegalArgumentException("no WebView on " + current().getClass().getSimpleName());
        }
        WebResourceRequest request = new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request)) {
            view.loadUrl(url);
        }
        settle();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a PNG of the current window. */
    public File shot(String name) throws IOException {
        Bitmap bitmap = draw(current().getWindow().getDecorView());
        File file = new File("shots", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
