/*
 * Delivers each set value to one observer at most once. setValue raises a shared pending flag, and
 * every registered observer is wrapped in a PendingNotifier that forwards a change only if it can
 * clear that flag. With several observers, the first wrapper to clear the flag gets the value and
 * the rest see nothing. An observer that re-subscribes is not handed a value that was already
 * consumed. call() sets null to fire an event with no payload.
 */
package com.syrivik.qbonos.core;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

  public static final Companion Companion = new Companion(null);
  private static final String TAG = "SingleLiveEvent";
  private final AtomicBoolean mPending = new AtomicBoolean(false);


  public final void call() {
    setValue(null);
  }

  @Override
  public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
    NullChecks.checkNotNullParameter("owner", lifecycleOwner);
    NullChecks.checkNotNullParameter("observer", observer);
    // Only logs; the second observer is still registered, and it competes for the same flag.
    if (hasActiveObservers()) {
      Log.d(TAG, "Multiple observers registered but only one will be notified " +
          "of changes.");
    }
    PendingNotifier pending = new PendingNotifier(observer);
    // Observe the internal MutableLiveData
    super.observe(lifecycleOwner, new FunctionObserver<T>(pending));
  }

  @Override
  public void setValue(T t) {
    // The flag must be raised before super.setValue, because LiveData dispatches to active
    // observers synchronously inside that call.
    mPending.set(true);
    super.setValue(t);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  public final class PendingNotifier extends Lambda implements Function1 {

    final Observer observer;

    @Override
    public Object invoke(Object value) {
      dispatch((T) value);
      return Unit.INSTANCE;
    }


    public PendingNotifier(Observer observer) {
      super(1);
      this.observer = observer;
    }

    public final void dispatch(T value) {
      // compareAndSet lets exactly one wrapper consume a given value; the others find the flag
      // already false.
      if (mPending.compareAndSet(true, false)) {
        observer.onChanged(value);
      }
    }
  }
}
