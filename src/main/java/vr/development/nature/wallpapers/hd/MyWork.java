package vr.development.nature.wallpapers.hd;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWork extends Worker {
    @Override
    public final Result doWork() {
        // Private mode, so only this app's processes share this file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        // The flag defaults to false, so nothing is checked until "AutoOnWifi" has been stored as
        // true.
        if (sharedPreferences.getBoolean("AutoOnWifi", false)) {
            // The Wi-Fi state is read, where the device has Wi-Fi, but the result is not used.
            NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) wifiInfo.getState();
        }
        // Every run reports success with no output data, whatever the preference or network state.
        return new Result.Success(Data.EMPTY);
    }

    public final Context context;

   
    public MyWork(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }
}
