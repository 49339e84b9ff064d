/*
 * HashMap whose put can be locked by a readonly flag, plus a sweep that drops entries whose value
 * is null or prints as an empty string.
 */
package com.zw.coolweather.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * DTO类
 */
public class DTO<K, V> extends HashMap<K, V> implements Serializable {
	private static final long serialVersionUID = -6377960213315892547L;

	/**
	 * 是否只读,默认否
	 */
	private boolean readonly = false;

	/**
	 * 处理属性只读的put方法
	 * 
	 * @param objKey
	 * @param objValue
	 * @return
	 */
	@Override
	public V put(K objKey, V objValue) {
		// Throws before touching the map, so a rejected put leaves the contents unchanged.
		if (readonly) {
			throw new RuntimeException("属性只读");
		}
		return super.put(objKey, objValue);
	}

	/**
	 * 设置调用者设置的值是只读属性
	 */
	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	/**
	 * 删除健和值为空对
	 */
	public void removeEmptyValueItem() {
		// Removing through the key iterator avoids a ConcurrentModificationException; a value
		// whose String.valueOf is "" is dropped, while " " or 0 stays.
		Iterator<K> it = this.keySet().iterator();
		while (it.hasNext()) {
			K key = it.next();
			if ((this.get(key) == null)
					|| "".equals(String.valueOf(this.get(key)))) {
				it.remove();
			}
		}
	}

}
