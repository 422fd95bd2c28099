/*
 * Empty class in the DNS package, with no fields or methods.
 */
package cn.uc.paysdk.common.dns;

public class UCDNSLog {
}
