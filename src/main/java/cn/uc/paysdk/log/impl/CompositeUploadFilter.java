package cn.uc.paysdk.log.impl;

public abstract class CompositeUploadFilter implements UploadFilter {
}
