/*
 * StringRequest that decodes every response body as UTF-8 whatever charset the headers name, while
 * keeping Volley's cache handling.
 */
package com.zw.coolweather.tool;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * 以UTF-8读取响应内容的StringRequest，避免中文乱码
 */
public class ToolVolleyChinese extends StringRequest {

	public ToolVolleyChinese(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	public ToolVolleyChinese(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = new String(response.data, StandardCharsets.UTF_8);
		// parseCacheHeaders builds the cache entry from the response headers, as the default
		// StringRequest does.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
