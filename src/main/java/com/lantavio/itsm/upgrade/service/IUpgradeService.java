package com.lantavio.itsm.upgrade.service;

/**
 * 升级相关服务
 * 
 */

public interface IUpgradeService {

	/**
	 * 初始化 数据字典 权限
	 */
	public Boolean upgradeDictionary();
}
