/*
 * Starts a local image service on a free port over the catalog directory and stores its address as
 * the app's service URL before MainActivity is built, so the URL is already in place when the
 * activity starts. It then pumps the main looper for about five seconds so background loading can
 * finish, draws the window's decor view into a bitmap, and saves it as a PNG.
 */
package vr.development.nature.wallpapers.hd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import imageservice.ImageService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric plays the Android host. It starts the image service
 * stand-in, launches the app as Android would, waits for the grid and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Port 0 asks for any free port; port() reports the one chosen, and the URL below is built
        // from it.
        ImageService service = ImageService.start(0, Paths.get("stubs/server/catalog"));
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedpref", 0).edit()
                .putString("ServiceUrl", "http://127.0.0.1:" + service.port() + "/api/").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of a 100 ms sleep give background work about five seconds, and each idle()
        // runs the main-thread callbacks posted in the meantime.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if target
        // does not exist; for PNG the quality value 100 has no effect because the format is
        // lossless.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        // Reached only if nothing above threw, so a failed run leaves the service running.
        service.stop();
    }
}
