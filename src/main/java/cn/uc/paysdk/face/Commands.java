/*
 * Enum used as the command key in dispatcher maps; it declares no constants.
 */
package cn.uc.paysdk.face;

public enum Commands {
}
