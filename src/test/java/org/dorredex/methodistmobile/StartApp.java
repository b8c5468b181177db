package org.dorredex.methodistmobile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric: the Application from the manifest, then the launcher activity (or the
 * activity class or intent URI given as -Dstart.target), with the stub servers running. Prints the screen's
 * view tree with its texts and saves a PNG of it to target/screen.png. The app's shared preferences and its
 * granted runtime permissions (target/start-data/permissions, one a line) are kept in target/start-data between
 * starts, as a device keeps them with the install (delete it for a fresh install): they are in place before the
 * Application starts, as on a device, so what it reads at its start (the portal SDK's kept phonebook) is the kept data.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        File kept = new File("target/start-data/shared_prefs");
        // the app's data directory, where Robolectric puts it, before the Application is created
        File dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("org.dorredex.methodistmobile-dataDir").toFile();
        File prefs = new File(dataDir, "shared_prefs");
        copy(kept, prefs);
        // the portal stub keeps the device tokens that starts register, as the portal does
        new File("target/start-data").mkdirs();
        System.setProperty("stubs.portal.devices", "target/start-data/portal-devices.json");
        stubs.server.StubServer.start();
        if (!dataDir.getAbsolutePath().equals(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir)) {
            throw new IllegalStateException("the app's data directory is " + RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
        }
        // frames come only as the clock moves on, so an endless animation can't keep the main looper busy
        ShadowChoreographer.setPaused(true);
        File grants = new File("target/start-data/permissions");
        if (grants.isFile()) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Files.readAllLines(grants.toPath()).stream().filter(line -> !line.isBlank()).toArray(String[]::new));
        }
        String target = System.getProperty("start.target", "");
        Intent intent;
        if (target.isEmpty() || target.startsWith("${")) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else if (target.contains(":")) {
            intent = Intent.parseUri(target, 0);
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(target));
        }
        Activity activity = null;
        for (int hop = 0; hop < 5; hop++) {
            Class<? extends Activity> cls = Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            activity = controller.get();
            settle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // the started screen comes on top, as on a device, also over one that stays (the portal splash under its login)
            if (next == null || next.getComponent() == null) break;
            System.out.println("-> " + next.getComponent().getClassName());
            intent = next;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            print(window, "");
            if (window != root) {
                // a dialog or sheet over the activity: dimmed behind, centred as its window is
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            canvas.setMatrix(null);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        copy(prefs, kept);
        List<String> granted = new ArrayList<>();
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) granted.add(permission);
        }
        grants.getParentFile().mkdirs();
        Files.write(grants.toPath(), granted);
    }

    /** The activity's window and the windows (dialogs, sheets) that it shows over it, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity activity) throws Exception {
        View activityRoot = activity.getWindow().getDecorView();
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>(List.of(activityRoot));
        for (View window : (List<View>) views.get(global)) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
            if (window == activityRoot || context != activity || window.getVisibility() != View.VISIBLE) continue;
            if (window.getWidth() == 0) {
                // a window added since the last frame: laid out within the screen as its next frame would
                window.measure(View.MeasureSpec.makeMeasureSpec(activityRoot.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(activityRoot.getHeight(), View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            shown.add(window);
        }
        return shown;
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        if (!from.isDirectory()) return;
        to.mkdirs();
        for (File f : from.listFiles()) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? " #" + idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
