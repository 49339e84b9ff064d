package com.zw.coolweather;

// 版本更新服务接口
interface coolweather {
	void startUpdate();
	void getUpdateProcess();
	void stopUpdateProcess();
}
