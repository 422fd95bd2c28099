package cn.uc.paysdk.common.security;

public class RSASignature {
}
