/*
 * Runs a one-shot data upgrade inside a single transaction. It adds a "problemStatus" dictionary
 * group with six status items and a "Problem" event category, each only when absent. It then
 * writes group codes onto the existing dictionary groups with ids 1 to 11 on every call. Last,
 * unless a PROBLEM_MAIN function already exists, it creates that function with ten operations and
 * grants all eleven resources to the role with id 1. Any exception leaves the method as an
 * ApplicationException.
 */
package com.lantavio.itsm.upgrade.service;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryGroupDAO;
import com.lantavio.common.config.dictionary.dao.IDataDictionaryItemsDAO;
import com.lantavio.common.config.dictionary.entity.DataDictionaryGroup;
import com.lantavio.common.config.dictionary.entity.DataDictionaryItems;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.security.dao.IFunctionDAO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.entity.Function;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Role;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 升级相关服务
 * 
 */
public class UpgradeService implements IUpgradeService {
	/**
	 * The DAOs are filled in by Spring field injection, so the service only works when the
	 * container creates it.
	 */
	@Autowired
	private IDataDictionaryGroupDAO dataDictionaryGroupDAO;
	@Autowired
	private IDataDictionaryItemsDAO dataDictionaryItemsDAO;
	@Autowired
	private IEventCategoryDAO eventCategoryDAO;
	@Autowired
	private IFunctionDAO functionDAO;
	@Autowired
	private IOperationDAO operationDAO;
	@Autowired
	private IRoleDAO roleDAO;

