/*
 * Turns a TaskType code into a Volley request built by RequestList and puts it on the given queue.
 * For the update-info, loan-list and discovery tasks it first cancels any pending request with the
 * same tag, so only the newest one reports to the handler. Codes not listed fall to default and
 * queue nothing.
 */
package com.zw.coolweather.request;

import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.zw.coolweather.model.TaskType;

/**
 * 网络请求封装，所有网络请求单独提出执行
 */
public class NetworkRequestHelp 
{	
	private static final String TAG = "NetworkRequestHelp";
	
	/**
	 * 按任务编号发起网络请求
	 */
	public static void doNetworkReq(RequestQueue requestQ, int Task, final Handler handle, Object obj)
	{
		Request request;
		
			switch(Task)
			{
			case TaskType.SERVICE_GET_UPDATE_INFO_FRISTDATE:   //查询  app地址请求	
				requestQ.cancelAll("APP_FRIST_URL");
				request = RequestList.getUpdateInfoRequest(handle);
				requestQ.add(request);
				break;
			case TaskType.MAIN_GET_SECOND_DATE_TAS://查询  借款列表请求
				requestQ.cancelAll("APP_SECOND_URL");
				request = RequestList.getSecondRequest(handle);
				// Volley's default policy grows the timeout by the multiplier on each retry, so
				// the first try waits 20000 ms and the single retry waits 20000 + 20000 × 1.0 =
				// 40000 ms.
				request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));//设置20s超时,重传一次
				requestQ.add(request);
				break;
			case TaskType.MAIN_GET_THIRD_DATE_TAS://底部发现内容请求
				requestQ.cancelAll("APP_THIRD_URL");
				request = RequestList.getThirdRequest(handle);
				requestQ.add(request);
				break;
			case TaskType.MAIN_GET_FOURTH_DATE_TAS://版本更新地址
				// There is no cancel here because this request carries no tag, so repeated calls
				// can run side by side.
				request = RequestList.getFourthRequest(handle);
				requestQ.add(request);
				break;
			case TaskType.GET_REGISTER_DATE://获取首次注册的信息
				request = RequestList.getRegisterRequest(handle);
				requestQ.add(request);
				break;
		
			case TaskType.GET_REGISTER_YZ_DATE://发送验证
				request = RequestList.getRegisterYZRequest(handle, obj);
				requestQ.add(request);
				break;
			case TaskType.SEND_REGISTER_REQU://发送注册
				request = RequestList.sendRegisterRequest(handle, obj);
				requestQ.add(request);
				break;
			case TaskType.GET_WEBACT_CONFIG://获取配置信息
				request = RequestList.getWebConfigRequest(handle, obj);
				requestQ.add(request);
				break;
			
			default:
				break;
			}
	}
}
