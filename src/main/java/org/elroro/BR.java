package org.elroro;

/** Ids of the SDK layouts' binding variables: 0 stands for all of them, the others follow the names' order. */
public class BR {
  public static final int _all = 0;

  public static final int message = 1;

  public static final int name = 2;

  public static final int remoteMessage = 3;

  public static final int time = 4;

  public static final int tytoCareViewModel = 5;

  public static final int viewModel = 6;
}
