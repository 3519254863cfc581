package com.alrera.kalostv;

// Data-binding variable ids. The bindings and screens pass most of them as plain numbers; these are
// the ones the code names.
public class BR {
  public static final int _all = 0;

  public static final int adapter = 2;

  public static final int click = 55;

  public static final int listener = 56;

  public static final int viewModel = 87;

  public static final int vm = 87;
}
