/*
 * Declares a single constant, _all, equal to zero; nothing else.
 */
package com.elletor.aidance;

public class BR {
  public static final int _all = 0;
}
