package io.lorrerel.common;

/**
 * Attribute resource id.
 */
public abstract class AttrIds {
  /**
   * Android attribute resource id, used as a fixed integer constant.
   */
  public static int attrId = 2130771994;
}