	/**
	 * 初始化数据字典权限
	 */
	@Transactional
	public Boolean upgradeDictionary() {
		try {
			// Looking the group up by its code makes this block run once. A second run finds the
			// group and skips it, so items are not duplicated.
			if (dataDictionaryGroupDAO.findUniqueBy("groupCode", "problemStatus") == null) {
				DataDictionaryGroup group = new DataDictionaryGroup();
				group.setCreateTime(new Date());
				group.setDataFlag(Byte.parseByte("1"));
				group.setGroupCode("problemStatus");
				group.setGroupName("Problem Status");
				// The items are built against newGroup, the instance returned by merge, not
				// against the detached group object.
				DataDictionaryGroup newGroup = dataDictionaryGroupDAO.merge(group);
				List<DataDictionaryItems> items = new ArrayList<DataDictionaryItems>();
				items.add(new DataDictionaryItems("New", "problem_new", newGroup));
				items.add(new DataDictionaryItems("Analyze", "problem_analyze", newGroup));
				items.add(new DataDictionaryItems("Resolved", "problem_resolve", newGroup));
				items.add(new DataDictionaryItems("Submit for Assessment", "problem_submitApproval", newGroup));
				items.add(new DataDictionaryItems("Passed", "problem_approvalPass", newGroup));
				items.add(new DataDictionaryItems("Closed", "problem_closed", newGroup));
				dataDictionaryItemsDAO.mergeAll(items);

			}
			// This uses the same guard on categoryRoot, so the category is saved only on the first
			// run.
			if (eventCategoryDAO.findUniqueBy("categoryRoot", "Problem") == null) {
				EventCategory category = new EventCategory();
				category.setCategoryRoot("Problem");
				category.setEventName("Problem Category");
				eventCategoryDAO.save(category);
			}
			// Unlike the blocks above, this part has no existence check. Every call overwrites the
			// codes on groups 1 to 11 with these fixed values.
			List<DataDictionaryGroup> groups = new ArrayList<DataDictionaryGroup>();
			// 为已有的数据字典分组(编号1-11)设置分组编码
			DataDictionaryGroup gp1 = dataDictionaryGroupDAO.findById(1L);
			gp1.setGroupCode("requestStatus");
			groups.add(gp1);
			DataDictionaryGroup gp2 = dataDictionaryGroupDAO.findById(2L);
			gp2.setGroupCode("imode");
			groups.add(gp2);
			DataDictionaryGroup gp3 = dataDictionaryGroupDAO.findById(3L);
			gp3.setGroupCode("priority");
			groups.add(gp3);
			DataDictionaryGroup gp4 = dataDictionaryGroupDAO.findById(4L);
			gp4.setGroupCode("level");
			groups.add(gp4);
			DataDictionaryGroup gp5 = dataDictionaryGroupDAO.findById(5L);
			gp5.setGroupCode("seriousness");
			groups.add(gp5);
			DataDictionaryGroup gp6 = dataDictionaryGroupDAO.findById(6L);
			gp6.setGroupCode("effectRange");
			groups.add(gp6);
			DataDictionaryGroup gp7 = dataDictionaryGroupDAO.findById(7L);
			gp7.setGroupCode("supplier");
			groups.add(gp7);
			DataDictionaryGroup gp8 = dataDictionaryGroupDAO.findById(8L);
			gp8.setGroupCode("useStatus");
			groups.add(gp8);
			DataDictionaryGroup gp9 = dataDictionaryGroupDAO.findById(9L);
			gp9.setGroupCode("location");
			groups.add(gp9);
			DataDictionaryGroup gp10 = dataDictionaryGroupDAO.findById(10L);
			gp10.setGroupCode("brand");
			groups.add(gp10);
			DataDictionaryGroup gp11 = dataDictionaryGroupDAO.findById(11L);
			gp11.setGroupCode("changeStatus");
			groups.add(gp11);
			// All eleven groups are written in one mergeAll call, after every code has been set.
			dataDictionaryGroupDAO.mergeAll(groups);
			// Likewise the function and its operations are added only once.
			if (functionDAO.findUniqueBy("code", "PROBLEM_MAIN") != null) {
				// An existing PROBLEM_MAIN function is the only marker for everything below. When
				// it is found, no operations are created and role 1 is left unchanged.
				return true;
			}
			Function function = new Function("Problem", "PROBLEM_MAIN", "PROBLEM_MAIN", null);

			// The merged functionNew is both the parent of each operation and a resource granted
			// to the role.
			Function functionNew = functionDAO.merge(function);

			// 添加10个按钮
			Operation op1 = new Operation("View Problem", "VWPB", "/pages/problem!findProblemPager.action", functionNew);

			// Each operation variable is reassigned to the merge result, so the role below is
			// linked to the returned instances.
			op1 = operationDAO.merge(op1);

			Operation op2 = new Operation("Add Problem", "ADPB", "/pages/problem!saveProblem.action", functionNew);

			op2 = operationDAO.merge(op2);

			Operation op3 = new Operation("Edit Problem", "EDPB", "/pages/problem!editProblemBaseInfo.action",
					functionNew);

			op3 = operationDAO.merge(op3);

			Operation op4 = new Operation("Delete Problem", "DLPB", "/pages/problem!deleteProblem.action", functionNew);

			op4 = operationDAO.merge(op4);

			// Operations 1 to 4 carry page action paths, while operations 5 to 10 carry ACTION_
			// constant names in the same argument position.
			Operation op5 = new Operation("Problem Assign", "PBAS", "ACTION_PROBLEM_ASSIGN", functionNew);

			op5 = operationDAO.merge(op5);

			Operation op6 = new Operation("Problem Analyze", "PBAN", "ACTION_PROBLEM_ANALYZE", functionNew);

			op6 = operationDAO.merge(op6);

			Operation op7 = new Operation("Problem Resolve", "PBRS", "ACTION_PROBLEM_RESOLVE", functionNew);

			op7 = operationDAO.merge(op7);

			Operation op8 = new Operation("Problem SubmitApproval", "PBSA", "ACTION_PROBLEM_SUBMITAPPROVAL",
					functionNew);

			op8 = operationDAO.merge(op8);

			Operation op9 = new Operation("Problem Review", "PBRW", "ACTION_PROBLEM_REVIEW", functionNew);

			op9 = operationDAO.merge(op9);
			Operation op10 = new Operation("Problem Close", "PBCL", "ACTION_PROBLEM_CLOSE", functionNew);

			op10 = operationDAO.merge(op10);

			// Only the role with id 1 receives the new function and its ten operations.
			Role role = roleDAO.findById(1L);

			role.getResources().add(functionNew);

			role.getResources().add(op1);

			role.getResources().add(op2);

			role.getResources().add(op3);

			role.getResources().add(op4);

			role.getResources().add(op5);

			role.getResources().add(op6);

			role.getResources().add(op7);

			role.getResources().add(op8);

			role.getResources().add(op9);
			role.getResources().add(op10);
			// A single merge of the role stores all eleven additions to its resources.
			roleDAO.merge(role);

			return true;
		} catch (Exception ex) {
			// Checked and unchecked failures alike, including failed lookups or merges at any
			// step, reach the caller wrapped in ApplicationException.
			throw new ApplicationException(ex);
		}
	}
}
