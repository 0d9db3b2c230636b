// Stand-in for the QQ sign-in service's IUiListener (com.tencent.tauth).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onCancel();

	void onError(UiError error);
}
