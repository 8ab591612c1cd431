// Stand-in for NetEase NIM's IMMessage: one IM message (Serializable, it travels in Intent extras).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getContent();
}
