// Stand-in for the share service's WXTextObject (com.tencent.mm.sdk.openapi): shared text.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
