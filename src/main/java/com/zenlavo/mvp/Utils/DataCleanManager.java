package com.zenlavo.mvp.Utils;

import com.nx.commonlibrary.Utils.CacheManager;

/**
 * 清除缓存，即 CacheManager 的 cleanInternalCache / cleanExternalCache
 */
public class DataCleanManager extends CacheManager {
}
