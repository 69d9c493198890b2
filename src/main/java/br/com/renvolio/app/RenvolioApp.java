package br.com.renvolio.app;

import android.app.Application;

import br.com.renvolio.R;

import com.amplitude.api.Amplitude;
import com.facebook.FacebookSdk;

import io.branch.referral.Branch;

/**
 * Application entry point: keeps the instance for code without a context and starts the
 * analytics, Facebook and Branch SDKs.
 */
public class RenvolioApp extends Application {

    private static RenvolioApp instance;

    public static RenvolioApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDKs start. getInstance returns null until Application.onCreate runs, and
        // preferences depend on it.
        instance = this;

        Amplitude.getInstance()
                .initialize(this, getString(R.string.amplitude_api_key))
                .enableForegroundTracking(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Branch.getAutoInstance(this);
    }
}
