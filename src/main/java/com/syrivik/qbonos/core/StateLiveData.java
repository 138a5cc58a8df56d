/*
 * Holds StateData results for ordinary LiveData observers, so every observer sees each value and a
 * new observer receives the latest one. Each post wraps a fresh StateData and uses postValue, so
 * it may be called off the main thread. When several posts come before dispatch, only the last is
 * kept.
 */
package com.syrivik.qbonos.core;

import androidx.lifecycle.MutableLiveData;

import app.sheet.NullChecks;

public final class StateLiveData<T> extends MutableLiveData {


  public final void postError(Errors error) {
    NullChecks.checkNotNullParameter("errors", error);
    postValue(new StateData().error(error));
  }

  public final void postFailure(Throwable throwable) {
    NullChecks.checkNotNullParameter("throwable", throwable);
    postValue(new StateData().failure(throwable));
  }

  public final void postLoading() {
    postValue(new StateData().loading());
  }

  public final void postSuccess(T data) {
    postValue(new StateData().success(data));
  }
}
