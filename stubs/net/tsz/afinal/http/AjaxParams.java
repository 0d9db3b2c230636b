// Stand-in for afinal's AjaxParams (net.tsz.afinal.http): the fields of a form POST, kept in the
// order they were put.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
	private Map<String, String> urlParams = new LinkedHashMap<String, String>();

	/** A null key or value is left out, as afinal does. */
	public void put(String key, String value) {
		if (key != null && value != null)
			urlParams.put(key, value);
	}

	/** The fields as application/x-www-form-urlencoded text, UTF-8. */
	public String getParamString() {
		StringBuilder result = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				if (result.length() > 0)
					result.append('&');
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return result.toString();
	}
}
