/*
 * Null-tolerant size and emptiness checks for collections and arrays. A null argument counts as
 * size 0 and as empty, so callers need no null checks of their own.
 */
package com.ellerix.common.utils;

import java.util.Collection;

/**
 * 针对List操作的帮助类
 */
public class ListUtils {

	/**
	 * 获取集合的长度
	 */
	public static <E> int getSize(Collection<E> collection) {
		return collection == null ? 0 : collection.size();
	}

	/**
	 * @return collection is isEmpty
	 */
	public static <E> boolean isEmpty(Collection<E> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * 获取数组的长度
	 */
	public static <E> int getSize(E[] collection) {
		return collection == null ? 0 : collection.length;
	}

	/**
	 * @return collection is isEmpty
	 */
	public static <E> boolean isEmpty(E[] collection) {
		return collection == null || collection.length == 0;
	}
}
