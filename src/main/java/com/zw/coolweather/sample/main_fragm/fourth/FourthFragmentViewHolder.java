package com.zw.coolweather.sample.main_fragm.fourth;

import com.zw.coolweather.sample.main_fragm.third.ThirdFragmentViewHolder;

/**
 * 与ThirdFragmentViewHolder相同
 */
public class FourthFragmentViewHolder extends ThirdFragmentViewHolder {
}
