/*
 * Lists three kinds: culture, hostelry and shop.
 */
package com.syrivik.qbonos.model;

public enum Type {
  CULTURE,
  HOSTELRY,
  SHOP
}
