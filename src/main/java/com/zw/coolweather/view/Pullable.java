/*
 * Lets a view report whether it can currently be pulled down or up.
 */
package com.zw.coolweather.view;

/**
 * 该类中只有两个方法，并没有添加实际内容
 * 但是提供了接口
 *
 */
public interface Pullable
{

	boolean canPullDown();

	boolean canPullUp();

}
