/*
 * Stand-in for ShareSDK's WeChat message (an outside SDK that can't be had here).
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    /** The message's text. */
    public String description;
}
