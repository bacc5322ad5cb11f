/*
 * Installs MultiDex when the base context attaches, then, when the process starts, configures the
 * Fresco image pipeline and starts a background StartupTask.
 */
package vr.development.nature.wallpapers.hd;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.core.DownsampleMode;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import androidx.multidex.MultiDex;

import tasks.StartupTask;

public class MyApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Multidex support
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this);
        builder.setDownsampleMode(DownsampleMode.ALWAYS);
        // RGB_565 stores 2 bytes per pixel and drops alpha, so a 1080x1920 bitmap takes about 4.1
        // MB instead of 8.3 MB at 4 bytes.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565);

        ImagePipelineConfig config = builder.build();
        try {
            // A failed initialization is only printed, so the app keeps starting.
            Fresco.initialize(this, config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Background startup work
        new Thread(new StartupTask(1, this)).start();
    }
}
