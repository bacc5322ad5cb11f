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
        Context x = this.x;
        // Mode 0 is private mode, so only this app's processes share this file.
        SharedPreferences sharedPreferences = x.getSharedPreferences("sharedpref", 0);
        // The flag defaults to false, so nothing is checked until "AutoOnWifi" has been stored as
        // true.
        if (sharedPreferences.getBoolean("AutoOnWifi", false)) {
            // The Wi-Fi state is read, where the device has Wi-Fi, but the result is not used.
            NetworkInfo wifiInfo = ((ConnectivityManager) x.getSystemService("connectivity")).getNetworkInfo(1);
            if (wifiInfo != null) wifiInfo.getState();
            NetworkInfo.State state = NetworkInfo.State.CONNECTED;
        }
        // Every run reports success with no output data, whatever the preference or network state.
        return new Result.Success(Data.EMPTY);
    }

    public final Context x;

   
    public MyWork(Context x, WorkerParameters params) {
        super(x, params);
        this.x = x;
    }
}
