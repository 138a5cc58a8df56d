/*
 * Keeps a static reference to the running Application, set in onCreate and null before that.
 */
package com.syrivik.qbonos.app;

import android.app.Application;

public final class App extends Application {

  public static App instance;

  @Override
  public final void onCreate() {
    super.onCreate();
    instance = this;
  }
}
