/*
 * Holds four LiveData slots that together describe one paged list: the PagedList itself, two
 * status streams and an extra value of type K. Each slot starts as an empty MutableLiveData, so a
 * getter never returns null but emits nothing until a setter installs a real source. Each setter
 * rejects null and replaces the holder outright.
 */
package com.syrivik.qbonos.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import app.sheet.NullChecks;

public final class Listing<T, K> {

  private LiveData<PagedList<T>> pagedList = new MutableLiveData();

  private LiveData<StateData.DataStatus> actualStatus = new MutableLiveData();
  private LiveData<StateData.DataStatus> initialStatus = new MutableLiveData();

  private LiveData<K> included = new MutableLiveData();


  public final LiveData<StateData.DataStatus> getActualStatus() {
    return this.actualStatus;
  }

  public final LiveData<K> getIncluded() {
    return this.included;
  }

  public final LiveData<StateData.DataStatus> getInitialStatus() {
    return this.initialStatus;
  }

  public final LiveData<PagedList<T>> getPagedList() {
    return this.pagedList;
  }

  /**
   * Observers registered on the previous holder stay on it, so assign sources before anyone starts
   * observing.
   */
  public final void setActualStatus(LiveData<StateData.DataStatus> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.actualStatus = liveData;
  }

  public final void setIncluded(LiveData<K> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.included = liveData;
  }

  public final void setInitialStatus(LiveData<StateData.DataStatus> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.initialStatus = liveData;
  }

  public final void setPagedList(LiveData<PagedList<T>> liveData) {
    NullChecks.checkNotNullParameter("<set-?>", liveData);
    this.pagedList = liveData;
  }
}
