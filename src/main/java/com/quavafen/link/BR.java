/*
 * Fixed int ids used with setVariable and notifyPropertyChanged; 0 (_all) stands for every
 * variable at once.
 */
package com.quavafen.link;

/** Data-binding variable ids of the app module (the generated BR; DataBinderMapperImpl names them). */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewmodel = 2;

  public static final int la = 3;
}
