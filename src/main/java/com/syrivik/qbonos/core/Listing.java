package com.syrivik.qbonos.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.sheet.NullChecks;

/**
 * Holds four LiveData streams. Each starts as an empty MutableLiveData, so the getters never
 * return null.
 */
public final class Listing<T, K> {

  private LiveData pagedList = new MutableLiveData();

  private LiveData<StateData<T>> actualStatus = new MutableLiveData();
  private LiveData<StateData<T>> initialStatus = new MutableLiveData();

  private LiveData<Boolean> included = new MutableLiveData();


  public final LiveData<StateData<T>> getActualStatus() {
    return this.actualStatus;
  }

  public final LiveData<Boolean> getIncluded() {
    return this.included;
  }

  public final LiveData<StateData<T>> getInitialStatus() {
    return this.initialStatus;
  }

  public final LiveData getPagedList() {
    return this.pagedList;
  }

  /**
   * Every setter rejects null, so the getters keep returning a non-null stream after replacement.
   */
  public final void setActualStatus(LiveData<StateData<T>> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.actualStatus = liveData;
  }

  public final void setIncluded(LiveData<Boolean> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.included = liveData;
  }

  public final void setInitialStatus(LiveData<StateData<T>> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.initialStatus = liveData;
  }

  public final void setPagedList(LiveData liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.pagedList = liveData;
  }
}
