/*
 * Holds the integer ids that the binding classes compare variable and field ids against.
 */
package org.dorredex.methodistmobile.mychart;

public class DataBindingVariables {

  public static final int all = 0;

  public static final int passCodeLoginViewModel = 4;
}
