/*
 * Lists three roles: town hall, client and merchant.
 */
package com.syrivik.qbonos.model;

public enum Role {
  TOWN_HALL,
  CLIENT,
  MERCHANT
}
