package io.lorrerel.common;

/**
 * Resource ids.
 */
public abstract class ResourceIds {
  /**
   * Fixed Android resource ids. The fields are public and not final, so any code can reassign them
   * at runtime.
   */
  public static int resourceIdA = 2131165357;
  public static int resourceIdB = 2131165359;
  public static int resourceIdC = 2131165360;
  public static int resourceIdD = 2131165365;
  public static int resourceIdE = 2131165366;
  public static int resourceIdF = 2131165367;
  public static int resourceIdG = 2131165369;
  public static int resourceIdH = 2131165418;
  public static int resourceIdI = 2131165419;
    public static int agreeHeaderIcon = 2131166212;
    public static int agreeContentIcon = 2131166213;
    public static int emailConfirmIcon = 2131166214;
    public static int emailCancelIcon = 2131166215;
    public static int checkBoxOn = 2131166208;
    public static int checkBoxOff = 2131166209;
    public static int materialCheckBoxOn = 2131166210;
    public static int materialCheckBoxOff = 2131166211;
    public static int serverRegion = 2131690507;
    public static int callbackId = 2131690508;
}
