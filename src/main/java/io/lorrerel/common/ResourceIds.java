/*
 * Groups named integer ids in public static int fields, laid out in runs whose values mostly rise
 * with a letter suffix. There is no logic: each value is a literal assigned at class
 * initialisation, and callers read the fields directly.
 */
package io.lorrerel.common;

/**
 * Resource ids.
 *
 * Abstract holder with only static fields, so it is never instantiated. The fields are not final,
 * so they are not compile-time constants. They cannot serve as switch case labels, and code reads
 * whatever value is stored at run time, which any caller may reassign.
 */
public abstract class ResourceIds {
  /**
   * Values in this group rise with the letter suffix, from resourceIdA at 2131165357 to
   * resourceIdI at 2131165419, with gaps between some neighbours.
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
    /**
     * checkBoxOn through materialCheckBoxOff hold smaller values than the four icon fields above
     * them, so declaration order here does not follow value order.
     */
    public static int checkBoxOn = 2131166208;
    public static int checkBoxOff = 2131166209;
    public static int materialCheckBoxOn = 2131166210;
    public static int materialCheckBoxOff = 2131166211;
    /**
     * serverRegion, callbackId and lorrerel_mycard_version below hold three consecutive values,
     * 2131690507 to 2131690509.
     */
    public static int serverRegion = 2131690507;
    public static int callbackId = 2131690508;
    /**
     * resIdA through resIdZ rise with the letter but with gaps; for example, resIdB is 2131689563
     * and resIdC is 2131689580.
     */
    public static int resIdA = 2131689562;
    public static int resIdB = 2131689563;
    public static int resIdC = 2131689580;
    public static int resIdD = 2131689581;
    public static int resIdE = 2131689582;
    public static int resIdF = 2131689587;
    public static int resIdG = 2131689590;
    public static int resIdH = 2131689603;
    public static int resIdI = 2131689604;
    public static int resIdJ = 2131689609;
    public static int resIdK = 2131689610;
    public static int resIdL = 2131689611;
    public static int resIdM = 2131689615;
    public static int resIdN = 2131689618;
    public static int resIdO = 2131689619;
    public static int resIdP = 2131689620;
    public static int resIdQ = 2131689621;
    public static int resIdR = 2131689622;
    public static int resIdS = 2131689629;
    public static int resIdT = 2131689630;
    public static int resIdU = 2131689632;
    public static int resIdV = 2131689646;
    public static int resIdW = 2131689647;
    public static int resIdX = 2131689648;
    public static int resIdY = 2131689649;
    public static int resIdZ = 2131689650;

    /**
     * resIdLowerA through resIdLowerY step by exactly one, from 2131689507 to 2131689531.
     * resIdLowerZ then jumps to 2131689561, one below resIdA.
     */
    public static int resIdLowerA = 2131689507;
    public static int resIdLowerB = 2131689508;
    public static int resIdLowerC = 2131689509;
    public static int resIdLowerD = 2131689510;
    public static int resIdLowerE = 2131689511;
    public static int resIdLowerF = 2131689512;
    public static int resIdLowerG = 2131689513;
    public static int resIdLowerH = 2131689514;
    public static int resIdLowerI = 2131689515;
    public static int resIdLowerJ = 2131689516;
    public static int resIdLowerK = 2131689517;
    public static int resIdLowerL = 2131689518;
    public static int resIdLowerM = 2131689519;
    public static int resIdLowerN = 2131689520;
    public static int resIdLowerO = 2131689521;
    public static int resIdLowerP = 2131689522;
    public static int resIdLowerQ = 2131689523;
    public static int resIdLowerR = 2131689524;
    public static int resIdLowerS = 2131689525;
    public static int resIdLowerT = 2131689526;
    public static int resIdLowerU = 2131689527;
    public static int resIdLowerV = 2131689528;
    public static int resIdLowerW = 2131689529;
    public static int resIdLowerX = 2131689530;
    public static int resIdLowerY = 2131689531;
    public static int resIdLowerZ = 2131689561;

    /**
     * This group starts at 2131689652, two above resIdZ, and keeps rising through resIdLowerY0 at
     * 2131689741.
     */
    public static int resIdLowerA0  = 2131689652;
    public static int resIdLowerB0  = 2131689653;
    public static int resIdLowerC0  = 2131689655;
    public static int resIdLowerD0  = 2131689656;
    public static int resIdLowerE0  = 2131689657;
    public static int resIdLowerF0  = 2131689659;
    public static int resIdLowerG0  = 2131689660;
    public static int resIdLowerH0  = 2131689661;
    public static int resIdLowerI0  = 2131689662;
    public static int resIdLowerJ0  = 2131689663;
    public static int resIdLowerK0  = 2131689664;
    public static int resIdLowerL0  = 2131689665;
    public static int resIdLowerM0  = 2131689671;
    public static int resIdLowerN0  = 2131689672;
    public static int resIdLowerO0  = 2131689673;
    public static int resIdLowerP0  = 2131689731;
    public static int resIdLowerQ0  = 2131689733;
    public static int resIdLowerR0  = 2131689734;
    public static int resIdLowerS0  = 2131689735;
    public static int resIdLowerT0  = 2131689736;
    public static int resIdLowerU0  = 2131689737;
    public static int resIdLowerV0  = 2131689738;
    public static int resIdLowerW0  = 2131689739;
    public static int resIdLowerX0  = 2131689740;
    public static int resIdLowerY0  = 2131689741;
    /**
     * From here on, values are not in declaration order: cancel is below resIdConflictMessage, and
     * billing_not_ready is the smallest in this block.
     */
    public static int resIdConflictMessage = 2131690504;
    public static int conflictSwitch = 2131690505;
    public static int conflictKeep = 2131690506;
    public static int cancel = 2131690498;
    public static int restore = 2131690500;
    public static int withdrawnAtLabel = 2131690501;
    public static int defaultDashApi = 2131690502;
    public static int linkingResultMessage = 2131690503;
    public static int billing_not_ready = 2131690497;
    /**
     * Holds the same value as billing_not_ready, so both names read the same id unless one of them
     * is reassigned.
     */
    public static int resIdStoreNotReady = 2131690497;
    /**
     * No field in the class holds 2131690510, the value between this one and resIdBillingError.
     */
    public static int lorrerel_mycard_version = 2131690509;
    /**
     * resIdBillingError through resIdUserCancelled step by exactly one in declaration order, from
     * 2131690511 to 2131690519.
     */
    public static int resIdBillingError = 2131690511;
    public static int resIdItemAlreadyOwned = 2131690512;
    public static int resIdItemNotOwned = 2131690513;
    public static int resIdItemUnavailable = 2131690514;
    public static int resIdOk = 2131690515;
    public static int resIdPending = 2131690516;
    public static int resIdPurchaseComplete = 2131690517;
    public static int resIdPurchaseError = 2131690518;
    public static int resIdUserCancelled = 2131690519;
}
