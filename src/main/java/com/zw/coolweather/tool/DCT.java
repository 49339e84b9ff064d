/*
 * Holds seven constants, Ck equal to cos(kπ/16), that implementing classes such as FDCT use for
 * the 8-point transform.
 */
package com.zw.coolweather.tool;

/**
 * 计算机图形图像处理中常用的数学计算和逻辑判断在这里
 *
 */
public interface DCT
{
	   //离散余弦变换使用参数
	  final static double C1 = 0.98078528;
	  final static double C2 = 0.923879532;
	  final static double C3 = 0.831469612;
	  final static double C4 = 0.707106781;
	  final static double C5 = 0.555570233;
	  final static double C6 = 0.382683432;
	  final static double C7 = 0.195090322;
	  
}
