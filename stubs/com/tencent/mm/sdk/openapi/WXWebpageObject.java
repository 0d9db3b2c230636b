// Stand-in for the share service's WXWebpageObject (com.tencent.mm.sdk.openapi): a shared link.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
