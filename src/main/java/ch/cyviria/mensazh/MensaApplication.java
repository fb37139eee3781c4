/*
 * Builds one AppContainer from the application context when the process starts and keeps it in a
 * public field.
 */
package ch.cyviria.mensazh;

import android.app.Application;

import java.util.Objects;

import unnamed.AppContainer;

public final class MensaApplication extends Application {

    public AppContainer appContainer;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContainer = new AppContainer(Objects.requireNonNull(getApplicationContext()));
    }
}
