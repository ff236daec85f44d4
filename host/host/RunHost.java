package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvevia.app.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a user opens it: the API server stand-in on this machine (AppTest starts it), then the
 * launcher activity found through the manifest. Prints each screen that opens (the launcher, then what it starts) with its view tree
 * and draws it to target/screen-N.png. Run with `mvn -Prun test` (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunHost extends AppTest {

    /**
     * Opens at most three screens in a row, each printed and drawn before the next intent is
     * taken, so screen N and screen-N.png always refer to the same activity.
     */
    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is resolved through the manifest, so info names the launcher activity
        // without hard-coding its class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Stops after the third screen, or earlier as soon as no further activity was started.
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            // asSubclass throws ClassCastException if the resolved class is not an Activity, so a
            // wrong manifest entry fails here rather than later.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = open(type, intent);
            System.out.println("=== screen " + screen + ": " + type.getName());
            print(activity.getWindow().getDecorView(), "");
            draw(activity.getWindow().getDecorView(), new File("target/screen-" + screen + ".png"));
            intent = nextStarted();
            if (intent != null) {
                // Resolved only for a non-null intent, so info always matches the intent the next
                // pass opens.
                info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            }
        }
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped along with their whole subtree, so the printout
        // lists only what can be on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Only positive ids are looked up; an id with no resource entry throws
            // Resources.NotFoundException, a RuntimeException, and the view prints without a name.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException unnamed) {
            // an id made in code has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void draw(View root, File file) throws Exception {
        // EXACTLY forces the root to 720 x 1280 whatever the emulated display is, so every
        // screenshot has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The stream is closed even if compress throws; the target directory must already exist,
        // or opening the file fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: " + file.getAbsolutePath());
    }
}
