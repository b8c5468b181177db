/*
 * Fixed integer ids, numbered 0 through 11, one per bindable property name; each id is the number
 * used to refer to that property.
 */
package org.dorredex.elroro;

public class BR {
  public static final int _all = 0;

  public static final int confirmModel = 1;

  public static final int message = 2;

  public static final int name = 3;

  public static final int passCodeLoginViewModel = 4;

  public static final int reasonForVisitModel = 5;

  public static final int remoteMessage = 6;

  public static final int serviceViewModel = 7;

  public static final int time = 8;

  public static final int tytoCareViewModel = 9;

  public static final int viewModel = 10;

  public static final int viewmodel = 11;
}
