/*
 * Builds one Volley string request per server call, each as a ToolVolleyChinese instance. Each
 * success listener hands the raw body to a matching AnalysisList parser and posts the returned
 * Message to the caller's Handler, so the handler is the only channel back to the screen. On
 * failure, the loan-list, verification and registration requests post a fixed TaskType code, while
 * the rest post nothing. Requests are returned unqueued; NetworkRequestHelp adds them and relies
 * on the tags set here for cancelling.
 */
package com.zw.coolweather.request;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zw.coolweather.analysis.AnalysisList;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.tool.ToolVolleyChinese;

import java.util.Collections;
import java.util.Map;

public class RequestList 
{
	protected static final String TAG = "RequestList";
	
	//获取APP更新信息
	public static Request getUpdateInfoRequest(final Handler handle)
	{
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				Message msg = AnalysisList.analysisUpDate(response);
				// The anonymous listener captures handle and uses it only when the response
				// arrives, so a null Handler fails at that point rather than when the request is
				// built.
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener = new Response.ErrorListener(){

			// This is left empty, so a failed update-info fetch sends no message and the handler
			// gets no reply.
			@Override
			public void onErrorResponse(VolleyError error) 
			{
			
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese("https://www.lendhub.example/app/index.html?appnode=1" ,respListen,errlistener);
		// This is the same tag that NetworkRequestHelp cancels before queuing
		// SERVICE_GET_UPDATE_INFO_FRISTDATE, so a newer fetch drops an older pending one.
		request.setTag("APP_FRIST_URL");
		return request;
	}
	
	
	//借款
	public static Request getSecondRequest(final Handler handle)
	{
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				// The parser, not this listener, chooses msg.what, so the handler switches on
				// whatever code AnalysisList sets.
				Message msg = AnalysisList.analysisSecondDate(response);
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener =new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) 
			{
				// GET_SECOND_DATE_FILL lets the receiver tell a failed request apart from a parsed
				// response.
				Message msg = new Message();
				// GET_SECOND_DATE_FILL is sent as a bare what code with no arg or obj attached.
				msg.what = TaskType.GET_SECOND_DATE_FILL;
				handle.sendMessage(msg);
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese("https://www.lendhub.example/app/lend.html?appnode=1" ,respListen,errlistener);
		// Must match the cancelAll tag used for MAIN_GET_SECOND_DATE_TAS in NetworkRequestHelp.
		request.setTag("APP_SECOND_URL");
		return request;
	}
	
	
	//发现
	public static Request getThirdRequest(final Handler handle)
	{
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				Message msg = AnalysisList.analysisThirdDate(response);
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener =new Response.ErrorListener(){

			// No error message is posted for the discovery request either.
			@Override
			public void onErrorResponse(VolleyError error) 
			{
			
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese("https://www.lendhub.example/app/find.html?appnode=1" ,respListen,errlistener);
		// Must match the cancelAll tag used for MAIN_GET_THIRD_DATE_TAS in NetworkRequestHelp.
		request.setTag("APP_THIRD_URL");
		return request;
	}
	
	//更新地址
	public static Request getFourthRequest(final Handler handle)
	{
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				Message msg = AnalysisList.analysisFourthDate(response);
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener =new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) 
			{
			
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese("https://www.lendhub.example/app/update.txt" ,respListen,errlistener);
		// No tag is set, so cancelAll by tag cannot reach this request; NetworkRequestHelp queues
		// it without cancelling.
		return request;
	}
	
	//获取注册信息
	public static Request getRegisterRequest(final Handler handle)
	{
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				Message msg = AnalysisList.analysisRegisterDate(response);
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener =new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) 
			{
			
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese("https://www.lendhub.example/app/reg.html?app=register&appnode=1" ,respListen,errlistener);
		// This request is also untagged, like the update-address request.
		return request;
	}
	
	//发送注册验证
	public static Request getRegisterYZRequest(final Handler handle, Object obj)
	{
		// obj is cast to String and used as the full request URL, so a non-String obj throws
		// ClassCastException when the request is built, before anything is queued.
		Response.Listener<String> respListen;
		Response.ErrorListener errlistener ;
		//1获取响应消息内容的监听器
		respListen = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) 
			{
				Message msg = AnalysisList.analysisRegisterYZDate(response);
				handle.sendMessage(msg);
			}
		};
		//2错误返回监听
		errlistener =new Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) 
			{
				// obj 为空，注册页面显示获取验证码失败
				handle.sendEmptyMessage(TaskType.GET_REGISTER_YZ_DATE_SUCC);
			}
		};
		//3请求类
		StringRequest request = new ToolVolleyChinese((String)obj ,respListen,errlistener);
		return request;
	}
	
	//发送注册信息
		public static Request sendRegisterRequest(final Handler handle, Object obj)
		{
			Response.Listener<String> respListen;
			Response.ErrorListener errlistener ;
			//1获取响应消息内容的监听器
			respListen = new Response.Listener<String>() {

				@Override
				public void onResponse(String response) 
				{
					Message msg = AnalysisList.analysisRegisterResultDate(response);
					handle.sendMessage(msg);
				}
			};
			//2错误返回监听
			errlistener =new Response.ErrorListener(){

				@Override
				public void onErrorResponse(VolleyError error) 
				{
					// obj 为空，注册页面显示注册失败
					handle.sendEmptyMessage(TaskType.SEND_REGISTER_REQU_SUCC);
				}
			};
			//3请求类：obj 为 {地址, 密码}，密码放在 POST 请求体中
			final String[] req = (String[]) obj;
			// req[0] is read now as the URL, but req[1] is read only when Volley calls getParams
			// to build the POST body, so an array shorter than two fails later, when the body is
			// built, rather than here. req is final so that the anonymous subclass can capture it.
			StringRequest request = new ToolVolleyChinese(Request.Method.POST, req[0], respListen, errlistener) {
				@Override
				protected Map<String, String> getParams() {
					// Volley builds the POST body from this map, giving a single password field.
					return Collections.singletonMap("password", req[1]);
				}
			};
			return request;
		}

		//获取web配置信息
		public static Request getWebConfigRequest(final Handler handle, Object obj)
		{
			// As with the verification request, obj must be a String URL.
			Response.Listener<String> respListen;
			Response.ErrorListener errlistener ;
			//1获取响应消息内容的监听器
			respListen = new Response.Listener<String>() {

				@Override
				public void onResponse(String response) 
				{
					Message msg = AnalysisList.analysisWebConfigResultDate(response);
					handle.sendMessage(msg);
				}
			};
			//2错误返回监听
			errlistener =new Response.ErrorListener(){

				// Failures are dropped here too, so only a parsed response reaches the handler.
				@Override
				public void onErrorResponse(VolleyError error) 
				{
				
				}
			};
			//3请求类
			StringRequest request = new ToolVolleyChinese((String)obj ,respListen,errlistener);
			return request;
		}
	
}
