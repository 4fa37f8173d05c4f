/*
 * Plain holder for a name, a string value and an integer type.
 */
package com.brabeto.android.ads;

final class ValueHolder {
  protected String name;
  protected String value;
  protected int type;
}
