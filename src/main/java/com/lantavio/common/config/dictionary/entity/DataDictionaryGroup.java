/*
 * Persisted dictionary group with a generated id, a code, a name, a creation time and a one-byte
 * flag. Items point to it through their many-to-one group field, and its fields can only be
 * written.
 */
package com.lantavio.common.config.dictionary.entity;

import java.util.Date;

import javax.persistence.*;

@Entity
public class DataDictionaryGroup {
	@Id
	@GeneratedValue
	private Long id;
	private Date createTime;
	private Byte dataFlag;
	private String groupCode;
	private String groupName;

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setDataFlag(Byte dataFlag) {
		this.dataFlag = dataFlag;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
